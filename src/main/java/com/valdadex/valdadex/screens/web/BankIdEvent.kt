package com.valdadex.valdadex.screens.web

/** What the Trustly screen reports to BankIdViewModel about a BankID link. */
sealed interface BankIdEvent {
    /** BankID cannot be used; the screen asks for another payment method. */
    data object Success : BankIdEvent

    /** The BankID link [value] is to be opened in the BankID app. */
    data class Error(val value: String) : BankIdEvent
}
