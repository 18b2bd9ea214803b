/*
 * Declares a sealed action root whose body defines no members.
 */
package app.itemlisting.viewmodel

sealed class SealedListingAction {

}
