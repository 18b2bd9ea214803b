/*
 * Navigation hooks for the listing flow's preview and confirmation steps.
 */
package com.valdadex.valdadex.syi

interface SyiNavigationController {
	fun showPreview(isEditMode: Boolean)
	fun showConfirmation()
}
