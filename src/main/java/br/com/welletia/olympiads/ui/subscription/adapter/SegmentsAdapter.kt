/*
 * Supplies PSegment rows for a drop-down list, showing every segment in the given list with no
 * filtering. getView and getDropDownView both delegate to inflateView, so the selected value and
 * the open list share the item_auto_complete_text row with the segment name.
 */
package br.com.welletia.olympiads.ui.subscription.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.models.PSegment

class SegmentsAdapter(
    context: Context,
    private val segments: List<PSegment>
) : ArrayAdapter<PSegment>(context, R.layout.item_auto_complete_text, segments) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position) as PSegment
        return inflateView(convertView, parent, item)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position) as PSegment
        return inflateView(convertView, parent, item)
    }

    /**
     * Indexes segments directly, so positions line up with getCount, and a position at or past
     * segments.size throws.
     */
    override fun getItem(position: Int): PSegment? = segments[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount() = segments.size

    /**
     * Reuses view when one is passed, expecting it to hold txtItemAutoComplete, and otherwise
     * inflates a new row without attaching it to parent.
     */
    private fun inflateView(view: View?, parent: ViewGroup, segment: PSegment): View {
        return (view?.apply {
            findViewById<TextView>(R.id.txtItemAutoComplete).text = segment.name
        } ?: LayoutInflater.from(context).inflate(R.layout.item_auto_complete_text, parent, false)
            .apply {
                findViewById<TextView>(R.id.txtItemAutoComplete).text = segment.name
            })
    }
}
