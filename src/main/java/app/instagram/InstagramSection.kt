package app.instagram

/**
 * A titled section of Instagram items with an optional header image.
 *
 * @property id Unique identifier for the section
 * @property title Display title for the section header
 * @property headerUrl Optional URL for the section's header image
 * @property items The items shown in this section
 */
internal data class InstagramSection(
    val id: String,
    val title: String,
    val headerUrl: String?,
    val items: List<Any>
) {
    /**
     * Empty companion lets extensions be declared as InstagramSection.name() on the type itself.
     */
    companion object
}
