/*
 * Wraps a list of integer ids in a single items field.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.restart

class ItemListingIdsBody(val items: List<Int>)
