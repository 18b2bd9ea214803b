/*
 * Parcelable option whose id, type and name may each be null.
 */
package com.valdadex.valdadex.data.entities.valdadex.me

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProviderOption(
    val id: String?,
    val type: String?,
    val name: String?
) : Parcelable
