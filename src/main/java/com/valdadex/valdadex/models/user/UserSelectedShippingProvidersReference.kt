/*
 * Unbound mutable property reference to User.selectedShippingProviders, a RealmList of
 * UserSettingsShippingProvider, with the User as receiver on each call.
 */
package com.valdadex.valdadex.models.user

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object UserSelectedShippingProvidersReference : MutablePropertyReference1Impl(
    User::class.java,
    "selectedShippingProviders",
    "getSelectedShippingProviders()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as User).selectedShippingProviders
    }

    /**
     * The cast checks only RealmList, not its elements, which are erased at runtime.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).selectedShippingProviders = value as RealmList<UserSettingsShippingProvider>
    }
}
