/*
 * Unchecked exception with no message or cause of its own.
 */
package com.valdadex.valdadex.components.categorypicker.draftcategorypicker

class NoSuchRecyclerItemTypeException : RuntimeException()
