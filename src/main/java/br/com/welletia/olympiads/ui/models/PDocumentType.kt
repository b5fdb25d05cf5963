/*
 * Maps each document kind to a fixed integer code in documentType.
 */
package br.com.welletia.olympiads.ui.models

enum class PDocumentType(val documentType: Int) {
    CITIZEN_CARD(1),
    PASSPORT(2);
}
