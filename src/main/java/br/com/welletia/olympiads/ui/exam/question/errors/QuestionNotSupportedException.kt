/*
 * Singleton exception used to signal a question kind the app cannot render.
 */
package br.com.welletia.olympiads.ui.exam.question.errors

object QuestionNotSupportedException :
    Exception("Question kind is not supported by this app.")
