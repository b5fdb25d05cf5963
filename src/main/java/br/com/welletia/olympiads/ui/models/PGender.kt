/*
 * Gender constants; FEMININO and FEMENINO are distinct values, not aliases.
 */
package br.com.welletia.olympiads.ui.models

enum class PGender {
    FEMININO, MASCULINO, FEMENINO, OUTRO;
}
