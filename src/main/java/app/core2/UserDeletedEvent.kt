package app.core2

/** The server answered that the user is deleted; announced on the verification results. */
object UserDeletedEvent : ViewState
