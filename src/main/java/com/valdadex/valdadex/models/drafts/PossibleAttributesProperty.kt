/*
 * Property reference to DraftContent.possibleAttributes, a RealmList of Attribute. Set assigns a
 * non-null RealmList. The cast checks the RealmList type only, not each Attribute element, because
 * generics are erased.
 */
package com.valdadex.valdadex.models.drafts

import com.valdadex.valdadex.models.attributes.Attribute
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PossibleAttributesProperty : MutablePropertyReference1Impl(DraftContent::class.java, "possibleAttributes", "getPossibleAttributes()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).possibleAttributes

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).possibleAttributes = value as RealmList<Attribute>
    }
}
