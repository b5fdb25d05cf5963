/*
 * Picks the last edition in the list; an empty list throws NoSuchElementException.
 */
package br.com.welletia.data.utils

import br.com.welletia.data.entities.exam.DEdition

fun List<DEdition>.chooseEdition(): DEdition =
    last()
