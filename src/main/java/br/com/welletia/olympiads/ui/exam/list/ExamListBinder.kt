/*
 * Binds a PExam into a list card with its title, period, modality and question count, then picks
 * the icon, status text, colour, buttons and tap handling from the exam status. Taps go out
 * through the onAction callback supplied by the list, as Listable.Action.Click or one of the three
 * action objects declared here, so the list owner decides what each tap means. Only IN_PROGRESS
 * rows react to card taps, and only EXPIRED rows wire the answers and ranking buttons.
 */
package br.com.welletia.olympiads.ui.exam.list

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import br.com.welletia.fractalauth.presentation.utils.extensions.hide
import br.com.welletia.fractalauth.presentation.utils.extensions.show
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.binder.ListableBinder
import br.com.welletia.olympiads.ui.base.model.Listable
import br.com.welletia.olympiads.ui.models.PExam
import br.com.welletia.olympiads.ui.models.PExamStatus
import br.com.welletia.olympiads.ui.util.confirmObeconFlavor
import br.com.welletia.olympiads.ui.util.inflate
import br.com.welletia.olympiads.ui.util.makeGone

object ExamListBinder : ListableBinder {

    /**
     * Identifies rows made by this binder; it comes from the class hash, so it is the same for
     * every bind within one process run.
     */
    override val type = javaClass.hashCode()

    override fun onCreateView(parent: ViewGroup): View {
        return parent.inflate(RES_LAYOUT_NAME)
    }

    override fun onBind(rootView: View, item: Listable, onAction: ((Listable, Listable.Action) -> Unit)?) {
        // Smart cast; binding any other Listable type throws ClassCastException.
        item as PExam

        // Replaces any listener left by an earlier bind of a reused view, so card taps do nothing
        // unless the IN_PROGRESS branch below sets one.
        rootView.findViewById<CardView>(R.id.cardViewItemExam).setOnClickListener {  }

        rootView.findViewById<TextView>(R.id.txtItemExamTitle).text = rootView.context.getString(R.string.edition_exam, item.phase)
        rootView.findViewById<TextView>(R.id.txtItemExamPeriod).text = item.period
        rootView.findViewById<TextView>(R.id.txtItemExamModality).text = rootView.context.getString(R.string.edition_exam_modality, item.kind)
        rootView.findViewById<TextView>(R.id.txtItemExamQuestions).text = rootView.context.getString(R.string.edition_exam_questions, item.questionIds.size)

        // Statuses are compared by enum name; a status matching none of the three branches leaves
        // the icon, status text and buttons as the layout or a previous bind left them.
        when(item.status.name) {
            PExamStatus.IN_PROGRESS.name -> {
                rootView.findViewById<CardView>(R.id.cardViewItemExam).setOnClickListener {
                    // An in-progress exam whose phase is unavailable sends WarningAction instead
                    // of Click; with a null callback the tap does nothing.
                    if(item.phaseIsAvailable) onAction?.invoke(item, Listable.Action.Click)
                    else onAction?.invoke(item, WarningAction)
                }
                rootView.findViewById<ImageView>(R.id.imgItemExamIcon)
                        .setImageDrawable(ContextCompat.getDrawable(rootView.context, R.drawable.ic_ongoing_exam))
                rootView.findViewById<TextView>(R.id.txtItemExamStatus).apply {
                    text = context.getString(R.string.edition_exam_status_in_progress)
                    setTextColor(ContextCompat.getColor(context, R.color.status_ok))
                }
                rootView.findViewById<Button>(R.id.btnItemExamAnswers).hide()
                rootView.findViewById<Button>(R.id.btnItemExamRanking).hide()
            }
            PExamStatus.UPCOMING.name -> {
                rootView.findViewById<ImageView>(R.id.imgItemExamIcon)
                        .setImageDrawable(ContextCompat.getDrawable(rootView.context, R.drawable.ic_next_exam))
                rootView.findViewById<TextView>(R.id.txtItemExamStatus).apply {
                    text = context.getString(R.string.edition_exam_status_up_coming)
                    setTextColor(ContextCompat.getColor(context, R.color.lightning_yellow))
                }
                rootView.findViewById<Button>(R.id.btnItemExamAnswers).hide()
                rootView.findViewById<Button>(R.id.btnItemExamRanking).hide()
            }
            PExamStatus.EXPIRED.name -> {
                rootView.findViewById<ImageView>(R.id.imgItemExamIcon)
                        .setImageDrawable(ContextCompat.getDrawable(rootView.context, R.drawable.ic_exam_done))
                rootView.findViewById<TextView>(R.id.txtItemExamStatus).apply {
                    text = context.getString(R.string.edition_exam_status_expired)
                    setTextColor(ContextCompat.getColor(context, R.color.radical_red))
                }
                rootView.findViewById<Button>(R.id.btnItemExamAnswers).show()
                // Listeners are set again on each bind, so a reused view always reports the item
                // currently bound to it.
                rootView.findViewById<Button>(R.id.btnItemExamAnswers).setOnClickListener { onAction?.invoke(item, AnswersAction) }
                rootView.findViewById<Button>(R.id.btnItemExamRanking).setOnClickListener { onAction?.invoke(item, RankingAction) }
                // Visibility is left to makeGone with the result of confirmObeconFlavor(), while
                // the answers button is always shown in this branch.
                rootView.findViewById<Button>(R.id.btnItemExamRanking).makeGone(confirmObeconFlavor())
            }
        }
    }

    /**
     * Custom actions the list owner must handle besides Listable.Action.Click.
     */
    object WarningAction : Listable.Action
    object AnswersAction : Listable.Action
    object RankingAction : Listable.Action

    private const val RES_LAYOUT_NAME = R.layout.item_exam
}
