package pt.aldalor.tabaqueira.live

import android.content.Context

/**
 * Written by every PodCastTopAdapter.onCreateViewHolder and read by its click handlers. It is null
 * until the first holder is created.
 */
var context: Context? = null
