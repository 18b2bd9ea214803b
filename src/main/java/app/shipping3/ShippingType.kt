package app.shipping3

/** What the sheet edits: a listing draft, one sold item, or several sold items shipped together. */
enum class ShippingType { DRAFT, SHIPPING, COMBINED_SHIPPING }
