// Stand-in for Firebase Auth's FirebaseUser (com.google.firebase.auth): the signed-in user and its ID token.
package com.google.firebase.auth

import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

class FirebaseUser internal constructor(val uid: String) {

    /** An unsigned JWT naming this user, valid for an hour. */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val now = System.currentTimeMillis() / 1000
        val header = JSONObject().put("alg", "none").put("typ", "JWT")
        val payload = JSONObject().put("sub", uid).put("user_id", uid).put("iat", now).put("exp", now + 3600)
        return Tasks.forResult(GetTokenResult(encode(header) + "." + encode(payload) + "."))
    }

    private fun encode(json: JSONObject): String =
        Base64.encodeToString(json.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    override fun toString(): String = "FirebaseUser($uid)"
}
