/*
 * Contract for list items exposing an integer type, plus a single Click action.
 */
package br.com.welletia.olympiads.ui.base.model

interface Listable {
    val type: Int

    interface Action {
        object Click : Action
    }
}
