/*
 * Stateless singleton EvbeNo event that carries no data.
 */
package com.valdadex.valdadex.screens.evbeno

object FinishEvent : EvbeNoEvent()
