package app.profile.events

/** What the events screen reports to [EventsViewModel]. */
sealed interface EventsContract

data object LoadMoreEvent : EventsContract

data object RefreshEvent : EventsContract

data object CloseClickEvent : EventsContract

typealias LoadMore = LoadMoreEvent

typealias Refresh = RefreshEvent

/** The top bar's back button. */
typealias Retry = CloseClickEvent

/** What [EventsViewModel] tells the events screen. */
sealed interface BlockedMemberAdapter

/** Leave the screen. */
data object CloseAction : BlockedMemberAdapter

typealias ImageStateEffect = CloseAction

/** Show [text] as a message. */
data class FragmentInjectionTarget(val text: String?) : BlockedMemberAdapter
