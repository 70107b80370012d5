/*
 * Supplies the pages of a tabbed login screen: position 0 shows registration, 1 shows login, and
 * the caller sets the tab count.
 */
package pt.aldalor.tabaqueira.login

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

internal class LoginAdapter(private val context: Context, fm: FragmentManager?, private val totalTabs: Int) :
    FragmentPagerAdapter(fm!!) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> Registo_Frag()
            1 -> Login_Frag()
            else -> Registo_Frag()
        }
    }

    override fun getCount(): Int {
        return totalTabs
    }

}
