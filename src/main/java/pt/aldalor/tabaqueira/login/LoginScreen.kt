/*
 * Sets up a two-tab register/login pager and decides whether this screen should be skipped for a
 * user who is already signed in. Tab selection moves the ViewPager and repaints both tab
 * backgrounds through setTabBG, while swipes on the pager are passed back to the TabLayout, so
 * either control keeps the other in step. onResume reads the stored user id and profile flag, and
 * the resumed field lets it tell the first showing apart from a later return.
 */
package pt.aldalor.tabaqueira.login

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import pt.aldalor.tabaqueira.App
import pt.aldalor.tabaqueira.MainActivity
import pt.aldalor.tabaqueira.R

class LoginScreen : AppCompatActivity() {
    private lateinit var context: Context

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    /**
     * Shared app preferences, read only in onResume for the saved user id and profile flag.
     */
    private val preferences = App.instance.preferences
    /**
     * False until the end of the first onResume, so only that first pass can open the main screen.
     */
    private var resumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_screen)

        context = this

        tabLayout = findViewById<View>(R.id.tabLayout) as TabLayout
        viewPager = findViewById<View>(R.id.viewPager) as ViewPager

        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.register)))
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.login)))
        // Runs after both tabs exist, because setTabBG looks up their views by index; before that
        // they would be null and skipped. The look matches tab 0, which is selected first.
        setTabBG(R.drawable.tab_left_select, R.drawable.tab_right_unselect)

        val tabCount = tabLayout.tabCount
        // tabCount is 2 here, so the adapter's page count matches the tabs.
        val adapter = LoginAdapter(context, supportFragmentManager, tabCount)
        viewPager.adapter = adapter

        // A swipe selects the matching tab, and the tab listener below then sets currentItem to
        // that same position.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewPager.currentItem = tab!!.position

                if (tabLayout.selectedTabPosition == 0) {
                    setTabBG(R.drawable.tab_left_select, R.drawable.tab_right_unselect)
                } else {
                    setTabBG(R.drawable.tab_left_unselect, R.drawable.tab_right_select)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

    }

    override fun onResume() {
        super.onResume()
        // A stored id of 0, which is also the default when none is saved, means nobody is signed
        // in, so the screen stays as it is.
        if (preferences.getInt("idUser", 0) != 0) {
            if (preferences.getBoolean("profileComplete", false)) {
                val mainIntent = Intent(context, MainActivity::class.java)
                // A later resume is the user coming back from the main screen: close, so that back
                // leaves the app (this screen stays below the main one for the logout).
                if (resumed) finish() else startActivity(mainIntent)
            }
        }
        // Set after the check so that the very first resume still sees false.
        resumed = true
    }

    /**
     * tab1 and tab2 are drawable resource ids for the left and right tab backgrounds.
     */
    private fun setTabBG(tab1: Int, tab2: Int) {
        // paddingStart and paddingEnd need API 17, so on older devices the backgrounds are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Relies on the TabLayout's first child being the strip that holds the tab views in
            // order: index 0 is register and index 1 is login.
            val tabStrip = tabLayout.getChildAt(0) as ViewGroup
            val leftTab = tabStrip.getChildAt(0)
            val rightTab = tabStrip.getChildAt(1)

            if (leftTab != null) {
                // Padding is saved first because setting a background can replace the view's
                // padding with the drawable's. It is put back right after.
                val start = leftTab.paddingStart
                val top = leftTab.paddingTop
                val end = leftTab.paddingEnd
                val bottom = leftTab.paddingBottom

                ViewCompat.setBackground(
                    leftTab, AppCompatResources.getDrawable(
                        leftTab.context,
                        tab1
                    )
                )
                ViewCompat.setPaddingRelative(leftTab, start, top, end, bottom)
            }

            if (rightTab != null) {
                val start = rightTab.paddingStart
                val top = rightTab.paddingTop
                val end = rightTab.paddingEnd
                val bottom = rightTab.paddingBottom

                ViewCompat.setBackground(
                    rightTab, AppCompatResources.getDrawable(
                        rightTab.context,
                        tab2
                    )
                )
                ViewCompat.setPaddingRelative(rightTab, start, top, end, bottom)
            }
        }
    }
}
