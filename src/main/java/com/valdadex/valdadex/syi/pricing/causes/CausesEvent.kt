/*
 * Declares an empty sealed class whose subclasses must share its package and module.
 */
package com.valdadex.valdadex.syi.pricing.causes

sealed class CausesEvent
