/*
 * Draft action that opens the templates, with an optional promo code.
 */
package app.listing4

data class OpenTemplates(val promoCode: String?) : DraftAction
