/*
 * Abstraction answering a single yes-or-no query about picture-in-picture.
 */
package com.valdadex.valdadex.domain

interface SystemProvider {
    fun hasPictureInPicture(): Boolean
}
