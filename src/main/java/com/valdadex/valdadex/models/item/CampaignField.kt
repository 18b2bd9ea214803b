package com.valdadex.valdadex.models.item

// Mutable reference to ItemListing.campaign.
internal val campaignField = ItemListing::campaign
