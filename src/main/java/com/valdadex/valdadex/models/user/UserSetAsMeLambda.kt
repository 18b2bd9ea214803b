/*
 * Callable of arity one that sets isMe to false on the User it receives.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object UserSetAsMeLambda : Lambda<Unit>(1), Function1<User, Unit> {
    override operator fun invoke(it: User) {
        it.isMe = false
    }
}
