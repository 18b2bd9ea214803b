package app.extensions

/**
 * Helper method to return [true] if the Boolean? is true and [false] if null or false.
 *
 * @return boolean value
 */
internal fun Boolean?.isTrue(): Boolean {
    // Null counts as false.
    return this == true
}
