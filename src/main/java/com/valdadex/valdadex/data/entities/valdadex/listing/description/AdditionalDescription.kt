/*
 * Holds one extra description with an optional id, text and date; all three may be null.
 */
package com.valdadex.valdadex.data.entities.valdadex.listing.description

import java.util.Date

data class AdditionalDescription(val descriptionId: String?,
                                 val description: String?,
                                 val date: Date?)
