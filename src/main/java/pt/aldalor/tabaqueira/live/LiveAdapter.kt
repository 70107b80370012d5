/*
 * Gives the pager one fragment per tab: 0 podcasts, 1 storytellers, 2 anti-roast, and any other
 * position a podcast fragment.
 */
package pt.aldalor.tabaqueira.live

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A null fm throws here because of !!.
 */
class LiveAdapter(private val context: Context, fm: FragmentManager?, private val totalTabs: Int) : FragmentPagerAdapter(fm!!) {


    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                Podcast_Frag()
            }
            1 -> {
                StoryTeller_Frag()
            }
            2 -> {
                AntiRoast_Frag()
            }
            else -> Podcast_Frag()
        }
    }

    /**
     * The count comes from the caller.
     */
    override fun getCount(): Int {
        return totalTabs
    }
}
