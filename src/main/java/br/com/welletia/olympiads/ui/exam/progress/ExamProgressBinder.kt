/*
 * Inflates and fills one row of the exam progress list from a PQuestionProgress item. The row
 * shows the question's 1-based number and a marker whose visibility and background depend on the
 * item's status. A tap on the row is forwarded to onAction with Listable.Action.Click. The type
 * key is derived from the PQuestionProgress class, so it is the same for every item of that class.
 */
package br.com.welletia.olympiads.ui.exam.progress

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.binder.ListableBinder
import br.com.welletia.olympiads.ui.base.model.Listable
import br.com.welletia.olympiads.ui.models.PQuestionProgress
import br.com.welletia.olympiads.ui.util.inflate
import kotlinx.android.synthetic.main.item_exam_progress.view.*

object ExamProgressBinder : ListableBinder {
    override fun onCreateView(parent: ViewGroup): View {
        return parent.inflate(R.layout.item_exam_progress)
    }

    override fun onBind(
        rootView: View,
        item: Listable,
        onAction: ((Listable, Listable.Action) -> Unit)?
    ) {
        // This cast throws if the item is not a PQuestionProgress, so the adapter must pair this
        // binder only with items whose type matches.
        item as PQuestionProgress
        rootView.run {
            constraintItemExamProgress.setOnClickListener {
                // With a null onAction, tapping the row does nothing.
                onAction?.invoke(item, Listable.Action.Click)
            }
            // The index is zero-based, so an item with index 0 is labelled "1".
            txtItemExamProgressOrdinal.text = (item.index + 1).toString()
            viewExamProgressAnswered.visibility =
                if (item.status == PQuestionProgress.Status.PENDING)
                    // INVISIBLE rather than GONE keeps the marker's space, so rows of any status
                    // keep the same layout.
                    View.INVISIBLE
                else
                    View.VISIBLE
            // As an expression, this `when` must cover every status, so adding a status requires a
            // new branch here. PENDING still gets a background, though its marker is hidden.
            val backgroundResId = when (item.status) {
                PQuestionProgress.Status.SELECTED,
                PQuestionProgress.Status.PENDING,
                PQuestionProgress.Status.GAVE_UP -> R.drawable.bg_question_answered_view
                PQuestionProgress.Status.CORRECT -> R.drawable.bg_question_correct_view
                PQuestionProgress.Status.WRONG -> R.drawable.bg_question_wrong_view
                PQuestionProgress.Status.OPENED -> R.drawable.bg_question_opened_view
                PQuestionProgress.Status.CANCELLED -> R.drawable.ic_cancelled_progress_label
            }
            viewExamProgressAnswered.setBackgroundResource(backgroundResId)
        }
    }

    override val type = PQuestionProgress::class.hashCode()
}
