/*
 * Overrides PollResponse's status with a nullable string that defaults to null.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.splitorder

import com.valdadex.valdadex.data.entities.valdadex.core.PollResponse

class SplitOrderStatusResponse(override val status: String? = null) : PollResponse()
