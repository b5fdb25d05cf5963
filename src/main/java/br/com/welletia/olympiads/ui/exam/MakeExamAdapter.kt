/*
 * Shows one exam question at a time by replacing the fragment in a container each time the
 * position changes. Assigning an exam resets the position to zero, which builds the first
 * question; next and previous move within bounds, and each question gets its answer sheet from the
 * stored participation result.
 */
package br.com.welletia.olympiads.ui.exam

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import br.com.welletia.olympiads.ui.exam.question.QuestionFragmentView
import br.com.welletia.olympiads.ui.models.PExam
import br.com.welletia.olympiads.ui.models.PExamStatus
import br.com.welletia.olympiads.ui.models.PParticipationResult

class MakeExamAdapter(private val supportFragmentManager: FragmentManager, private val containerId: Int){

    /**
     * Out-of-range values, and any value while count is 0, are ignored; a valid one, even the
     * current one, rebuilds the fragment.
     */
    var currPosition: Int = 0
        set(value) {
            if (count > 0 && value >= 0 && value < count) {
                field = value
                selectItem(value)
            }
        }

    var exam: PExam? = null
        set(value) {
            field = value
            currPosition = 0
        }

    var participationResult: PParticipationResult? = null

    val count get() = exam?.questionIds?.size ?: 0

    private fun selectItem(position: Int) {
        val exam = this.exam
        val fragment = if(count > 0 && position >= 0 && position < count &&
            exam != null) {
            createViewForQuestion(exam.id, exam.status, exam.coverUrl, exam.questionIds[position])
        } else {
            Fragment()
        }
        supportFragmentManager
            .beginTransaction()
            .replace(containerId, fragment)
            .commitAllowingStateLoss()
    }

    private fun createViewForQuestion(examId: Int, examStatus: PExamStatus, examCover: String,
                                      questionId: Int): Fragment {
        // Null when there is no result or no matching sheet; the first match wins.
        val answerSheet = participationResult?.answerSheets?.firstOrNull {
            it.questionId == questionId
        }

        return QuestionFragmentView.newInstance(examId, examStatus, examCover, questionId, answerSheet)
    }

    fun next() {
        if (currPosition < count - 1) {
            currPosition += 1
        }
    }

    fun previous() {
        if (currPosition > 0) {
            currPosition -= 1
        }
    }

    val isLastItem: Boolean get() {
        return currPosition == count - 1
    }

    fun setData(exam: PExam, participationResult: PParticipationResult?) {
        // Set first, since assigning the exam builds question 0 from it.
        this.participationResult = participationResult
        this.exam = exam
    }
}
