/*
 * Effect sent to open the non-null deep link of a clicked item.
 */
package app.profile.events

data class OpenDeeplinkAction(val url: String) : BlockedMemberAdapter {
    override fun toString(): String = "OpenDeeplink(url=$url)"
}
