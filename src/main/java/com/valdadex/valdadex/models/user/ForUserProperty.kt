/*
 * Exposes UserFeedback.forUser, a nullable User link, as a mutable reference that takes its
 * receiver on each call.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ForUserProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "forUser", "getForUser()Lcom/valdadex/valdadex/models/user/User;", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).forUser

  /**
   * Null is accepted and stored as is.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).forUser = value as User?
  }
}
