/*
 * Immutable title, text and expanded flag for one help entry.
 */
package app.help

data class HelpSection(
    val title: String,
    val description: String,
    val lineSpacingExtraPx: Float = -1f,
    val isExpanded: Boolean = false,
)
