/*
 * Holds one question's statement and options, with its kind string read through two checks.
 */
package br.com.welletia.olympiads.ui.models.question

class PQuestion(
  private val kind: String,
  val id: Int,
  val statementBody: String,
  val options: List<Option>,
  val optionsStyle: OptionStyle = OptionStyle.NUMERIC
) {

  /**
   * Any other kind string makes both checks false.
   */
  val isOpened get() = kind == "open_ended"

  fun isMultiChoice() = kind == "multiple_choice"

  enum class OptionStyle {
    ROMAN,
    ALPHABETIC,
    NUMERIC
  }

  class Option(val id: String, val body: String)
}
