/*
 * Item decoration that adds a fixed gap before each item except the first, on the axis its linear
 * list scrolls.
 */
package br.com.welletia.olympiads.ui.base.adapter

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spaceDp] dp between consecutive items, along the list's orientation; none before the first.
 */
class SpaceItemDecoration(context: Context, spaceDp: Float) : RecyclerView.ItemDecoration() {

    /**
     * Converted to pixels once: 8dp at density 2.0 gives 16px, and toInt drops any fraction.
     */
    private val space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp, context.resources.displayMetrics).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0, and -1 for a view that has no adapter position, get no gap.
        if (parent.getChildAdapterPosition(view) <= 0) return
        // Any layout manager that is not a LinearLayoutManager gets the vertical top offset.
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
            outRect.left = space
        } else {
            outRect.top = space
        }
    }
}
