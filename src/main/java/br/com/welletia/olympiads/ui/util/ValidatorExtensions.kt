/*
 * Validation helpers for user-profile and olympiad form input, each answering whether a value fits
 * a format or a known list. hasPendingInfo combines the phone, CPF, gender and birthday checks to
 * decide whether a profile still needs completing, and isValidCpf verifies both CPF check digits.
 */
package br.com.welletia.olympiads.ui.util

import br.com.welletia.domain.entities.session.OlympiadUser
import br.com.welletia.olympiads.ui.models.PGender

@Suppress("ComplexMethod")
fun OlympiadUser.hasPendingInfo(): Boolean {
    return listOf(
        additionalData?.ci.isNullOrEmpty() && phone?.let { isValidPhone(it) } != true,
        additionalData?.ci.isNullOrEmpty() && cpf?.let { isValidCpf(it) } != true,
        gender?.let { !isValidGender(it, true) },
        birthday?.let { !it.isValidBirthday() }
    ).any { it == true }
}

/**
 * One to nine digits with no leading zero, so "12345" passes and "0123" fails.
 */
fun String.isValidInepCode() = this.matches("^[1-9][0-9]{0,8}$".toRegex())

fun isValidCategory(category: String): Boolean {
    return category.contains("aberta", ignoreCase = true) ||
            category.contains("livre", ignoreCase = true) ||
            category.contains("libre", ignoreCase = true) ||
            category.contains("regular (estudante)", ignoreCase = true) ||
            category.contains("regular (estudiante)", ignoreCase = true) ||
            category.contains("senior", ignoreCase = true) ||
            category.contains("oficial", ignoreCase = true) ||
            category.contains("estudante (fundamental ou médio)", ignoreCase = true)
}

fun isValidOpenedCategory(category: String): Boolean {
    return category.contains("aberta", ignoreCase = true) ||
            category.contains("livre", ignoreCase = true) ||
            category.contains("libre", ignoreCase = true)
}

fun isValidRegularCategory(category: String): Boolean {
    return category.contains("regular (estudante)", ignoreCase = true) ||
            category.contains("regular (estudiante)", ignoreCase = true) ||
            category.contains("senior", ignoreCase = true) ||
            category.contains("oficial", ignoreCase = true) ||
            category.contains("estudante (fundamental ou médio)", ignoreCase = true)
}

/**
 * With isFromDg the match is exact and case-sensitive against female/male; otherwise case is
 * ignored and the accepted enum names depend on the flavor checks.
 */
fun isValidGender(gender: String, isFromDg: Boolean = false): Boolean {
    return if (isFromDg) {
        listOf("female", "male").contains(gender)
    } else {
        if (confirmOpeconFlavor() || confirmObeconFlavor()) {
            listOf(
                PGender.FEMININO.name,
                PGender.MASCULINO.name,
                PGender.OUTRO.name
            )
        } else {
            listOf(
                PGender.FEMININO.name,
                PGender.FEMENINO.name,
                PGender.MASCULINO.name
            )
        }.map { it.toLowerCase() }.contains(gender.toLowerCase())
    }
}

/**
 * An empty list passes, and any one of the three listed phases fails it.
 */
fun List<String>.isValidPhase(): Boolean {
    return !this.contains("pre_project") &&
            !this.contains("in_group") &&
            !this.contains("final_project")
}

fun String.isValidBirthday(): Boolean {
    return this.isNotBlank() && this.isNotEmpty()
}

fun isValidCpf(value: String): Boolean {
    // Whitespace, slashes, parentheses, dots and hyphens are stripped first, so "111.444.777-35"
    // becomes 11 digits.
    val cpf = value.replace("[\\s/)(.-]".toRegex(), "")
    if (cpf.length != 11) {
        return false
    }

    try {
        cpf.toLong()
    } catch (e: Exception) {
        return false
    }

    val dv1 = cpf.substring(9, 10).toInt()
    val dv2 = cpf.substring(10, 11).toInt()

    val digits = IntArray(9)
    var i = 9
    while (i >= 1) {
        val k = i - 1
        digits[k] = cpf.substring(k, i).toInt()
        i--
    }

    // A CPF made of one repeated digit is never valid
    var sameAll = true
    val cpfDig = digits[0]
    var j = 0
    // Compares digits 1 to 8 with digit 0, stopping at the first difference.
    while (sameAll && j + 1 <= 8) {
        sameAll = digits[++j] == cpfDig
    }
    if (sameAll) {
        return false
    }

    // First check digit: weights 10..2 over the nine base digits, mod 11
    val mult1 = IntArray(9)
    var weight1 = 10
    var k = 0
    while (weight1 >= 2) {
        val digit = digits[k]
        mult1[k++] = digit * weight1--
    }
    val sum1 = mult1.sum()
    // Remainders 0 and 1 give 11 or 10, which map to 0; for 111444777 the weighted sum is 162, 162
    // % 11 is 8, so the digit is 3.
    val resto1 = 11 - sum1 % 11
    val digit1 = if (resto1 > 9) {
        0
    } else {
        resto1
    }
    if (digit1 != dv1) {
        return false
    }

    // Second check digit: weights 11..2 over the base digits plus the first check digit
    val digits2 = digits.copyOf(10)
    digits2[9] = digit1
    val mult2 = IntArray(10)
    var weight2 = 11
    var m = 0
    while (weight2 >= 2) {
        val digit = digits2[m]
        mult2[m++] = digit * weight2--
    }
    val sum2 = mult2.sum()
    // With the 3 appended the weighted sum is 204, 204 % 11 is 6, giving 5, so 111.444.777-35 is
    // valid.
    val resto2 = 11 - sum2 % 11
    val digit2 = if (resto2 > 9) {
        0
    } else {
        resto2
    }
    return digit2 == dv2
}

fun isValidPhone(value: String): Boolean {
    val phone = value.replace("[\\s/)(.-]".toRegex(), "")
    val patternWithOnlyNumbers = "\\d+".toRegex()
    // Accepts 10 or 11 digits after stripping the same separators as the CPF check.
    return phone.length in 10..11 && phone.matches(patternWithOnlyNumbers)
}
