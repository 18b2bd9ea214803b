/*
 * Steps of the listing flow, with a separate step for editing.
 */
package com.valdadex.valdadex.syi

enum class SyiNavigationState {
	DETAILS,
	PREVIEW,
	CONFIRMATION,
	EDIT
}
