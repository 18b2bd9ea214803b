/*
 * Mutable reference to UserFeedback.fromUser, where get returns the linked User or null.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FromUserProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "fromUser", "getFromUser()Lcom/valdadex/valdadex/models/user/User;", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).fromUser

  /**
   * Because the cast targets User?, passing null clears the link instead of throwing.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).fromUser = value as User?
  }
}
