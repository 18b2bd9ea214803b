/*
 * Reads and writes UserFeedback.removeValdadexLink on whatever UserFeedback is passed to get or
 * set.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RemoveValdadexLinkProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "removeValdadexLink", "getRemoveValdadexLink()Ljava/lang/String;", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).removeValdadexLink

  /**
   * Only String values pass, and null or other types throw before the field changes.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).removeValdadexLink = value as String
  }
}
