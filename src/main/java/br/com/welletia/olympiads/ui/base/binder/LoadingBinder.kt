/*
 * Acts both as the list item that marks a pending page and as the binder that inflates
 * R.layout.item_loading, which needs no data, so onBind does nothing.
 */
package br.com.welletia.olympiads.ui.base.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.model.Listable

object LoadingBinder : ListableBinder, Listable {
    override val type = LoadingBinder::class.hashCode()

    override fun onCreateView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)

    override fun onBind(
        rootView: View,
        item: Listable,
        onAction: ((item: Listable, action: Listable.Action) -> Unit)?
    ) {
    }
}
