/*
 * Checks whole strings against fixed patterns; each Invalid variant is the negation of its Valid
 * check.
 */
package br.com.welletia.fractalauth.presentation.utils.extensions

/**
 * Allows letters, the listed accented letters, hyphen, apostrophe and whitespace; the + needs at
 * least one character, so "" fails.
 */
fun String.isNameValid() = this.matches(
    ("^[a-zA-Zéúíóá" +
            "ÉÚÍÓÁ" +
            "èùìòà" +
            "ç" +
            "ÇÈÙÌÒÀ" +
            "õãñ" +
            "ÕÃÑ" +
            "êûîôâ" +
            "ÊÛÎÔÂ" +
            "ëÿüïöä" +
            "ËYÜÏÖÄ" +
            "\\-\' \\s" +
            "]+\$").toRegex())

fun String.isNameInvalid() = !isNameValid()

fun String.isEmailValid() =
    this.matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})\$".toRegex())

fun String.isEmailInvalid() = !isEmailValid()

/**
 * Only the length is checked: "ab" fails and "abc" passes.
 */
fun String.isPasswordValid() = this.length >= 3

fun String.isPasswordInvalid() = !isPasswordValid()

/**
 * Checks the DD/MM/YYYY shape only, for years 1900 to 2099; days up to 31 pass for any month.
 */
fun String.isBirthDateValid() =
    this.matches("^([0-2][0-9]|(3)[0-1])(/)(((0)[1-9])|((1)[0-2]))(/)(19|20)\\d{2}\$".toRegex())

fun String.isBirthDateInvalid() = !isBirthDateValid()
