package app.feedback2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import ui.bottomsheet.BaseSheetFragment
import ui.bottomsheet.ScreenPresenter
import ui.dropdown.NotificationDropdown

/**
 * A bottom sheet whose presenter is [viewModel] and whose content is [binding]: the subclass
 * assigns [binding] in [inflateBinding] and sets up its views in [setupViews].
 */
abstract class BindingFragment<B : ViewBinding> : BaseSheetFragment<B>() {
    abstract val viewModel: ScreenPresenter<*>

    @get:JvmName("getContentBinding")
    @set:JvmName("setContentBinding")
    lateinit var binding: B

    private var subtitle: String? = null
    private var message: String? = null

    abstract fun inflateBinding()

    abstract fun setupViews()

    override fun getController(): ScreenPresenter<*> = viewModel

    override fun setupContent() {
        inflateBinding()
        setBinding(binding)
        setupViews()
    }

    override fun setupListeners() = Unit

    protected fun setSubtitle(text: String?) {
        subtitle = text
    }

    protected fun setMessage(text: String?) {
        message = text
    }

    /** The subtitle and the message, when set, are shown above the content once it is added. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = binding.root.parent as? ViewGroup ?: return
        listOfNotNull(subtitle, message).forEachIndexed { index, text ->
            container.addView(TextView(requireContext()).also { it.text = text }, index)
        }
    }

    protected fun showDialog(message: String) {
        NotificationDropdown.successDropdown().showTitleText(null, message, requireActivity())
    }

    protected fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
