package com.valdadex.valdadex.models.item

/**
 * Casts [this] to the type the call site expects, such as a typed RealmList
 * whose element type the field references do not spell out.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T> Any?.castTo(): T = this as T
