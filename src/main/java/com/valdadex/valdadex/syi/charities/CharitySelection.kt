/*
 * Pairs a charity with whether its row shows as selected.
 */
package com.valdadex.valdadex.syi.charities

import com.valdadex.valdadex.models.charity.Charity

data class CharitySelection(val charity: Charity, var selected: Boolean)
