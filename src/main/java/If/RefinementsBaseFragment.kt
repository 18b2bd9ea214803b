package If

import androidx.fragment.app.Fragment
import app.core.KeyboardUtils

/** The refinement bar's base: gives the screen whose keyboard closes before a sheet opens. */
internal abstract class RefinementsBaseFragment : Fragment() {

    /** This fragment while it is attached to its screen, otherwise null. */
    protected fun keyboardHost(): RefinementsBaseFragment? = takeIf { isAdded }

    fun hideKeyboard() = KeyboardUtils.hideKeyboard(activity?.currentFocus ?: view)
}
