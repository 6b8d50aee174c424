package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the feature rows: space above and below each row, sideSpace left and right.
 */
class FeatureSpacingDecoration(private val space: Int, private val sideSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(sideSpace, space, sideSpace, space)
    }
}
