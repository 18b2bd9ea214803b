package verification.onetimepassword

/** What the one-time-password sheet sends its view model: a typed or received code, or "send again". */
sealed interface OneTimePasswordEvent

data class SmsCodeReceivedEvent(val code: String) : OneTimePasswordEvent

data object VerificationStartEvent : OneTimePasswordEvent
