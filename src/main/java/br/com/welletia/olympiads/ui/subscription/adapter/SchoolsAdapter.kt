/*
 * Shows PSchool rows for an autocomplete list drawn from filteredSchools, which starts empty;
 * getFilter hands SchoolFilter this adapter and the full schools list. Each row uses
 * item_auto_complete_text_school and shows the school name plus a second line with the formatted
 * inepCode, whose visibility is set per row through makeGone.
 */
package br.com.welletia.olympiads.ui.subscription.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.models.PCountry
import br.com.welletia.olympiads.ui.models.PSchool
import br.com.welletia.olympiads.ui.subscription.filter.SchoolFilter
import br.com.welletia.olympiads.ui.util.confirmOpeconFlavor
import br.com.welletia.olympiads.ui.util.isEsPy
import br.com.welletia.olympiads.ui.util.makeGone

class SchoolsAdapter(
    context: Context,
    private val country: PCountry?,
    private val schools: List<PSchool>
) : ArrayAdapter<PSchool>(context, 0, schools) {

    /**
     * Public and mutable; getItem and getCount read only this list, so the adapter reports no rows
     * until it is filled.
     */
    val filteredSchools = mutableListOf<PSchool>()

    override fun getItem(position: Int): PSchool? = filteredSchools[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount() = filteredSchools.size

    override fun getFilter(): Filter = SchoolFilter(this, schools)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position) as PSchool
        // A recycled view is assumed to come from item_auto_complete_text_school, since both
        // TextView ids are looked up in it.
        return (convertView?.apply {
            findViewById<TextView>(R.id.txtItemAutoCompleteSchoolName).text = item.name
            val inepCodeText = findViewById<TextView>(R.id.txtItemAutoCompleteInepCode).apply {
                text = context.getString(
                    R.string.subscription_school_inepCode,
                    item.inepCode
                )
            }
            // The makeGone flag is recomputed for every bound row from confirmOpeconFlavor() and
            // the nullable country, rather than carried over from the recycled view.
            inepCodeText.makeGone(confirmOpeconFlavor() || country.isEsPy())
        } ?: LayoutInflater.from(context)
            .inflate(R.layout.item_auto_complete_text_school, parent, false).apply {
                findViewById<TextView>(R.id.txtItemAutoCompleteSchoolName).text = item.name
                val inepCodeText = findViewById<TextView>(R.id.txtItemAutoCompleteInepCode).apply {
                    text = context.getString(
                        R.string.subscription_school_inepCode,
                        item.inepCode
                    )
                }
                inepCodeText.makeGone(confirmOpeconFlavor() || country.isEsPy())

            })
    }
}
