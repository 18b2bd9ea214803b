/*
 * Shows a vertical list of causes for one tag through a CauseAdapter. The cause list comes from
 * this fragment's own results view model. The selected id, search text and highlight events come
 * from a view model shared with the parent fragment. The adapter must be created before the
 * observers are registered, and every observer is tied to the view lifecycle. A FocusCause event
 * that matches this fragment's tag triggers a delayed call on the list.
 */
package app.torlevik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources2.R
import app.ui.binding.FragmentCausesPickerResultsBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class CausesPickerResultsFragment : BaseFragment() {
  private val resultsViewModel: CausesPickerResultsViewModel by viewModels()
  /**
   * Scoped to the parent fragment, so sibling fragments under the same parent share one selection
   * and search state.
   */
  private val selectionViewModel: TorleVikViewModel by viewModels(ownerProducer = { requireParentFragment() })
  private val binding: FragmentCausesPickerResultsBinding by viewBinding(FragmentCausesPickerResultsBinding::bind)

  private lateinit var adapter: CauseAdapter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.fragment_causes_picker_results, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    adapter = CauseAdapter(selectionViewModel)

    binding.recyclerView.layoutManager =
      LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    binding.recyclerView.adapter = adapter

    resultsViewModel.selectLiveData(CausesPickerResultsState::causes).observe(viewLifecycleOwner) { causes ->
      adapter.setCauses(causes)
    }

    selectionViewModel.selectLiveData(TorleVikState::selectedCauseId)
      .observe(viewLifecycleOwner) { id ->
        adapter.setSelectedId(id)
      }

    selectionViewModel.selectLiveData(TorleVikState::search)
      .observe(viewLifecycleOwner) {
        adapter.setSearchQuery(it)
      }

    selectionViewModel.getHighlightLiveData().observe(viewLifecycleOwner) {event ->
      when (event) {
        is FocusCause -> {
          val recyclerView = binding.recyclerView
          // Only the fragment whose state tagId matches the event acts on it; the others ignore
          // it.
          if (event.tagId == resultsViewModel.getState().tagId) {
            recyclerView.postDelayed({
              // The index is shifted by three, so a causeIndex of 2 is passed as 5.
              recyclerView.G1(event.causeIndex + 3)
            }, 500L)
          }
        }
      }
    }
  }

  companion object {
    private const val CAUSES_TAG_ID = "arg-causes-tag-id"

    fun newInstance(causesTagId: String): CausesPickerResultsFragment {
      val fragment = CausesPickerResultsFragment()
      val args = Bundle()
      // Kept in the arguments bundle so the tag id is still there when the fragment is re-created.
      args.putString(CAUSES_TAG_ID, causesTagId)
      fragment.arguments = args
      return fragment
    }
  }
}
