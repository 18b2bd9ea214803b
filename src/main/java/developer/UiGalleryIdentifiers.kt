package developer

/** The bottom sheets the UI gallery can open (UiGalleryFragment maps each to its sheet). */
enum class SheetIdentifier {
    INSTABOX_ONBOARDING,
    T_SHIRT_SHIPPING_SIZES_ONBOARDING,
    PUSH_OPT_IN,
    MARKETING_OPT_IN_TIPS,
    MARKETING_OPT_IN_RECOMMENDATIONS,
    SYI_HELP_INFO,
    YOUNG_BUYER,
    APP_SETTINGS,
    SELLER_SETTINGS,
    DEACTIVATE_ACCOUNT,
    BLOCK_MEMBER,
    EDIT_ALIAS,
    EDIT_HERO,
    FAILED_LOGIN,
}

/** The dialogs the UI gallery can open. */
enum class DialogIdentifier {
    IMAGE_SEARCH_TIPS,
    KLARNA_RESELL,
    UPDATE_APP,
}

/** The UI gallery's expandable sections. */
enum class UiGallerySection {
    BOTTOM_SHEETS,
    TEXTS,
    DIALOGS,
    DRAG_AND_DROP,
}

/** The Material typography styles the gallery's branded-text sample can show. */
enum class TextStyleIdentifier {
    H1, H2, H3, H4, H5, H6, Body1, Body2,
}
