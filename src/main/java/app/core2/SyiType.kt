/*
 * ViewEvent wrapping one ContentAction; equality and copy follow that value.
 */
package app.core2

import app.syi.edit.ContentAction

data class SyiType(val type: ContentAction) : ViewEvent
