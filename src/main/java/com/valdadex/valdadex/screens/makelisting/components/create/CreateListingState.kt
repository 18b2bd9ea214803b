/*
 * Immutable snapshot of the create-listing screen: draft and template lists with their page, count
 * and increment values, plus a loading flag.
 */
package com.valdadex.valdadex.screens.makelisting.components.create

import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.ListingTemplate

/**
 * Lists default to null rather than empty, and every number starts at 0.
 */
data class CreateListingState(val draftsIncrement : Int = 0,
                              val drafts : List<ListingDraft>? = null,
                              val draftPage : Int = 0,
                              val draftCount : Int = 0,
                              val templatesIncrement : Int = 0,
                              val templates : List<ListingTemplate>? = null,
                              val templatePage : Int = 0,
                              val templateCount : Int = 0,
                              val isLoading : Boolean = false)
