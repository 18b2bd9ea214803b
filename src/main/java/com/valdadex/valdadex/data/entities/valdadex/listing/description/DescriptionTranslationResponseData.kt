/*
 * Carries a translated description with its provider name and a nullable list of
 * AdditionalDescription entries; every field may be null.
 */
package com.valdadex.valdadex.data.entities.valdadex.listing.description

import java.util.ArrayList

data class DescriptionTranslationResponseData(val descriptionTranslationProvider: String?,
                                              val description: String?,
                                              val additionalDescriptions: ArrayList<AdditionalDescription>?)
