/*
 * Narrows a city list to the entries whose lowercased name contains the typed text, and feeds the
 * result to a CitiesAdapter. Android's Filter runs performFiltering on a worker thread against the
 * unchanged cities list, then runs publishResults on the UI thread, which puts the copied matches
 * into the adapter's filteredCities and refreshes it.
 */
package br.com.welletia.olympiads.ui.subscription.filter

import android.widget.Filter
import br.com.welletia.olympiads.ui.models.PCity
import br.com.welletia.olympiads.ui.subscription.adapter.CitiesAdapter
import java.util.Locale

class CityFilter(private val adapter: CitiesAdapter, private val cities: List<PCity>) : Filter() {
    private val filteredCities: MutableList<PCity> = mutableListOf()

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // Emptied on every run. results.values gets a copy, since the UI thread may still be
        // publishing it while the next run refills this list.
        filteredCities.clear()
        val results = FilterResults()

        // A null or empty constraint keeps every city, in its original order.
        if (constraint.isNullOrEmpty()) {
            filteredCities.addAll(cities)
        } else {
            // Trimming comes after lowercasing, so " Rio " becomes "rio". A constraint of only
            // spaces is not empty, trims to "", and matches every name.
            val filterPattern = constraint.toString().lowercase(Locale.getDefault()).trim()
            cities.forEach { city ->
                val cityName = city.name.lowercase(Locale.getDefault())
                if (cityName.contains(filterPattern)) {
                    filteredCities.add(city)
                }
            }
        }
        results.values = filteredCities.toMutableList()
        results.count = filteredCities.size
        return results
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // The list is cleared before the results are read, so null or non-list results leave the
        // adapter empty.
        adapter.filteredCities.clear()
        (results?.values as? MutableList<PCity>)?.let { adapter.filteredCities.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    override fun convertResultToString(resultValue: Any): CharSequence = (resultValue as PCity).name
}
