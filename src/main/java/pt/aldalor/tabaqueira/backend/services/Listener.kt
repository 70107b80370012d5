package pt.aldalor.tabaqueira.backend.services

/**
 * Callback that receives a single response of type T, or null.
 */
interface Listener<in T> {
    fun onResponse(response: T?)
}
