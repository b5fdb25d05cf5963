package br.com.welletia.data.utils

// Turns protocol-relative and scheme-less src attributes into https URLs
fun String.fixSrcUrls(): String =
    replace("src=\"//", "src=\"https://")
        .replace("src=\"www", "src=\"https://www")
        .replace("src=\"youtube", "src=\"https://youtube")

// Strips whitespace, slashes, parentheses, dots and dashes
fun String.clean(): String =
    "[\\s/)(.-]".toRegex().replace(this, "")
