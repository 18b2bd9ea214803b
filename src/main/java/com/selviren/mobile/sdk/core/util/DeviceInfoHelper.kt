package com.selviren.mobile.sdk.core.util

import android.content.Context
import java.lang.ref.WeakReference

/** Facts about the app the SDK runs in, from the context the SDK was started with. */
internal object DeviceInfoHelper {
    private var context = WeakReference<Context>(null)

    fun setContext(context: Context) {
        this.context = WeakReference(context.applicationContext ?: context)
    }

    fun getAppPackageName(): String? = context.get()?.packageName
}
