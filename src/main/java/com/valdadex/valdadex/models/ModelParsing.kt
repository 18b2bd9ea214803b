package com.valdadex.valdadex.models

import api.GsonObjectWrapper
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.models.user.User
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.ext.query
import push.UserEligibility

/** The signed-in member as stored: the user flagged isMe. */
fun TypedRealm.meUser(): User? = query<User>("isMe == $0", true).first().find()

/** Tells the signed-in member apart by the stored isMe flag. */
object StoredMe : UserEligibility {
    override fun isEligible(user: User?): Boolean = user != null && user.isMe
}

/** The same JSON under the wrapper that the parsers read. */
fun GsonObject?.wrapped(): GsonObjectWrapper = GsonObjectWrapper(this?.baseObject)
