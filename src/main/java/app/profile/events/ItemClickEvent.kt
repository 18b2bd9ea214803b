/*
 * Click event whose deep link, when null, makes the click do nothing.
 */
package app.profile.events

data class ItemClickEvent(val deepLinkUrl: String?) : EventsContract {
    override fun toString(): String = "ItemClick(deepLinkUrl=$deepLinkUrl)"
}
