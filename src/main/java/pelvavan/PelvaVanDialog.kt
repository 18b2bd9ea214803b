/*
 * Shows a list of sort options and reports the one the user picks. The view model supplies the
 * title and the rows through selectLiveData. Each row click becomes a SortSelectedEvent sent to
 * the view model, which emits the chosen sort on selectedSortType. This fragment passes that sort
 * to sortListener, and every emission of mainStore dismisses it.
 */
package pelvavan

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerBinding
import com.valdadex.valdadex.components.DividerItemDecoration
import com.valdadex.valdadex.models.search.SortType
import dagger.hilt.android.AndroidEntryPoint
import app.adapter.RefinementAdapter

@AndroidEntryPoint
class PelvaVanDialog : HiltBaseFragment<RecyclerBinding> () {

    private val viewModel: PelvaVanViewModel by viewModels()

    private val adapter = RefinementAdapter()

    override fun getController(): PelvaVanViewModel = viewModel

    var sortListener: ((SortType) -> Unit)? = null

    private fun setData(data: List<PelvaVanData>) {
        // Each row gets its own callback, so a click carries that row's intent to the view model
        // instead of being handled here.
        val items = data.map { identifiable ->
            PelvaVanItem(identifiable) { intent -> viewModel.onEvent(SortSelectedEvent(intent)) }
        }
        adapter.setItems(items)
    }

    override fun setupContent() {

        val binding = RecyclerBinding.inflate(inflater)

        binding.root.layoutManager = LinearLayoutManager(binding.root.context)

        binding.root.adapter = adapter

        val divider = DividerItemDecoration(requireContext())
        divider.setInsetStart(0)
        binding.root.addItemDecoration(divider)

        // The binding is handed over only after the recycler has its layout manager, adapter and
        // divider.
        setBinding(binding)
    }

    override fun setupListeners() {

        setCloseButtonEnabled(true)

        viewModel.selectLiveData(PelvaVanState::title)
            .observe(viewLifecycleOwner, this::setTitle)

        viewModel.selectLiveData(PelvaVanState::data)
            .observe(viewLifecycleOwner, this::setData)

        // With no listener set, the selected sort is dropped.
        viewModel.selectedSortType.observe(viewLifecycleOwner) { sort ->
            sortListener?.invoke (sort)
        }

        // The emitted value is ignored, so any emission closes the dialog.
        viewModel.mainStore.observe(viewLifecycleOwner) {
            dismiss()
        }
    }

    override fun shouldAdjustForKeyboard(): Boolean {
        return canCancel
    }

    private var canCancel = false

    companion object {

        /**
         * These argument keys must match the ones PelvaVanViewModel reads from SavedStateHandle.
         * A null or empty name selects the default sort.
         */
        fun newInstance(name: String?, isAscending: Boolean) =
            PelvaVanDialog().apply {
                arguments = Bundle().apply {
                    putString("arg_sort_name", name)
                    putBoolean("arg_sort_is_ascending", isAscending)
                }
            }
    }
}
