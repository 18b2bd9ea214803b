package app.core2

import app.data.CountryData
import java.time.LocalDate

// Events that view models share through injected flows, with no other home.

/** A custom tab (verification) was closed and the result should be checked. */
data object CustomTabEvent

/** A country picked in the country picker. */
data class AccountLinkEvent(val country: CountryData)

/** A date confirmed in the date wheel picker. */
data class EventRepositoryContract(val date: LocalDate)

/** The result of a registration or account connection. */
interface ConnectionState

/** The account is registered and connected; the login flow can finish. */
data object ConnectedState : ConnectionState

/** An account event shown on the e-mail login screen. */
interface AccountEvent

/** The server sent a notice about the account. */
data object AccountNoticeEvent : AccountEvent

/** A background account worker failed. */
data object WorkerFailed : WorkerBase()

/** Sent when the shipping sizes onboarding has been shown. */
data object ScreenOpenedEvent

/** The session could not be refreshed; the user is logged out. */
data object SessionExpiredEvent

/** The access token was refreshed. */
data object TokenRefreshedEvent

/** The member's password was changed. */
data object PasswordChanged

/** A discount was given on a purchase order. */
data object DiscountApplied : SheetEvent()

/** The discount sum entered so far. */
data class DiscountSumChanged(val value: String) : SheetEvent()

typealias UpdateDiscountInput = DiscountSumChanged

/** Give the reviewed discount. */
data object SubmitDiscount : SheetEvent()

typealias RemoveDiscount = SubmitDiscount

/** Close the discount sheet. */
data object Formatting : SheetEvent() {
    val NoAction: Formatting get() = this
}
