/*
 * Holds the outcome of fetching draft payments. Equality and hashing cover all four constructor
 * fields, so two results are equal only when flag, code, message and payment list all match.
 */
package app.data

class DraftPaymentFetchListResult(
    val success: Boolean,
    private val code: Int,
    private val message: String?,
    val payments: List<Any?>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DraftPaymentFetchListResult) return false

        if (success != other.success) return false
        if (code != other.code) return false
        if (message != other.message) return false
        // List equality checks elements in order, so the same payments in a different order make
        // two results unequal.
        if (payments != other.payments) return false

        return true
    }

    override fun hashCode(): Int {
        var result = success.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + payments.hashCode()
        return result
    }

    override fun toString(): String = "DraftPaymentFetchListResult(success=$success, code=$code, message=$message, payments=$payments)"
}
