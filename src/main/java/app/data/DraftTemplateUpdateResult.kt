/*
 * Carries the outcome of a draft template update; equals, hashCode and toString all cover success,
 * code and message, so equal results always produce the same hash.
 */
package app.data

class DraftTemplateUpdateResult(
    val success: Boolean,
    private val code: Int,
    val message: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DraftTemplateUpdateResult) return false

        if (success != other.success) return false
        if (code != other.code) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = success.hashCode()
        result = 31 * result + code.hashCode()
        // A null message adds 0 instead of failing, which keeps hashCode consistent with equals,
        // since equals treats two null messages as equal.
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "DraftTemplateUpdateResult(success=$success, code=$code, message=$message)"
}
