/*
 * Narrows a school list for a SchoolsAdapter, matching the typed text against each school's
 * lowercased name or the digits of its inepCode. As with the other filters, matching runs on a
 * worker thread over the fixed schools list. publishResults then swaps the copied matches into the
 * adapter's filteredSchools on the UI thread and notifies it.
 */
package br.com.welletia.olympiads.ui.subscription.filter

import android.widget.Filter
import br.com.welletia.olympiads.ui.models.PSchool
import br.com.welletia.olympiads.ui.subscription.adapter.SchoolsAdapter
import java.util.Locale

class SchoolFilter(private val adapter: SchoolsAdapter, private val schools: List<PSchool>) : Filter() {
    private val filteredSchools: MutableList<PSchool> = mutableListOf()

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // Emptied on every run. results.values gets a copy, since the UI thread may still be
        // publishing it while the next run refills this list.
        filteredSchools.clear()
        val results = FilterResults()

        // A null or empty constraint returns all schools unchanged.
        if (constraint.isNullOrEmpty()) {
            filteredSchools.addAll(schools)
        } else {
            val filterPattern = constraint.toString().lowercase(Locale.getDefault()).trim()
            schools.forEach { school ->
                val schoolName = school.name.lowercase(Locale.getDefault())
                // Either field is enough. For the pattern "35", a school with inepCode 35012345
                // passes even if its name lacks "35".
                if (schoolName.contains(filterPattern) || school.inepCode.toString().contains(filterPattern)) {
                    filteredSchools.add(school)
                }
            }
        }
        results.values = filteredSchools.toMutableList()
        results.count = filteredSchools.size
        return results
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // Clearing first means missing or mistyped results leave the adapter showing no schools.
        adapter.filteredSchools.clear()
        (results?.values as? MutableList<PSchool>)?.let { adapter.filteredSchools.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    override fun convertResultToString(resultValue: Any): CharSequence = (resultValue as PSchool).name
}
