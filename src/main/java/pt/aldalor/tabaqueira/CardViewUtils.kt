package pt.aldalor.tabaqueira

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the cards of a list, R.dimen.spacing_size apart.
 */
class CardViewUtils {
    companion object {
        /** Spaces the cards of a vertical list. */
        class TopDownCardList : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.spacing_size)
            }
        }

        /** Spaces the cards of a horizontal list. */
        class LeftRightCardList : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.right = view.resources.getDimensionPixelSize(R.dimen.spacing_size)
            }
        }
    }
}
