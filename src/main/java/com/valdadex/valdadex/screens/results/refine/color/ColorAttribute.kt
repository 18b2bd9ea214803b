package com.valdadex.valdadex.screens.results.refine.color

/**
 * Model class which stores details about color pill creation
 *
 */
data class ColorAttribute(
    val name: String = "",
    val value: String = "",
    val color: String = "",
    val colorStyle: String = "") {
    companion object {
        const val ATTRIBUTE_KEY = "attr_color"
    }

    /**
     * Lists the same four fields as the generated data-class text, under this fixed prefix.
     */
    override fun toString() =
        ("ColorAttribute: name: $name, value: $value, color: $color, colorStyle: $colorStyle")
}
