package com.valdadex.valdadex.models.user

import io.realm.kotlin.types.RealmObject as RealmEntity

/**
 * Realm object holding an optional size category and an optional information text.
 */
open class ValdadexPackagingMeasurement : RealmEntity {
  var sizeCategory: String? = null
  var information: String? = null
}
