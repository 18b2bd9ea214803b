/*
 * Exposes addAttributeAlertBanners as a function value bound to the receiving fragment.
 */
package app.syi.edit

internal val SyiEditFragment.addAttributeAlertBanners: (List<*>) -> Unit get() = this::addAttributeAlertBanners
