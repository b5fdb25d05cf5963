/*
 * Copies the list's elements, in order, into a new ArrayList.
 */
package br.com.welletia.olympiads.ui.util

fun <T> List<T>.toArrayList(): ArrayList<T> =
    ArrayList<T>().apply {
      addAll(this@toArrayList)
    }
