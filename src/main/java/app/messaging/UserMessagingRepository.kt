/*
 * Blocks or unblocks users and reports listings through the remote API, returning null on success
 * or a user-facing error message on failure. Blocking writes the local Realm user first and rolls
 * the flag back when the call fails. Reporting first checks Play availability and fetches an ID
 * token, then sends the token as a header with the request.
 */
package app.messaging

import io.realm.kotlin.Realm as j_2
import app.data.BaseDataSource
import app.data.BaseDataSourceInject
import app.extensions.fetchIdToken
import app.network.ValdadexApi
import app.push.GooglePlayManager
import app.realm.util.safeWrite
import app.resources2.R
import com.google.firebase.auth.FirebaseAuth
import com.valdadex.valdadex.data.entities.valdadex.messaging.ReportUserBody
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.models.user.user

class UserMessagingRepository(
    private val auth: FirebaseAuth,
    private val remote: ValdadexApi,
    private val googlePlayManager: GooglePlayManager,
    private val realm: j_2,
    baseDataSourceInject: BaseDataSourceInject,
) : BaseDataSource(baseDataSourceInject), MessageActions {
    override suspend fun updateThread(messageThread: MessageThread, block: Boolean): String? {
        val otherUser = messageThread.otherUser ?: return resources.getString(R.string.generic_error)

        // Written before the network call, so a failed call must undo it below; if no local user
        // is found, both writes do nothing.
        realm.safeWrite {
            user(otherUser.id)?.blocked = block
        }

        val apiCall = callWithAuth {
            if (block) remote.blockMember(otherUser.id) else remote.unblockMember(otherUser.id)
        }

        if (apiCall.isSuccess) {
            ReportHelper.trackBlockUser(block, messageThread)
        } else {
            // Revert the change
            realm.safeWrite {
                user(otherUser.id)?.blocked = !block
            }
        }
        // A non-empty server message is returned as is; an empty one falls back to the generic
        // error string.
        return if (!apiCall.isSuccess) {
            if (apiCall.message.isNotEmpty()) apiCall.message else resources.getString(R.string.generic_error)
        } else null
    }

    override suspend fun updateListing(
        reportType: Int,
        listing: ItemListing,
    ): String? {

        if (!googlePlayManager.isAvailable()) {
            return resources.getString(R.string.generic_error)
        }

        // A null token ends the report before any network call.
        val firebaseToken = fetchIdToken(auth) ?: return resources.getString(R.string.generic_error)

        val apiCall = callWithAuth {
            val headers = mapOf("x-firebase-token" to firebaseToken)
            val body = ReportUserBody(listing.id, reportType)
            remote.reportUser(headers, body)
        }

        return if (!apiCall.isSuccess) {
            if (apiCall.message.isNotEmpty()) apiCall.message else resources.getString(R.string.generic_error)
        } else null
    }
}
