package com.selviren.mobile.sdk.core.util

import java.util.Locale

/** Trimmed and lower-cased, for comparing schemes and similar names. */
internal fun String.normalize(): String = trim().lowercase(Locale.ROOT)

/** Without any trailing [char]s. */
internal fun String.removeTrailing(char: Char): String = trimEnd(char)

/** Without the leading [prefix], where it has it. */
internal fun String.stripPrefix(prefix: String): String = removePrefix(prefix)
