/*
 * Supplies PGrade rows for a drop-down list, showing every grade in the given list with no
 * filtering. getView and getDropDownView both go through inflateView, so the closed field and the
 * open list share the item_auto_complete_text row with the grade name.
 */
package br.com.welletia.olympiads.ui.subscription.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.models.PGrade

class GradesAdapter(
    context: Context,
    private val grades: List<PGrade>
) : ArrayAdapter<PGrade>(context, R.layout.item_auto_complete_text, grades) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position) as PGrade
        return inflateView(convertView, parent, item)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position) as PGrade
        return inflateView(convertView, parent, item)
    }

    /**
     * Reads the constructor list directly, so positions match getCount, and a position at or past
     * grades.size throws.
     */
    override fun getItem(position: Int): PGrade? = grades[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount() = grades.size

    /**
     * Reuses view when one is passed, expecting it to hold txtItemAutoComplete, and otherwise
     * inflates a new row without attaching it to parent.
     */
    private fun inflateView(view: View?, parent: ViewGroup, grade: PGrade): View {
        return (view?.apply {
            findViewById<TextView>(R.id.txtItemAutoComplete).text = grade.name
        } ?: LayoutInflater.from(context)
            .inflate(R.layout.item_auto_complete_text, parent, false).apply {
                findViewById<TextView>(R.id.txtItemAutoComplete).text = grade.name
            })
    }
}
