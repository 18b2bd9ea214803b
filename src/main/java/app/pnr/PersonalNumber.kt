package app.pnr

/**
 * Swedish personal identity numbers (personnummer): YYMMDD-NNNN or YYYYMMDDNNNN, where the last
 * digit is a Luhn check digit over the ten digits YYMMDDNNN.
 */
class PersonalNumber private constructor() {
    companion object {
        /**
         * The number as twelve digits, YYYYMMDDNNNN. Ten digits get their century: the latest one
         * that is not in the future, or the one before when a '+' (100 years or older) separates
         * them. Input that is not ten or twelve digits is returned without separators.
         */
        @JvmStatic
        fun normalize(value: String?): String? {
            if (value == null) return null
            val digits = value.filter { it.isDigit() }
            if (digits.length != 10) return digits
            val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
            var century = year / 100
            if (digits.substring(0, 2).toInt() > year % 100) century--
            if ('+' in value) century--
            return "$century$digits"
        }

        /** True when the number has ten or twelve digits and its check digit is right. */
        @JvmStatic
        fun computeChecksum(value: String?): Boolean {
            val digits = normalize(value) ?: return false
            if (digits.length != 12) return false
            val ten = digits.substring(2)
            var sum = 0
            for (i in 0 until 9) {
                var d = (ten[i] - '0') * (if (i % 2 == 0) 2 else 1)
                if (d > 9) d -= 9
                sum += d
            }
            return (10 - sum % 10) % 10 == ten[9] - '0'
        }

        /**
         * The birth date of a personal number or of a date of birth (yyyyMMdd, yyMMdd, with or
         * without dashes) as yy-MM-dd; other input is returned as it is.
         */
        @JvmStatic
        fun formatDate(value: String?): String? {
            if (value == null) return null
            val digits = value.filter { it.isDigit() }
            val date = when (digits.length) {
                12, 8 -> digits.substring(2, 8)
                10, 6 -> digits.substring(0, 6)
                else -> return value
            }
            return "${date.substring(0, 2)}-${date.substring(2, 4)}-${date.substring(4, 6)}"
        }
    }
}
