package app.feedback4

import androidx.viewbinding.ViewBinding
import app.core.ListenerRegistry
import ui.bottomsheet.BaseSheetFragment

/**
 * A [BaseSheetFragment] whose content is a typed [binding]. The title, the confirm button (its text
 * is the banner text, [setStyleEnable] picks the primary style) and the cancel button (the report
 * text; null hides it) are set through these members.
 */
abstract class BindingBottomSheet<B : ViewBinding> : BaseSheetFragment<B>() {
    @Suppress("UNCHECKED_CAST")
    protected var binding: B
        @JvmName("getTypedBinding") get() = getBinding() as B
        @JvmName("setTypedBinding") set(value) = setBinding(value)

    protected var keyboardWatcher: ListenerRegistry? = null
        @JvmName("assignKeyboardWatcher") set(value) {
            field = value
            value?.let { setKeyboardWatcher(it) }
        }

    protected var title: String? = null
        @JvmName("assignTitle") set(value) {
            field = value
            setTitle(value)
        }

    protected var positiveButtonEnabled: Boolean = true
        set(value) {
            field = value
            setButtonsEnabled(value)
        }

    private var isPrimaryStyle = true

    protected fun setStyleEnable(isPrimary: Boolean) {
        isPrimaryStyle = isPrimary
    }

    protected fun showReport(text: String?) = setNegativeButton(text)

    protected fun showBannerText(text: String?) {
        setPositiveButton(text, isPrimaryStyle)
        setButtonsEnabled(positiveButtonEnabled)
    }
}
