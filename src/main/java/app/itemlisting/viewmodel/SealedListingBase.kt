/*
 * Empty sealed base; subclasses must share its package and module.
 */
package app.itemlisting.viewmodel

sealed class SealedListingBase(
) {

}
