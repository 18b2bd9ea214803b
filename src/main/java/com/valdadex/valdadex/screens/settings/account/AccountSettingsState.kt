/*
 * Holds the account settings screen state and derives the alias button's enablement and the
 * details' load status from the stored values.
 */
package com.valdadex.valdadex.screens.settings.account

import com.valdadex.valdadex.data.repositories.AccountDetails

data class AccountSettingsState(
    val accountDetails: AccountDetails = AccountDetails(),
    val isEditingPresentation: Boolean = false,
    val isCompany: Boolean = false,
    val alias: String = "",
    val aliasInput: String = ""
) {
    /**
     * Needs non-empty input that differs from alias, so input "kai" with alias "kai" stays
     * disabled.
     */
    val isEditAliasButtonEnabled: Boolean
        get() = aliasInput.isNotEmpty() && aliasInput != alias

    val isAccountDetailsLoaded: Boolean
        get() = accountDetails != AccountDetails()
}
