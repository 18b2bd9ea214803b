/*
 * Property reference for DraftContent.selectedSizeCategory, a nullable String. Get and set go
 * straight to the field after casting the receiver, and set accepts null.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SelectedSizeCategoryProperty : MutablePropertyReference1Impl(DraftContent::class.java, "selectedSizeCategory", "getSelectedSizeCategory()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).selectedSizeCategory

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).selectedSizeCategory = value as String?
    }
}
