/*
 * Immutable state holding the help sections, which are empty by default, and a preset video URL.
 */
package app.help

data class HelpInfoState(
    val sections: List<HelpSection> = emptyList(),
    val videoUrl: String = "https://cdn.example/videos/sell-guide.mp4"
)
