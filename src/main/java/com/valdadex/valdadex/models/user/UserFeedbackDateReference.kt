/*
 * Bound reference to UserFeedback._date, where the receiver is fixed at construction, so get and
 * set take no target argument.
 */
package com.valdadex.valdadex.models.user

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class UserFeedbackDateReference(
  receiver: Any?,
) : MutablePropertyReference0Impl(receiver, UserFeedback::class.java, "_date", "get_date()Lio/realm/kotlin/types/RealmInstant;", 0) {
  public override fun `get`(): Any? = (receiver as UserFeedback)._date

  /**
   * Rejects null or non-RealmInstant values at the cast.
   */
  public override fun `set`(`value`: Any?) {
    (receiver as UserFeedback)._date = value as RealmInstant
  }
}
