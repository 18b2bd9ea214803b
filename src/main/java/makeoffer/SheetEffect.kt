/*
 * One-off commands the offer sheet turns into an info sheet or messages.
 */
package makeoffer

sealed interface SheetEffect {
    data class ShowConversionNotice(val currency: String) : SheetEffect
    data class ShowError(val title: String, val message: String?) : SheetEffect
    data class ShowSuccess(val title: String, val message: String?) : SheetEffect
}
