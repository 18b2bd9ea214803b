/*
 * Property reference to DraftContent.appliedAttributeValues, a RealmList of AttributeValue. Set
 * assigns a new list to the field. Its cast checks only the RealmList type, because the
 * AttributeValue element type is erased at runtime, and a null value fails the cast.
 */
package com.valdadex.valdadex.models.drafts

import com.valdadex.valdadex.models.attributes.AttributeValue
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AppliedAttributeValuesProperty : MutablePropertyReference1Impl(DraftContent::class.java, "appliedAttributeValues", "getAppliedAttributeValues()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).appliedAttributeValues

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).appliedAttributeValues = value as RealmList<AttributeValue>
    }
}
