/*
 * Generic envelope around a payload of type T, with code, message and a total count.
 */
package com.valdadex.valdadex.data.entities.valdadex

class ValdadexBaseResponse<T>(
    val code: String? = null,
    val message: String? = null,
    val data: T? = null,
    val totalCount: Int = 0
)
