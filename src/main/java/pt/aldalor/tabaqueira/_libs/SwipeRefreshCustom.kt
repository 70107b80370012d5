/*
 * SwipeRefreshLayout whose pull gesture can be paused, and whose scroll-up check uses a chosen
 * view instead of the direct child. While paused, onInterceptTouchEvent returns false, so touches
 * go straight to the children. With no view set, canChildScrollUp reports false.
 */
package pt.aldalor.tabaqueira._libs

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import pt.aldalor.tabaqueira.R

class SwipeRefreshCustom : SwipeRefreshLayout {

    private var paused: Boolean = false
    var mMyScrollableView: View? = null

    constructor(context: Context?) : super(context!!) {
        setSwipeColor()

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        setSwipeColor()
    }

    private fun setSwipeColor() {
        setColorSchemeResources(R.color.caderneta_wow_bg)
        setProgressBackgroundColorSchemeColor(resources.getColor(R.color.white))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (paused) false else super.onInterceptTouchEvent(ev)
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun setMyScrollableView(view: View?) {
        mMyScrollableView = view
    }

    /**
     * Direction -1 asks whether the view can still scroll toward its top. When it can, the pull
     * scrolls the content instead of starting a refresh.
     */
    override fun canChildScrollUp(): Boolean {
        return if (mMyScrollableView == null) false else ViewCompat.canScrollVertically(
            mMyScrollableView!!, -1
        )
    }
}
