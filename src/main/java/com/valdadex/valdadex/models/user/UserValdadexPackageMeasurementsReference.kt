package com.valdadex.valdadex.models.user

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object UserValdadexPackageMeasurementsReference : MutablePropertyReference1Impl(
    User::class.java,
    "valdadexPackageMeasurements",
    "getValdadexPackageMeasurements()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as User).valdadexPackageMeasurements
    }

    /**
     * Any RealmList passes regardless of element type. Unchecked elements fail only when later
     * read as ValdadexPackageMeasurements.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).valdadexPackageMeasurements = value as RealmList<ValdadexPackagingMeasurement>
    }
}
