/*
 * Unbound mutable property reference to User.availableShippingProviders, a RealmList of
 * UserSettingsShippingProvider; get and set take the User as receiver.
 */
package com.valdadex.valdadex.models.user

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object UserAvailableShippingProvidersReference : MutablePropertyReference1Impl(
    User::class.java,
    "availableShippingProviders",
    "getAvailableShippingProviders()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as User).availableShippingProviders
    }

    /**
     * The cast checks only RealmList, since element types are erased, so any RealmList gets
     * through.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).availableShippingProviders = value as RealmList<UserSettingsShippingProvider>
    }
}
