/*
 * Every horizontal scroll, and every layout pass through a zero-distance scroll, ends by rescaling
 * each attached child. The scale falls linearly from full size at the center to 90% at a distance
 * of 0.9 of half the width. Beyond that distance it stays at 90%.
 */
package br.com.welletia.olympiads.ui.edition.adapters

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * Shrinks the children of the recycler view according to their distance from its horizontal center
 * when performing horizontal scroll on it.
 */
class ScrollZoomLayoutManager(context: Context) :
    LinearLayoutManager(context, LinearLayout.HORIZONTAL, false) {

    private val mShrinkAmount = 0.1f
    private val mShrinkDistance = 0.9f

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {

        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        val midpoint = width / 2f
        val d0 = 0f
        val d1 = mShrinkDistance * midpoint
        val s0 = 1f
        val s1 = 1f - mShrinkAmount

        val childViews = (0..childCount).mapNotNull { i -> getChildAt(i) }

        for (child in childViews) {
            val childMidpoint =
                (getDecoratedRight(child) + getDecoratedLeft(child)) / 2f
            val d = min(d1, abs(midpoint - childMidpoint))
            // Linear interpolation: with width 1000, midpoint is 500 and d1 is 450, so a child
            // centered at 275 gets d 225 and scale 1 - 0.1 * 225 / 450 = 0.95.
            val scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0)
            child.scaleX = scale
            child.scaleY = scale
        }

        return scrolled
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // A zero-distance scroll moves nothing but scales freshly laid-out children.
        scrollHorizontallyBy(0, recycler, state)
    }
}
