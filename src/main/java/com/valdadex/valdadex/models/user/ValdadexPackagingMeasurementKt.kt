/*
 * Turns an optional JSON object into a ValdadexPackagingMeasurement inside a Realm write scope.
 * The two string fields are read first, then getOrCreate receives the first stored measurement
 * matching both values and a factory for a new one.
 */
@file:JvmName("ValdadexPackagingMeasurementKt")

package com.valdadex.valdadex.models.user

import api.GsonObjectWrapper
import app.core.getOrCreate
import io.realm.kotlin.ext.query
import realm.RealmWriteScope

fun RealmWriteScope.valdadexPackagingMeasurementFromJson(json: GsonObjectWrapper?): ValdadexPackagingMeasurement? =
  if (json == null) {
    null
  } else {
    // A missing key yields null, so the query then matches a stored measurement whose field is
    // also null.
    val sizeCategory = json.getStringOrFallback("sizeCategory", null)
    val information = json.getStringOrFallback("information", null)

    // Reuses a stored measurement with the same values, otherwise creates one
    getOrCreate(
      query<ValdadexPackagingMeasurement>(
        "sizeCategory == $0 AND information == $1",
        sizeCategory,
        information,
      ).first(),
      {
        ValdadexPackagingMeasurement().apply {
          this.sizeCategory = sizeCategory
          this.information = information
        }
      },
    )
  }
