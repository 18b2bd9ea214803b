package app.listing.template

import ui.bottomsheet.BaseComposeBottomSheet

/** What [FetchTemplateBottomSheet] sends to [TemplatePickerViewModel.handleEvent]. */
sealed interface FetchTemplateEvent {
    /** The list was scrolled to its end: load the next page. */
    object FetchNext : FetchTemplateEvent

    /** A template row was tapped. */
    data class OnTemplateClicked(val id: String) : FetchTemplateEvent
}

/** What [TemplatePickerViewModel] reports back to the sheet. */
sealed interface FetchTemplateOutcome {
    /** A draft was made from the template and is being opened: the picker's activity closes. */
    object LoginStatus : FetchTemplateOutcome
}

/** Base of [FetchTemplateBottomSheet]: a compose sheet whose presenter is its `viewModel`. */
abstract class ListingState<S> : BaseComposeBottomSheet<S>()
