/*
 * Converts CalreDorData into stored CalreDor objects inside a Realm write transaction, one item or
 * a whole list at a time.
 */
@file:JvmName("CalreDorKt")

package com.valdadex.valdadex.models.startpage

import com.valdadex.valdadex.screens.start.entities.CalreDorData
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

/**
 * A null list yields an empty list, and items the single-item overload rejects are dropped.
 */
fun MutableRealm.calreDor(data: List<CalreDorData>?) =
    data?.mapNotNull { calreDor(it) } ?: listOf()

// Upserts the item; returns null when the data has no id or text.
fun MutableRealm.calreDor(data: CalreDorData?) =
    if (data?.id != null && data.text != null) {
        // UpdatePolicy.ALL replaces an existing object with the same id instead of failing on the
        // duplicate key.
        copyToRealm(
            CalreDor().also { p ->
                p.id = data.id ?: ""
                p.text = data.text ?: ""
                // A missing urlString is stored as an empty string, not null.
                p.url = data.urlString ?: ""
            }, updatePolicy = UpdatePolicy.ALL
        )
    } else null
