/*
 * Inflates the future edition row and binds it by loading the cover image from the item's URL. A
 * tap on the cover reports ShowEditionBannerAction with the item, and when onAction is null taps
 * do nothing.
 */
package br.com.welletia.olympiads.ui.edition.binders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.binder.ListableBinder
import br.com.welletia.olympiads.ui.base.model.Listable
import br.com.welletia.olympiads.ui.models.PFutureEdition
import br.com.welletia.olympiads.ui.util.inflate
import br.com.welletia.olympiads.ui.util.loadImgFromUrl

object FutureEditionBinder : ListableBinder {
    object ShowEditionBannerAction : Listable.Action

    override val type: Int = this::class.hashCode()

    override fun onCreateView(parent: ViewGroup): View {
        return parent.inflate(R.layout.item_future_edition)
    }

    override fun onBind(
        rootView: View,
        item: Listable,
        onAction: ((Listable, Listable.Action) -> Unit)?) {

        // The cast throws for any item other than PFutureEdition, so the adapter must route items
        // here by type.
        val pItem = item as PFutureEdition

        rootView.findViewById<ImageView>(R.id.imgItemFutureEditionCover).also {
            it.loadImgFromUrl(
                imgUrl = pItem.coverUrl
            )

            it.setOnClickListener { onAction?.invoke(pItem, ShowEditionBannerAction) }
        }
    }
}
