/*
 * Exam lifecycle states; PExam parcels them by ordinal, so their order matters.
 */
package br.com.welletia.olympiads.ui.models

enum class PExamStatus {
    UPCOMING, IN_PROGRESS, EXPIRED
}
