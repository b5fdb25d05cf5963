/*
 * Backs an autocomplete list of PCity rows drawn from filteredCities, which starts empty;
 * getFilter hands CityFilter this adapter and the full cities list. Each row inflates or reuses
 * item_auto_complete_text and shows the city name.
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
import br.com.welletia.olympiads.ui.models.PCity
import br.com.welletia.olympiads.ui.subscription.filter.CityFilter

class CitiesAdapter(
    context: Context,
    private val cities: List<PCity>
) : ArrayAdapter<PCity>(context, 0, cities) {

    /**
     * Public and mutable; getItem and getCount read only this list, so the adapter reports zero
     * rows until it is filled.
     */
    val filteredCities = mutableListOf<PCity>()

    override fun getItem(position: Int): PCity? = filteredCities[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount() = filteredCities.size

    override fun getFilter(): Filter = CityFilter(this, cities)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position) as PCity
        return (convertView?.apply {
            findViewById<TextView>(R.id.txtItemAutoComplete).text = item.name
        } ?: LayoutInflater.from(context)
            .inflate(R.layout.item_auto_complete_text, parent, false).apply {
                findViewById<TextView>(R.id.txtItemAutoComplete).text = item.name
            })
    }
}
