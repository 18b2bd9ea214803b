/*
 * Top-level string constants naming colour kinds, including three gradient metals.
 */
package com.valdadex.valdadex.models.attributes

const val WHITE = "white"
const val MULTI = "multi"
const val GRADIENT_GOLD = "gold"
const val GRADIENT_SILVER = "silver"
const val GRADIENT_BRONZE = "bronze"
