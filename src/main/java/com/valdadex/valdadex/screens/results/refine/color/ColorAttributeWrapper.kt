package com.valdadex.valdadex.screens.results.refine.color

/**
 * Model class which holds reference to color attributes list
 *
 */
data class ColorAttributeWrapper(val attributeValues: MutableList<ColorAttribute>)
