/*
 * Binds PRankingRow items into the item_ranking_row layout. onCreateView inflates the row, and
 * onBind fills in the name and photo.
 */
package br.com.welletia.olympiads.ui.ranking

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.binder.ListableBinder
import br.com.welletia.olympiads.ui.base.model.Listable
import br.com.welletia.olympiads.ui.models.PRankingRow
import br.com.welletia.olympiads.ui.util.inflate
import de.hdodenhof.circleimageview.CircleImageView

object RankingRowBinder : ListableBinder {

  /**
   * The hash code of PRankingRow's class serves as this binder's view-type key.
   */
  override val type = PRankingRow::class.hashCode()

  override fun onBind(rootView: View, item: Listable, onAction: ((Listable, Listable.Action) -> Unit)?) {
    rootView.findViewById<TextView>(R.id.txtItemRankingRowName)
      .text = (item as PRankingRow).name

    // Every row gets the placeholder image, and no photo is loaded here.
    rootView.findViewById<CircleImageView>(R.id.circleImgItemRankingRowPhoto)
      .setImageResource(R.drawable.ic_photo_placeholder)
  }

  override fun onCreateView(parent: ViewGroup): View = parent.inflate(R.layout.item_ranking_row)
}
