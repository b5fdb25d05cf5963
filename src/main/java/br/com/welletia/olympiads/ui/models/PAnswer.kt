/*
 * Pairs a selected option id with its question id and questionTime.
 */
package br.com.welletia.olympiads.ui.models

data class PAnswer(val optionId: String,
                   val questionId: Int,
                   val questionTime: Int)
