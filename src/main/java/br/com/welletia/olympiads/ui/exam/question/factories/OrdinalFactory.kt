package br.com.welletia.olympiads.ui.exam.question.factories

object OrdinalFactory {
    /**
     * Return the numeric value (position + 1) as a numeric ordinal
     * @param position Int
     */
    fun numericOrdinals(position: Int): String =
        "${position + 1}."

    /**
     * Return the alphabetic ordinal
     * @param position Int
     */
    fun alphabeticOrdinals(position: Int): String =
        if (position in 0..25) (position + 97).toChar().toString() else "--"

    /**
     * Return the numeric value (position) as a roman ordinal
     * @param position Int
     */
    fun romanOrdinals(position: Int): String =
        arrayOf("I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X")
            .let {
                // Only positions 0..9 have a numeral: position 3 gives "IV.", and anything outside
                // gives "--". Unlike the alphabetic ordinal, it ends with a dot.
                if (position in 0 until it.size)
                    it[position] + "."
                else
                    "--"
            }
}
