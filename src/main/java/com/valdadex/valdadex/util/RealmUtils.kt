package com.valdadex.valdadex.util

import io.realm.RealmList
import io.realm.RealmModel

object RealmUtils {

    /**
     * Null counts as invalid, so callers need no separate null check.
     */
    @JvmStatic
    fun isValid(realmObject: RealmModel?): Boolean {
        return realmObject != null && realmObject.isValid
    }

    @JvmStatic
    fun isValid(realmList: RealmList<*>?): Boolean {
        return realmList != null && realmList.isValid
    }

    /** Lists of the realm-kotlin models are always usable; only null counts as invalid. */
    @JvmStatic
    fun isValid(realmList: io.realm.kotlin.types.RealmList<*>?): Boolean = realmList != null
}
