/*
 * Hands out Realm instances: one cached instance for UI use and a fresh instance per background
 * call, which closeBg closes only off the main thread.
 */
package com.valdadex.valdadex.data

import android.os.Looper
import io.realm.Realm
import kotlin.jvm.JvmStatic

object RealmManager {
    private var realm: Realm? = null

    @JvmStatic
    fun uiRealm(): Realm {
        if (realm == null) {
            realm = Realm.getDefaultInstance()
        }
        return checkNotNull(realm)
    }

    @JvmStatic
    fun bgRealm(): Realm {
        return Realm.getDefaultInstance()
    }

    @JvmStatic
    fun closeBg(realm: Realm) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            realm.close()
        }
    }
}
