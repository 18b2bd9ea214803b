package app.offers

/** What the seller (or, for a counter-offer, the buyer) does with an offer in the chat; OfferActionSheet confirms it. */
enum class OfferAction { AcceptAction, DeclineAction, UnavailableAction, CounterAction }
