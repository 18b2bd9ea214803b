package app.profile.events

/** What the events screen reports to [EventsViewModel]. */
sealed interface PackagingFeeAction

data object LoadMoreEvent : PackagingFeeAction

data object RefreshEvent : PackagingFeeAction

data object CloseClickEvent : PackagingFeeAction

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
