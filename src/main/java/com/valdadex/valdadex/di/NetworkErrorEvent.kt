/*
 * Stateless network-error signal; one shared object, equal only to itself.
 */
package com.valdadex.valdadex.di

object NetworkErrorEvent : ValdadexEvent()
