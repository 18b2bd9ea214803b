/*
 * Unbound property reference for UserFeedback._date, which holds a RealmInstant, and get returns
 * that value unchanged.
 */
package com.valdadex.valdadex.models.user

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DateProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "_date", "get_date()Lio/realm/kotlin/types/RealmInstant;", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback)._date

  /**
   * A null or non-RealmInstant value throws at the cast.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback)._date = value as RealmInstant
  }
}
