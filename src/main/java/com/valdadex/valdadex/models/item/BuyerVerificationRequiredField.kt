package com.valdadex.valdadex.models.item

// Mutable reference to ItemListing.isBuyerVerificationRequired.
internal val buyerVerificationRequiredField = ItemListing::isBuyerVerificationRequired
