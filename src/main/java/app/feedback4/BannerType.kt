package app.feedback4

/** The banner the leave-feedback sheet shows above the form. */
sealed interface BannerType

/** No banner. */
data object BannerTypeDefaults : BannerType

/** The not-paid information banner. */
data object InfoBannerType : BannerType

/** A banner linking to the page at [url] (resolving an unpaid purchase). */
data class LinkBannerType(val url: String) : BannerType

typealias AlertBanner = InfoBannerType

typealias ResolveUnpaidBanner = LinkBannerType
