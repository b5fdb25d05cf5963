/*
 * Shows PState rows for an autocomplete list drawn from filteredStates, which starts empty;
 * getFilter hands StateFilter this adapter and the full states list. Each row inflates or reuses
 * item_auto_complete_text and shows the state name.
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
import br.com.welletia.olympiads.ui.models.PState
import br.com.welletia.olympiads.ui.subscription.filter.StateFilter

class StatesAdapter(
    context: Context,
    private val states: List<PState>
) : ArrayAdapter<PState>(context, 0, states) {

    /**
     * Public and mutable; getItem and getCount read only this list, so the adapter reports zero
     * rows until it is filled.
     */
    val filteredStates = mutableListOf<PState>()

    override fun getItem(position: Int): PState? = filteredStates[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount() = filteredStates.size

    override fun getFilter(): Filter = StateFilter(this, states)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position) as PState
        return (convertView?.apply {
            findViewById<TextView>(R.id.txtItemAutoComplete).text = item.name
        } ?: LayoutInflater.from(context)
            .inflate(R.layout.item_auto_complete_text, parent, false).apply {
                findViewById<TextView>(R.id.txtItemAutoComplete).text = item.name
            })
    }
}
