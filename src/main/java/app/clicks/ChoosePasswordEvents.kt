package app.clicks

/** What the choose-password sheet sends its view model. */
interface ChoosePasswordEvent

/** The text of the repeated password field. */
data class PasswordRepeatInput(val text: String) : ChoosePasswordEvent

/** What the view model asks the sheet to do. */
interface ClickAction

/** Shows [message], e.g. why the password could not be saved. */
data class ShowMessage(val message: String) : ClickAction

/** Shows [message] and closes the sheet: the password was saved. */
data class ShowMessageAndDismiss(val message: String) : ClickAction

/** Opens the customer-service contact page. */
data object ShowContact : ClickAction
