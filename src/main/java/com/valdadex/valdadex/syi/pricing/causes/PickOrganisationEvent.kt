/*
 * Single shared CausesEvent instance carrying no fields of its own.
 */
package com.valdadex.valdadex.syi.pricing.causes

object PickOrganisationEvent : CausesEvent()
