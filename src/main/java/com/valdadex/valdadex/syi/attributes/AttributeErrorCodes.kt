/*
 * String constants used as attribute error codes.
 */
package com.valdadex.valdadex.syi.attributes

object AttributeErrorCodes {
    const val BUTTON = "BUTTON"
    const val COLOR = "COLOR"
    const val BRAND = "BRAND"
}
