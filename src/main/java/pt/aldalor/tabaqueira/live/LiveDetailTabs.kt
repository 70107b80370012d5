/*
 * Shows three labelled tabs over a ViewPager whose pages come from LiveAdapter, and opens on the
 * tab index passed in the "tab" extra. The pager and the tabs move each other in both directions.
 * Swiping a page selects its tab through TabLayoutOnPageChangeListener. Selecting a tab sets the
 * pager page and calls setTabBG, which gives the selected tab a "select" background and the other
 * two an "unselect" one. The selection listener must be registered before the final select() call,
 * so that opening on tab 1 or 2 runs the same path as a tap.
 */
package pt.aldalor.tabaqueira.live

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils

class LiveDetailTabs : AppCompatActivity() {
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_detail_tabs)

        Utils.controlTopBar(this, resources.getString(R.string.back_live))

        // Index of the tab to open on, or 0 when the caller gives no "tab" extra; it must be 0, 1
        // or 2, the positions of the three tabs added below, because getTabAt at the end is
        // asserted non-null.
        val inttab= intent.getIntExtra("tab",0)

        // Inicializando o TabLayout e o ViewPager
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)

        // Configurando as abas
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.podcast)))
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.storytellers)))
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.antiroast)))

        // The first tab added is already selected, and the listener below is not yet registered,
        // so tab 0 gets its selected background here.
        setTabBG(R.drawable.tab_left_select,R.drawable.tab_right_unselect,R.drawable.tab_right_unselect)

        val adapter = LiveAdapter(this, supportFragmentManager, tabLayout.tabCount)
        viewPager.adapter = adapter

        // Swiping pages moves the tab selection, which in turn runs onTabSelected below.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))

        // Configurando o gravidade da TabLayout (preencher)
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        // Adicionando um Listener para os eventos de seleção de aba
        tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewPager.currentItem = tab!!.position
                // Each branch gives the selected tab a select drawable and the other two unselect
                // drawables; for position 2 the first two tabs both use the left unselect shape.
                if (tabLayout.getSelectedTabPosition() == 0)
                {
                    setTabBG(R.drawable.tab_left_select,R.drawable.tab_right_unselect,R.drawable.tab_right_unselect)
                }
                if (tabLayout.getSelectedTabPosition() == 1)
                {
                    setTabBG(R.drawable.tab_right_unselect,R.drawable.tab_left_select,R.drawable.tab_right_unselect)
                }
                if (tabLayout.getSelectedTabPosition() == 2)
                {
                    setTabBG(R.drawable.tab_left_unselect,R.drawable.tab_left_unselect,R.drawable.tab_right_select)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        val tab: TabLayout.Tab = tabLayout.getTabAt(inttab)!!
        // Opening on tab 0 makes this a reselect, which does nothing, so the backgrounds set above
        // stay; for 1 or 2 onTabSelected runs and moves the pager and backgrounds.
        tab.select()

    }
    /**
     * Reaches the tab views as the children of the TabLayout's first child, in tab order, and
     * skips any index that has no view. Padding is read before each background change and set
     * again after it, because setting a drawable background can replace a view's padding with the
     * drawable's own. Below API 17, where paddingStart and paddingEnd are not available, nothing
     * is changed.
     */
    private fun setTabBG(tab0Background: Int, tab1Background: Int, tab2Background: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val vg = tabLayout.getChildAt(0) as ViewGroup
            val tab0 = vg.getChildAt(0)
            val tab1 = vg.getChildAt(1)
            val tab2 = vg.getChildAt(2)
            if (tab0 != null) {
                val start = tab0.paddingStart
                val top = tab0.paddingTop
                val end = tab0.paddingEnd
                val bottom = tab0.paddingBottom
                ViewCompat.setBackground(
                    tab0,
                    AppCompatResources.getDrawable(tab0.context, tab0Background)
                )
                ViewCompat.setPaddingRelative(tab0, start, top, end, bottom)
            }
            if (tab1 != null) {
                val start = tab1.paddingStart
                val top = tab1.paddingTop
                val end = tab1.paddingEnd
                val bottom = tab1.paddingBottom
                ViewCompat.setBackground(
                    tab1,
                    AppCompatResources.getDrawable(tab1.context, tab1Background)
                )
                ViewCompat.setPaddingRelative(tab1, start, top, end, bottom)
            }
            if (tab2 != null) {
                val start = tab2.paddingStart
                val top = tab2.paddingTop
                val end = tab2.paddingEnd
                val bottom = tab2.paddingBottom
                ViewCompat.setBackground(
                    tab2,
                    AppCompatResources.getDrawable(tab2.context, tab2Background)
                )
                ViewCompat.setPaddingRelative(tab2, start, top, end, bottom)
            }
        }
    }

}
