/*
 * Exposes addCategoryAlertBanners as a function value bound to the receiving fragment.
 */
package app.syi.edit

internal val SyiEditFragment.addCategoryAlertBanners: (List<*>) -> Unit get() = this::addCategoryAlertBanners
