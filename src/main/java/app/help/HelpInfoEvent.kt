package app.help

/** What the help sheet's view reports to HelpViewModel. */
sealed class HelpInfoEvent {
    /** The section at [index] of the rendered list was tapped. */
    data class SectionToggled(val index: Int) : HelpInfoEvent()
    object VideoGuideClicked : HelpInfoEvent()
    object FaqClicked : HelpInfoEvent()
}

/** What HelpViewModel asks the help sheet to do. */
sealed class HelpInfoEffect {
    data class PlayVideo(val url: String?) : HelpInfoEffect()
    object ContactSupport : HelpInfoEffect()
}
