/*
 * Parcelable provider with ProviderOption entries; options defaults to empty when omitted but may
 * be null.
 */
package com.valdadex.valdadex.data.entities.valdadex.me

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VerificationProvider(
    val id: String?,
    val name: String?,
    val isPrimary: Boolean?,
    val options: List<ProviderOption>? = emptyList()
) : Parcelable
