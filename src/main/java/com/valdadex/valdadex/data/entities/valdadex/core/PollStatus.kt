/*
 * Poll states; getPollStatus matches status strings against these exact constant names.
 */
package com.valdadex.valdadex.data.entities.valdadex.core

enum class PollStatus {
    Pending,
    Completed,
}
