package com.valdadex.valdadex.data.entities.valdadex.causes

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import json.JsonObject

class Cause : RealmObject {

  /**
   * Serializes only the id; every other field is left out of the JSON.
   */
  fun asJson(): JsonObject =
    JsonObject().with("id", id)

  /**
   * Unique Realm key, so two Causes left at 0 collide.
   */
  @PrimaryKey
  var id: Long = 0

  var slug: String = ""

  var name: String = ""

  var logoUrl: String? = null

  var heroUrl: String? = null

  var description: String = ""

  var totalRaised: Int = 0

  var isTrending: Boolean = false

  var adUnitId: String? = null

  var sponsoredShippingProviders: RealmList<String> = realmListOf<String>()
}
