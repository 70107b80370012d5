package pt.aldalor.tabaqueira.backend.services

/**
 * Callback that receives a single response of type T.
 */
interface Listener<T> {
    fun onResponse(response: T)
}
