/*
 * Property reference to DraftContent.suggestedAttributeValues, a RealmList of AttributeValue
 * shaped like appliedAttributeValues. Set assigns a non-null RealmList, and the cast leaves its
 * element type unchecked because generics are erased.
 */
package com.valdadex.valdadex.models.drafts

import com.valdadex.valdadex.models.attributes.AttributeValue
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SuggestedAttributeValuesProperty : MutablePropertyReference1Impl(DraftContent::class.java, "suggestedAttributeValues", "getSuggestedAttributeValues()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).suggestedAttributeValues

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).suggestedAttributeValues = value as RealmList<AttributeValue>
    }
}
