package com.valdadex.valdadex.util

/** The index of the last digit in the text, or -1 when it has none. */
fun String.indexOfLastDigit(): Int = indexOfLast { it.isDigit() }
