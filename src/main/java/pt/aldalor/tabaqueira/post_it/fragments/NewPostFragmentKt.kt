package pt.aldalor.tabaqueira.post_it.fragments

/**
 * Same limit as the "/200" shown by the counter in NewPostFragment.
 */
const val MAX_CHARS = 200
