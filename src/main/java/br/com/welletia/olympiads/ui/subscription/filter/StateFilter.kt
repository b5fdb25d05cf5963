/*
 * Narrows a state list to the entries whose lowercased name contains the typed text, for a
 * StatesAdapter. performFiltering builds the match list off the UI thread from the constructor's
 * states. publishResults then copies that list into the adapter's filteredStates and calls
 * notifyDataSetChanged, so the adapter shows only the latest run's matches.
 */
package br.com.welletia.olympiads.ui.subscription.filter

import android.widget.Filter
import br.com.welletia.olympiads.ui.models.PState
import br.com.welletia.olympiads.ui.subscription.adapter.StatesAdapter
import java.util.Locale

class StateFilter(private val adapter: StatesAdapter, private val states: List<PState>) : Filter() {
    private val filteredStates: MutableList<PState> = mutableListOf()

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // Emptied on every run. results.values gets a copy, since the UI thread may still be
        // publishing it while the next run refills this list.
        filteredStates.clear()
        val results = FilterResults()

        // A null or empty constraint returns every state.
        if (constraint.isNullOrEmpty()) {
            filteredStates.addAll(states)
        } else {
            // Lowercasing and trimming the input, then lowercasing each name, makes the match
            // case-insensitive. For example, "SÃO " matches "São Paulo".
            val filterPattern = constraint.toString().lowercase(Locale.getDefault()).trim()
            states.forEach { state ->
                val stateName = state.name.lowercase(Locale.getDefault())
                if (stateName.contains(filterPattern)) {
                    filteredStates.add(state)
                }
            }
        }
        results.values = filteredStates.toMutableList()
        results.count = filteredStates.size
        return results
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // When results are null or not a list, the adapter is left empty.
        adapter.filteredStates.clear()
        (results?.values as? MutableList<PState>)?.let { adapter.filteredStates.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    override fun convertResultToString(resultValue: Any): CharSequence = (resultValue as PState).name
}
