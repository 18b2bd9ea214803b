package app.profile.block

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet on a view model and a view binding: [bindViews] inflates the binding and sets
 * [binding], then [observeViewModel] connects the view model's events and state to the views.
 */
abstract class BaseViewModelDialogFragment<B : ViewBinding> : BottomSheetDialogFragment() {

    protected abstract val viewModel: ViewModel

    lateinit var binding: B

    abstract fun bindViews()

    abstract fun observeViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    /** The view group that in-sheet messages are shown in: the sheet's own root. */
    fun viewGroup(): ViewGroup? = view as? ViewGroup
}
