/*
 * Mutable property reference for User.userId that reads and writes the field through direct casts
 * of the receiver.
 */
package app.search2

import com.valdadex.valdadex.models.user.User
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserIdProperty : MutablePropertyReference1Impl(
    User::class.java, "userId", "getUserId()I", 0,
) {
    override operator fun get(receiver: Any?): Any? {
        return (receiver as User).userId
    }

    /**
     * Any Number is accepted and converted with toInt, so a Long or Double value is truncated.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).userId = (value as Number).toInt()
    }
}
