/*
 * Sealed base of EvbeNo events, letting when-expressions over them be exhaustive.
 */
package com.valdadex.valdadex.screens.evbeno

sealed class EvbeNoEvent
