/*
 * Reads and writes UserFeedback.translationsLanguageCode through a property reference that
 * receives the target object on each get or set call.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TranslationsLanguageCodeProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "translationsLanguageCode", "getTranslationsLanguageCode()Ljava/lang/String;", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).translationsLanguageCode

  /**
   * Null values throw at the String cast.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).translationsLanguageCode = value as String
  }
}
