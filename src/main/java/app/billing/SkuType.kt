package app.billing

/** The paid add-ons a listing can get; [id] is the add-on's part of a Play product id. */
enum class SkuType(val id: String) {
    ReservationPrice("reserveprice"),
    Highlight("highlight"),
    RankUp("promoted")
}
