package app.splitorder

/** A created split's payload: [text] is the new purchase order's id, whose status is then read. */
data class ProfileSection(val text: String)
