/*
 * Request body naming a thread and a flag for archiving it.
 */
package com.valdadex.valdadex.data.entities.valdadex.messaging

data class ArchiveThreadBody(val threadId: String, val archive: Boolean)
