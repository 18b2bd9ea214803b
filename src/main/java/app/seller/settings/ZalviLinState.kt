package app.seller.settings

/** One-off navigation events from [SellSettingsViewModel] to the seller settings screen. */
sealed interface ZalviLinState {
    data object CombinedShipping : ZalviLinState

    data object Dismiss : ZalviLinState

    data object PackagingFee : ZalviLinState

    data object ShippingTerms : ZalviLinState

    data object ShippingTermsInfo : ZalviLinState

    data object ShippingSettingsInfo : ZalviLinState

    data object PackagingFeeInfo : ZalviLinState

    /** The names the view model sends the same events under. */
    companion object {
        val RefreshSettings: ZalviLinState = PackagingFee
        val ShowReadMore: ZalviLinState = CombinedShipping
        val NavigateUp: ZalviLinState = Dismiss
        val OpenShippingTerms: ZalviLinState = ShippingTerms
        val ReadShippingTerms: ZalviLinState = ShippingTermsInfo
        val ChangeShippingProviders: ZalviLinState = ShippingSettingsInfo
        val OpenPackagingFee: ZalviLinState = PackagingFeeInfo
    }
}
