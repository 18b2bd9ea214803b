/*
 * Reports whether a URL contains a match for any blacklist pattern, ignoring case, where * matches
 * any run of characters.
 */
package com.selviren.mobile.sdk.core.hybrid

import com.selviren.mobile.sdk.core.di.SdkComponent
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

class BlacklistUrlsController(parentComponent: SdkComponent) : SdkComponent {

    private fun String.escapeRegex(): String {
        var escapedValue = this
        listOf("\\", ".", "+", "?", "^", "$", "(", ")", "[", "]", "{", "}", "|").forEach { symbol ->
            escapedValue = escapedValue.replace(symbol, "\\$symbol")
        }
        return escapedValue
    }

    fun isBlacklisted(url: String, blacklist: ArrayList<String>?): Boolean {
        return blacklist?.any {
            runCatching {
                // Backslash is escaped first, so later escapes are not doubled, and * is left
                // alone so it can become .*; for example, a.b* becomes a\.b.* and a pattern that
                // fails to compile counts as no match.
                val pattern = it.escapeRegex().replace("*", ".*")
                url.contains(Regex(pattern, RegexOption.IGNORE_CASE))
            }.getOrNull() ?: false
        } ?: false
    }

    override var parentComponent: SdkComponent? by WeakReferenceDelegate(parentComponent)
}
