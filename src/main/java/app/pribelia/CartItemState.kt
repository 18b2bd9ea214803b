package app.pribelia

/** An item in the shopping cart; only its listing id is kept. */
data class CartItemState(val id: Int)
