/*
 * Reads the EvbeNo switch from the SharedPreferences key valdadex_shop, treating a missing key as
 * enabled.
 */
package com.valdadex.valdadex.screens.evbeno

import android.content.SharedPreferences

import javax.inject.Inject

class EvbeNoConfigurationLocal @Inject constructor(private val sharedPreferences: SharedPreferences) :
    EvbeNoConfiguration {

    override fun isEvbeNoEnabled(): Boolean {
        return sharedPreferences.getBoolean("valdadex_shop", true)
    }
}
