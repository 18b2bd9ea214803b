/*
 * Unbound mutable property reference to the Boolean User.isOnboardedToTShirtShippingSizes; the
 * descriptor keeps the is-prefixed getter name, with Z as its boolean return.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object UserIsOnboardedToTShirtShippingSizesReference : MutablePropertyReference1Impl(
    User::class.java,
    "isOnboardedToTShirtShippingSizes",
    "isOnboardedToTShirtShippingSizes()Z",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as User).isOnboardedToTShirtShippingSizes
    }

    /**
     * A null or non-Boolean value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).isOnboardedToTShirtShippingSizes = value as Boolean
    }
}
