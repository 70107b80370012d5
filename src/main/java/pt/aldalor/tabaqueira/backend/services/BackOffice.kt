package pt.aldalor.tabaqueira.backend.services

/**
 * Sentinel for "not found". Because it is negative, it cannot clash with a zero-based index.
 */
const val NOT_FOUND = -1
