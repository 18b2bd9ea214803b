/*
 * Gives logout bottom sheets a view binding that lives as long as the view, a dismiss driven by
 * the presenter, and Hilt injection wired up by hand. On the first attach the host context is
 * wrapped once in the fragment's Hilt component, and getContext, the layout inflater and the
 * view-model factory all go through that component. The subclass must call bindContent inside
 * bindButtons, because onCreateView reads binding straight after.
 */
package app.logout

import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import ui.bottomsheet.ScreenPresenter

/**
 * Bottom sheet base for LogoutFragment: the subclass inflates its content in [bindButtons] and
 * hands it to [bindContent], then observes its presenter in [observeState]. The sheet closes when
 * the presenter's mainStore fires. View models come from Hilt, so the context is wrapped in the
 * fragment's component.
 */
abstract class BaseFragment<B : ViewBinding> : BottomSheetDialogFragment(), GeneratedComponentManagerHolder {
    abstract val fromAllSessions: Boolean
    protected abstract val viewModel: ScreenPresenter<*>

    protected abstract fun bindButtons()
    protected abstract fun observeState()

    private var _binding: B? = null
    /**
     * Throws if it is read before bindContent runs or after onDestroyView clears it, so subclasses
     * may use it only while the view exists.
     */
    protected val binding: B get() = _binding!!
    /**
     * Comes from onGetLayoutInflater below, so layouts a subclass inflates with it get the
     * Hilt-wrapped context.
     */
    protected val inflater: LayoutInflater get() = layoutInflater

    private var componentContext: ContextWrapper? = null
    private var disableGetContextFix = false
    private val componentManager by lazy { FragmentComponentManager(this) }

    protected fun bindContent(content: B) {
        _binding = content
    }

    /**
     * The inflater and container passed in go unused; the root is whatever bindContent received
     * during bindButtons.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindButtons()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
        // Any value from mainStore closes the sheet, and observing on the view lifecycle ends this
        // when the view is destroyed.
        viewModel.mainStore.observe(viewLifecycleOwner) { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the old views, which the fragment would otherwise keep
        // after its view is gone.
        _binding = null
    }

    protected fun showToast(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    protected fun showDialog(title: String, message: String) {
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
    }

    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // Before attach the framework context is null, and so is this result, unless the flag read
        // at attach turned the check off; in that case the stored wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) return null
        initializeComponentContext()
        return componentContext
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun componentManager(): FragmentComponentManager = componentManager

    /**
     * Hilt's factory wraps the default one, so view models made through this fragment get their
     * constructor dependencies from Hilt.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
