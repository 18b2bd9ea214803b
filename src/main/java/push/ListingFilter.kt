/*
 * Filters for bid listings; only outbid carries a system message group.
 */
package push

import com.valdadex.valdadex.data.entities.valdadex.user.SystemMessageData

enum class ListingFilter(val group: SystemMessageData.Group? = null) {
    all,
    leading,
    outbid(SystemMessageData.Group.BuyingOutbid),
    hidden
}
