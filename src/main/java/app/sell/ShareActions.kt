/*
 * Declares these ShareAction cases as singletons with no data, so each one is told apart by its
 * type alone.
 */
package app.sell

data object OpenListing : ShareAction()
data object SelectListing : ShareAction()
data object ShippingHelp : ShareAction()
data object FeesDialog : ShareAction()
data object Dismiss : ShareAction()
data object Finish : ShareAction()
data object Clear : ShareAction()
data object SimilarDraft : ShareAction()
data object RefreshPublishedCount : ShareAction()
