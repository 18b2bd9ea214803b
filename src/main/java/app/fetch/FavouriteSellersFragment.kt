/*
 * Inflates a toolbar layout and wires its navigation button to go back. Only when there is no
 * saved state does it call the child fragment manager's chain with the fragment_container id and a
 * new FavoriteSellersFragment. The binding exists only between onCreateView and onDestroyView.
 */
package app.fetch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources2.R
import app.ui.binding.ToolbarTitleBinding

/**
 * Shows the favourite sellers list below a toolbar.
 */
class FavouriteSellersFragment
    : HiltBaseFragment() {

    private var binding_: ToolbarTitleBinding? = null
    // Throws if read outside the span when binding_ is set.
    private val binding get() = binding_!!

    private fun onNavigationClick(view: View) {
        navigateBack()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to container, because the returned root is attached by the fragment.
        binding_ = ToolbarTitleBinding.inflate(
            LayoutInflater.from(requireContext()),
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no view references after its view is destroyed.
        binding_ = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        if (savedInstanceState == null) {
            childFragmentManager.s()
                .r(R.id.fragment_container, FavoriteSellersFragment())
                .i()
        }
    }
}
