package accountsettings

import app.data.AccountDetails

/** Immutable UI state of the account settings screen. */
data class AccountSettingsState(
    val accountDetails: AccountDetails = AccountDetails(),
    val isEditingPresentation: Boolean = false,
    val isCompany: Boolean = false,
    val alias: String = "",
    val aliasInput: String = "",
    val heroState: HeroState = HeroState(),
) {
    /** True when the account details differ from the empty default. */
    val hasAccountDetails: Boolean get() = accountDetails != AccountDetails()

    /** True when the user has typed something new into the alias field. */
    val hasPendingAliasChange: Boolean get() = aliasInput.isNotEmpty() && aliasInput != alias
}
