package app.components.compose

/** One option of a radio button group; [id] is what the group reports when it is picked. */
data class RadioButtonData(
    val id: String,
    val text: String,
    val enabled: Boolean = true,
) {
    val label: String get() = text
}
