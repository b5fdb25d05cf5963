/*
 * Backs a RecyclerView with a list of Listable items and hands each row to a binder chosen by the
 * item's type. attachTo sets up the RecyclerView with a layout manager and this adapter. setItems
 * replaces the list, addItems appends a page, and hasNext adds a loading slot at the end.
 * getItemViewType gives each position's type to onCreateViewHolder, which picks the binder that
 * inflates the view. onBindViewHolder then passes the item and onAction to the same binder, and
 * every change redraws the whole list.
 */
package br.com.welletia.olympiads.ui.base.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.welletia.olympiads.ui.base.binder.LoadingBinder
import br.com.welletia.olympiads.ui.base.model.Listable
import br.com.welletia.olympiads.ui.edition.binders.EditionListBinder
import br.com.welletia.olympiads.ui.edition.binders.FutureEditionBinder
import br.com.welletia.olympiads.ui.exam.list.ExamListBinder
import br.com.welletia.olympiads.ui.exam.progress.ExamProgressBinder
import br.com.welletia.olympiads.ui.ranking.RankingRowBinder

/**
 * Setting `hasNext` appends a loading row after the items.
 *
 * [onAction] is to be called in specific situations which are defined inside each [ListableBinder]
 * action implementation.
 */
class ListableRvAdapter : RecyclerView.Adapter<ListableRvAdapter.ViewHolder>() {

    /**
     * getItemCount counts one slot past the end of this list while hasNext is true.
     */
    private val dataSet: MutableList<Listable> = mutableListOf()
    /**
     * Binders get this value at bind time, and a null here means they get no callback.
     */
    var onAction: ((item: Listable, action: Listable.Action) -> Unit)? = null
    var hasNext = false
        set(value) {
            field = value
            // A row appears or disappears, so the whole list is redrawn.
            notifyDataSetChanged()
        }

    companion object {
        @JvmStatic
        fun attachTo(
            recyclerView: RecyclerView,
            manager: RecyclerView.LayoutManager = LinearLayoutManager(recyclerView.context)
        ): ListableRvAdapter {
            return ListableRvAdapter().also {
                with(recyclerView) {
                    layoutManager = manager
                    adapter = it

                    // Grid layouts get no spacing decoration, while any other manager, including
                    // the default linear one, gets an 8f gap.
                    if (manager !is GridLayoutManager) {
                        addItemDecoration(SpaceItemDecoration(context, 8f))
                    }
                }
            }
        }
    }

    fun setItems(items: List<Listable>) {
        dataSet.clear()
        dataSet.addAll(items)

        notifyDataSetChanged()
    }

    /**
     * Removes every LoadingBinder, appends items, and adds one LoadingBinder at the end only when
     * isLoading is true. For example, [a, b, Loading] plus [c] with isLoading false gives [a, b,
     * c].
     */
    fun addItems(items: List<Listable>, isLoading: Boolean) {
        val list = dataSet
            .filterNot { it == LoadingBinder }
            .toMutableList()

        list.addAll(items)
        if (isLoading) list.add(LoadingBinder)

        with(dataSet) {
            clear()
            addAll(list)
        }

        notifyDataSetChanged()
    }

    /**
     * With three items and hasNext true this returns 4, and the fourth position has no item behind
     * it.
     */
    override fun getItemCount() = dataSet.size + if (hasNext) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // A type with no matching binder gets a blank View, so the holder always has a view.
        val rootView = when (viewType) {
            EditionListBinder.type -> EditionListBinder.onCreateView(parent)
            FutureEditionBinder.type -> FutureEditionBinder.onCreateView(parent)
            ExamListBinder.type -> ExamListBinder.onCreateView(parent)
            ExamProgressBinder.type -> ExamProgressBinder.onCreateView(parent)
            LoadingBinder.type -> LoadingBinder.onCreateView(parent)
            RankingRowBinder.type -> RankingRowBinder.onCreateView(parent)
            else -> View(parent.context)
        }
        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull skips the slot at dataSet.size, and LoadingBinder's type falls to else, so
        // loading rows are never bound.
        dataSet.getOrNull(position)?.let {
            when (it.type) {
                EditionListBinder.type -> EditionListBinder.onBind(holder.rootView, it, onAction)
                FutureEditionBinder.type -> FutureEditionBinder.onBind(holder.rootView, it, onAction)
                ExamListBinder.type -> ExamListBinder.onBind(holder.rootView, it, onAction)
                ExamProgressBinder.type -> ExamProgressBinder.onBind(holder.rootView, it, onAction)
                RankingRowBinder.type -> RankingRowBinder.onBind(holder.rootView, it, onAction)
                else -> return@let
            }
        }
    }

    /**
     * Position dataSet.size exists only while hasNext is true and is reported as the loading type.
     */
    override fun getItemViewType(position: Int) =
        if (hasNext && position == dataSet.size)
            LoadingBinder.type
        else dataSet[position].type

    inner class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)
}
