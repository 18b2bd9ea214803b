/*
 * Marker event with no data, a CausesEvent subtype, used by identity.
 */
package com.valdadex.valdadex.syi.pricing.causes

object ClearCausesEvent : CausesEvent()
