/*
 * Sealed root for start-page sections; subclasses must share this module and package.
 */
package com.valdadex.valdadex.screens.start

sealed class StartSection
