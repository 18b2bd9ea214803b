package developeroptions

/** What the developer options screen sends to [FeatureTogglesViewModel.dispatchEvent]. */
sealed interface DeveloperOptionsEvent

/** The top bar's back arrow: the view model answers with [NavigateUpAction]. */
data object ResetOverridesEvent : DeveloperOptionsEvent
