/*
 * Turns CauseTagData into managed CauseTag objects inside a Realm write transaction, inserting or
 * updating each one by its id.
 */
@file:JvmName("CauseTagKt")

package com.valdadex.valdadex.data.entities.valdadex.causes

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList

fun MutableRealm.causeTag(causeTagData: CauseTagData): CauseTag {
    val tag = CauseTag()
    tag.id = causeTagData.id
    tag.name = causeTagData.name.orEmpty()
    tag.causeIds = causeTagData.causeIds?.toRealmList() ?: realmListOf()
    // UpdatePolicy.ALL overwrites a stored tag that has the same id rather than failing on the
    // duplicate primary key.
    return copyToRealm(tag, updatePolicy = UpdatePolicy.ALL)
}

/**
 * If two entries share an id, the later entry's values are the ones stored.
 */
fun MutableRealm.causeTags(causeTags: List<CauseTagData>) {
    causeTags.forEach {
        causeTag(it)
    }
}
