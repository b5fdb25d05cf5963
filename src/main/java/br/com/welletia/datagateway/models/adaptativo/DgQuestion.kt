/*
 * Models one question and its options. The string fields questionType, optionStyle and answerType
 * are meant to hold the companion constants, which also serve as their defaults. Because every
 * constructor parameter has a default, Kotlin generates a no-argument constructor that Gson can
 * use.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

data class DgQuestion (
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("question_type") val questionType: String? = TYPE_SINGLE_CHOICE,
    @SerializedName("answer_type") val answerType: String? = ANSWER_TEXT_ONLY,
    @SerializedName("resolution") val resolution: String? = "",
    @SerializedName("statement") val statement: String? = "",
    @SerializedName("question_option_style") val optionStyle: String? = OPTIONS_STYLE_NUMERIC,
    @SerializedName("question_options") val questionOptions: List<DgQuestionOption> = emptyList()
) {
    /**
     * Wire values as they appear in the JSON. Comparisons against questionType, optionStyle or
     * answerType need these exact lowercase strings.
     */
    companion object {
        const val TYPE_SINGLE_CHOICE = "only_choice"
        const val TYPE_OPEN = "discursive"
        const val TYPE_MULTIPLE_CHOICE = "multiple_choice"
        const val TYPE_TRUE_FALSE = "true_or_false"
        const val TYPE_SUM = "summation"

        const val OPTIONS_STYLE_NUMERIC = "numeric"
        const val OPTIONS_STYLE_ROMAN = "roman"
        const val OPTIONS_STYLE_ALPHABET = "alphabetic"

        const val ANSWER_TEXT_ONLY = "text_only"
        const val ANSWER_VIDEO_ONLY = "video_only"
        const val ANSWER_IMAGE_ONLY = "image_only"
    }
}
