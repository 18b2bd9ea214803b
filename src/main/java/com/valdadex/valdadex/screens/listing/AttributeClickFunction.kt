/*
 * Turns the activity's static applyCategoryAttributesBridge call into a one-argument function
 * object, so it can be passed wherever an attribute-click callback is expected.
 */
package com.valdadex.valdadex.screens.listing

import app.actions.ItemListingDescriptionEvent

/**
 * Function wrapper for onAttributeClicked: (AttributeClick) -> Unit
 */
internal class AttributeClickFunction(private val activity: ItemListingActivity) :
    Function1<ItemListingDescriptionEvent.AttributeClick, Unit> {
    override operator fun invoke(event: ItemListingDescriptionEvent.AttributeClick) {
        ItemListingActivity.applyCategoryAttributesBridge(activity, event)
    }
}
