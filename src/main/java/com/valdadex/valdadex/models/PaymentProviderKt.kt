/*
 * Turns a JSON wrapper into a PaymentProvider copied into Realm. It returns null when the wrapper
 * is null or provider is blank.
 */
package com.valdadex.valdadex.models

import realm.RealmWriteScope
import realm.WriteMode
import api.GsonObjectWrapper
import app.text2.TextUtils2

fun RealmWriteScope.paymentProvider(json: GsonObjectWrapper?): PaymentProvider? {
    if (json == null) {
        return null
    }

    val provider = json.getString("provider")

    // provider is the primary key, so blank values are rejected.
    if (TextUtils2.isBlankOrNull(provider)) {
        return null
    }

    val paymentProvider = PaymentProvider().apply {
        this.provider = provider
        this.name = json.getStringOrDefault("name", "")
    }

    return copyToRealm(paymentProvider, WriteMode.ALL)
}
