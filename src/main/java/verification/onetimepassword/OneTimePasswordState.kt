/*
 * Immutable screen state for one-time password entry. Its derived properties compute error
 * presence, submit readiness, the option name and the SMS check from the stored fields.
 */
package verification.onetimepassword

import com.valdadex.valdadex.data.entities.valdadex.me.ProviderOption

data class OneTimePasswordState(
    val sessionId: String? = null,
    val purpose: String = "",
    val token: String? = null,
    val option: ProviderOption? = null,
    val inputText: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String = ""
) {
    /**
     * Computed once at construction, unlike the getters below, which is consistent because every
     * field is a val.
     */
    val hasError = errorMessage.isNotEmpty()
    /**
     * For example, "123456" with a session id and no loading gives true, while "12345" gives
     * false.
     */
    val isSubmittable get() = inputText.length == 6 && !isLoading && sessionId != null
    val optionName get() = option?.name.orEmpty()
    val isSmsOption get() = option?.type == "sms"
}
