/*
 * Runs the block only when the already evaluated predicate is true.
 */
package br.com.welletia.olympiads.ui.util

fun makeAction(
    predicate: Boolean,
    block: () -> Unit
) {
  if (predicate) {
    block()
  }
}
