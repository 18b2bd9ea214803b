package app.auth

import app.data.VerificationSession
import com.valdadex.valdadex.data.entities.valdadex.me.VerificationProvider

// The identity verification sheet's taps (from VerificationView to VerificationViewModel.onEvent)
// and the view model's effects (to VerificationBottomSheet), written from those three callers.

/** Continue with a provider on this device (the one-time password's send button too). */
data class BankIdEvent(val provider: VerificationProvider) : VerificationEvent

/** Continue with a provider on another device: the QR code is shown. */
data class QrCodeProviderEvent(val provider: VerificationProvider) : VerificationEvent

/** Show the QR code of the session that is waiting. */
data object ShowQrCodeClick : VerificationEvent

/** Open the picker of the one-time password's options. */
data object ShowOptionsClick : VerificationEvent

/** An option picked in the picker, by its name. */
data class MessageEvent(val message: String) : VerificationEvent

/** The document scan was left. */
data object UserExitedEvent : VerificationEvent

/** Effect: show the picker with these option names and the selected one. */
data class ShowSelectionEvent(val selection: Pair<List<String>, String>)

/** Effect: open this URL in the BankID app. */
data class OpenUrlEvent(val url: String?)

/** Effect: the card step of this session. */
data class OpenCustomTabEvent(val verificationSession: VerificationSession)

/** Effect: start the document scan with this token. */
data class StartIxsafenEvent(val token: String)

/** Effect: the one-time-password step of this session. */
data class OpenSessionEvent(val verificationSession: VerificationSession)

/** Effect: open this session's web page. */
data class ShowSummaryEvent(val verificationSession: VerificationSession)
