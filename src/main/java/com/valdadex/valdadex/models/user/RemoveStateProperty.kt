/*
 * Exposes UserFeedback.removeState as a mutable String property reference.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RemoveStateProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "removeState", "getRemoveState()Ljava/lang/String;", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).removeState

  /**
   * A null value fails the non-null String cast, and nothing is written.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).removeState = value as String
  }
}
