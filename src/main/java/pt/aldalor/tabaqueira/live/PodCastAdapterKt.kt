@file:JvmName("PodCastAdapterKt")

package pt.aldalor.tabaqueira.live

import android.content.Context

/**
 * Holds the context of the last parent PodCastAdapter inflated rows into.
 */
var context: Context? = null
