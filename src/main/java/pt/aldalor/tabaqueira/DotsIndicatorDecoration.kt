/*
 * Reserves a band of indicatorHeight below every item and, after the items are drawn, paints a
 * centred row of dots in that band, one per adapter item.
 */
package pt.aldalor.tabaqueira

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws one dot per item under a horizontal carousel: the current item's dot filled, the others as
 * rings.
 */
class DotsIndicatorDecoration(
    private val radius: Int,
    private val padding: Int,
    private val indicatorHeight: Int,
    colorInactive: Int,
    colorActive: Int
) : RecyclerView.ItemDecoration() {

    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // A stroke of half the radius makes the inactive dots hollow rings.
        strokeWidth = radius / 2f
        color = colorInactive
    }

    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = colorActive
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: return
        // Row width is count diameters plus the gaps between them: with 3 items, radius 4 and
        // padding 8 it is 3·8 + 2·8 = 40, so in a 100-pixel parent startX is 34 and the centres
        // fall at 34, 50 and 66.
        val width = count * radius * 2 + (count - 1) * padding
        val startX = (parent.width - width) / 2f + radius
        val y = parent.height - indicatorHeight / 2f
        // When no item is fully visible this is -1 (NO_POSITION), and with another layout manager
        // it is null, so no dot is filled.
        val current = (parent.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
        for (i in 0 until count) {
            val x = startX + i * (radius * 2 + padding)
            c.drawCircle(x, y, radius.toFloat(), if (i == current) activePaint else inactivePaint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item gets this bottom offset, which in a horizontal row leaves one band under all
        // items for the dots.
        outRect.bottom = indicatorHeight
    }
}
