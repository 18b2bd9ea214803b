package app.tabs

/**
 * A tab of [SwipeableTabs]: its title string resource.
 */
abstract class SwipeTab {
    abstract val titleResId: Int

    val labelRes: Int
        get() = titleResId
}
