/*
 * Builds and fills edition rows for the list, choosing between two layouts by the pocket and mncti
 * flavor checks. onCreateView inflates one layout, and onBind looks up views by ids from that same
 * choice, so both flavor tests must agree. onBind wires taps to onAction with
 * Listable.Action.Click. It then sets the subscription status text and color, and for confirmed
 * editions a CategoryInfoAction tap on the status view.
 */
package br.com.welletia.olympiads.ui.edition.binders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.binder.ListableBinder
import br.com.welletia.olympiads.ui.base.model.Listable
import br.com.welletia.olympiads.ui.models.PEdition
import br.com.welletia.olympiads.ui.models.PSubscriptionStatus
import br.com.welletia.olympiads.ui.util.confirmMnctiFlavor
import br.com.welletia.olympiads.ui.util.confirmPocketFlavor
import br.com.welletia.olympiads.ui.util.inflate
import br.com.welletia.olympiads.ui.util.loadImgFromUrl
import br.com.welletia.olympiads.ui.util.makeAction

object EditionListBinder : ListableBinder {
    /**
     * Reported with the edition when a confirmed status label is tapped, outside the mncti flavor.
     */
    object CategoryInfoAction : Listable.Action

    /**
     * The view type comes from the hash of this object's class, so the binder needs no
     * hand-assigned constant.
     */
    override val type: Int = this::class.hashCode()

    override fun onCreateView(parent: ViewGroup): View {
        val editionLayout = when {
            // Either flavor uses the pocket layout, and the default flavor uses item_edition.
            // onBind must pick its ids by the same test, or findViewById returns null and the
            // non-null calls fail.
            confirmPocketFlavor() || confirmMnctiFlavor() -> (R.layout.item_pocket_edition)
            else -> (R.layout.item_edition)
        }

        return parent.inflate(editionLayout)
    }

    override fun onBind(
        rootView: View,
        item: Listable,
        onAction: ((Listable, Listable.Action) -> Unit)?) {

        // Throws ClassCastException for any item that is not a PEdition, so only such items may
        // reach this binder.
        val pItem = item as PEdition

        // Default flavor only: the card takes the tap, and the title is filled from the
        // edition_item_title format with year and description.
        makeAction(
            (!confirmPocketFlavor() && !confirmMnctiFlavor())
        ) {
            rootView.findViewById<CardView>(R.id.cardViewItemEdition).apply {
                this.setOnClickListener {
                    onAction?.invoke(
                        pItem,
                        Listable.Action.Click
                    )
                }
            }

            rootView.findViewById<TextView>(R.id.txtItemEditionTitle).also {
                it.text = rootView.context.getString(
                    R.string.edition_item_title,
                    pItem.year, pItem.description
                )
            }
        }

        // Pocket and mncti flavors: the whole row takes the tap, and the cover loads from
        // coverUrl, showing storm_gray until then.
        makeAction(confirmPocketFlavor() || confirmMnctiFlavor()) {
            rootView.findViewById<ConstraintLayout>(R.id.constraintItemPocketEdition)
                .apply {
                    this.setOnClickListener {
                        onAction?.invoke(
                            pItem,
                            Listable.Action.Click
                        )
                    }
                }

            rootView.findViewById<ImageView>(R.id.imgItemPocketEditionCover)
                .loadImgFromUrl(
                    imgUrl = pItem.coverUrl,
                    placeholder = R.color.storm_gray
                )
        }

        // Uses the same flavor split as onCreateView to pick the status TextView inside the layout
        // that was inflated.
        val subscriptionView = when {
            confirmPocketFlavor() || confirmMnctiFlavor() -> {
                rootView.findViewById<TextView>(R.id.txtItemPocketSubscriptionStatus)
            }
            else -> {
                rootView.findViewById<TextView>(R.id.txtItemEditionSubscriptionStatus)
            }
        }

        // A recycled row may still carry the category info click of a confirmed edition; only the
        // confirmed branch below sets it again.
        subscriptionView.setOnClickListener(null)
        subscriptionView.isClickable = false

        when (pItem.subscriptionStatus) {
            PSubscriptionStatus.CONFIRMED -> {
                subscriptionView.also {

                    subscriptionView.text =
                        subscriptionView.context.getString(
                            PSubscriptionStatus.CONFIRMED.nameResId,
                            getSubscriptionLabel(
                                subscriptionView.context,
                                pItem.subscriptions.first().category.name
                            )
                        )

                    // Status colors are set only in the default flavor; elsewhere the view keeps
                    // whatever color it already has.
                    makeAction(
                        !confirmPocketFlavor() && !confirmMnctiFlavor()
                    ) {
                        subscriptionView.setTextColor(
                            ContextCompat.getColor(
                                subscriptionView.context,
                                R.color.status_ok
                            )
                        )
                    }

                    // Default and pocket flavors make the confirmed label tappable, while mncti
                    // leaves it inert after the reset above.
                    makeAction(!confirmMnctiFlavor()) {
                        subscriptionView.setOnClickListener {
                            onAction?.invoke(pItem, CategoryInfoAction)
                        }
                    }
                }
            }

            PSubscriptionStatus.NOT_DONE -> {
                subscriptionView.also {
                    subscriptionView.text =
                        subscriptionView.context.getString(PSubscriptionStatus.NOT_DONE.nameResId)

                    makeAction(
                        !confirmPocketFlavor() && !confirmMnctiFlavor()
                    ) {
                        subscriptionView.setTextColor(
                            ContextCompat.getColor(
                                subscriptionView.context,
                                R.color.radical_red
                            )
                        )
                    }
                }
            }

            PSubscriptionStatus.CLOSED -> {
                subscriptionView.also {
                    subscriptionView.text =
                        subscriptionView.context.getString(PSubscriptionStatus.CLOSED.nameResId)

                    makeAction(( !confirmPocketFlavor() && !confirmMnctiFlavor()) ) {
                        subscriptionView.setTextColor(
                            ContextCompat.getColor(
                                subscriptionView.context,
                                R.color.santas_grey
                            )
                        )
                    }
                }
            }

            // An unknown status shows no text and has no click.
            PSubscriptionStatus.UNKNOWN -> {
                subscriptionView.also {
                    subscriptionView.text = ""
                }
            }
        }
    }

    /**
     * Returns a lower-cased label for the confirmed status. A category containing "aberta" or
     * "livre" in any case, such as "Categoria Livre", gives the open label. Otherwise pocket gets
     * the short regular text, and mncti and default get the full regular text.
     */
    private fun getSubscriptionLabel(context: Context, category: String): String {

        return when {
            category.contains("aberta", ignoreCase = true) ||
            category.contains("livre", ignoreCase = true) -> {
                context.getString(R.string.subscription_category_open)
                    .toLowerCase()
            }

            confirmPocketFlavor() -> {
                context.getString(R.string.subscription_category_regular_pocket_short)
                    .toLowerCase()
            }

            else -> {
                context.getString(R.string.subscription_category_regular)
                    .toLowerCase()
            }
        }
    }
}
