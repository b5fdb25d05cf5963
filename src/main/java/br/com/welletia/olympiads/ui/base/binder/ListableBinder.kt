/*
 * Defines a row type: a type id that the adapter matches on, a factory for the row's view, and a
 * bind step that fills the view from an item.
 */
package br.com.welletia.olympiads.ui.base.binder

import android.view.View
import android.view.ViewGroup
import br.com.welletia.olympiads.ui.base.model.Listable

interface ListableBinder {
    val type: Int

    fun onCreateView(parent: ViewGroup): View
    fun onBind(
        rootView: View,
        item: Listable,
        onAction: ((item: Listable, action: Listable.Action) -> Unit)? = null
    )
}
