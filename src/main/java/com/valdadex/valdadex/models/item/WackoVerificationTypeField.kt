package com.valdadex.valdadex.models.item

// Mutable reference to ItemListing.wackoVerificationType.
internal val wackoVerificationTypeField = ItemListing::wackoVerificationType
