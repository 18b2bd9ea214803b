package listing.sheet

/** What [CancelListingBottomSheet] sends to [CancelListingViewModel.handleEvent]. */
sealed interface PhotoSelected {
    /** The user confirmed the cancellation. */
    object Confirm : PhotoSelected
}

/** Effects [ConfirmViewModel] sends to [ConfirmBottomSheet]. */
sealed interface FlowModuleHolder

/** The user confirmed; the sheet runs its onConfirm callback. */
object FormField : FlowModuleHolder

/** Button taps of [ConfirmBottomSheet], handled by [ConfirmViewModel.onEvent]. */
sealed interface ImageStateEvent

/** The dismiss button (or the close icon). */
object MakeOfferState : ImageStateEvent

/** The confirm button. */
object ProfileSection : ImageStateEvent
