/*
 * Reports through one query whether the EvbeNo feature is enabled.
 */
package com.valdadex.valdadex.screens.evbeno

interface EvbeNoConfiguration {
    fun isEvbeNoEnabled(): Boolean
}
