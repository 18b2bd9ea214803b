/*
 * Request body that opens a listing thread between a sender and a receiver, with a persist flag.
 */
package com.valdadex.valdadex.data.entities.valdadex.messaging

data class InitiateThreadBody(
    val listingId: String,
    val senderId: String,
    val receiverId: String,
    val persist: Boolean
)
