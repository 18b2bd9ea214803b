package app.sell.restart

/** One-off effects [RestartViewModel] sends to the bulk restart sheet. */
interface ScreenEffect {
    data class SetLoading(val isLoading: Boolean) : ScreenEffect
    object NavigateBack : ScreenEffect
    data class RestartResult(val success: Boolean) : ScreenEffect
    object OpenCommissionPage : ScreenEffect
}
