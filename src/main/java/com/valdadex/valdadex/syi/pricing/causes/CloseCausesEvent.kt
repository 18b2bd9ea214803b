/*
 * Stateless singleton CausesEvent; being an object, every use is one instance.
 */
package com.valdadex.valdadex.syi.pricing.causes

object CloseCausesEvent : CausesEvent()
