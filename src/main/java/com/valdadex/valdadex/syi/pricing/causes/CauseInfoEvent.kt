/*
 * A CausesEvent singleton, so every use is one instance with no data.
 */
package com.valdadex.valdadex.syi.pricing.causes

object CauseInfoEvent : CausesEvent()
