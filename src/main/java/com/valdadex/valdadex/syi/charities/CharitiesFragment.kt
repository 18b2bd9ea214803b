/*
 * Shows the charity choices in a RecyclerView and keeps them in step with CharitiesViewModel. It
 * watches three LiveData streams: the list of choices, drafts to save and the campaign code to
 * mark as chosen. A tap on an item flows back through onCharityChecked, which updates the view
 * model and saves. The listeners are looked up in onAttach, so they exist before any observer or
 * tap can use them.
 */
package com.valdadex.valdadex.syi.charities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.SyiCharitiesFragmentBinding
import com.valdadex.valdadex.syi.ActivityListener
import com.valdadex.valdadex.syi.FocusHandler
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.findListenerOrThrow
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CharitiesFragment : Hilt_CharitiesFragment(), CharityClickHandler{

    private lateinit var activityListener: ActivityListener
    private lateinit var focusHandler: FocusHandler

    /**
     * Binds to the view that onCreateView already inflated, so it only works after onCreateView
     * has returned.
     */
    private val binding by viewBinding<CharitiesFragment, SyiCharitiesFragmentBinding> {
        SyiCharitiesFragmentBinding.bind(it.requireView())
    }

    private val charitiesViewModel: CharitiesViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityListener = findListenerOrThrow(ActivityListener::class.java)
        focusHandler = findListenerOrThrow(FocusHandler::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.syi_charities_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.charityOptions.layoutManager = LinearLayoutManager(context)
        with(binding.charityOptions) {
            adapter = CharityAdapter(emptyList(), this@CharitiesFragment)
        }

        charitiesViewModel.charitiesLiveData.observe(viewLifecycleOwner) {
            updateAdapter(it)
            // An empty list hides the whole fragment root, not just the list.
            binding.root.isVisible = it.isNotEmpty()
        }

        // The draft is handed to the activity with an empty completion callback, so nothing here
        // waits for the save.
        charitiesViewModel.onSaveDraftListener.observe(viewLifecycleOwner) { draft ->
            activityListener.onSaveContent(draft) {  }
        }

        charitiesViewModel.onHasCharityEnabled.observe(viewLifecycleOwner) { campaignCode ->
            setCharitySelectionAsSelected(campaignCode)
        }
    }

    /**
     * Marks only the item whose campaignCode equals charityCode and unmarks the rest, so code "A"
     * over items A and B leaves only A selected. Meeting a charity that is no longer valid empties
     * the adapter and stops the loop.
     */
    private fun setCharitySelectionAsSelected(charityCode: String) {
        val charityAdapter = binding.charityOptions.adapter as CharityAdapter

        with(charityAdapter.data) {
            for (item in this) {
                val charity = item.charity
                if (!RealmUtils.isValid(charity)) {
                    charityAdapter.data = emptyList()
                    break
                }
                item.selected = charityCode == charity.campaignCode
            }
        }
        charityAdapter.notifyDataSetChanged()
    }

    private fun updateAdapter(charities: List<CharitySelection>) {
        val charityAdapter = binding.charityOptions.adapter as CharityAdapter
        // Only an empty adapter takes the new list. Later emissions keep the existing data and
        // just redraw it 400 ms later.
        if (charityAdapter.itemCount == 0) {
            charityAdapter.data = charities
            charityAdapter.notifyDataSetChanged()
        } else {
            binding.charityOptions.postDelayed({
                if (!isAdded) {
                    // avoid updating the charities data set outside of lifecycle bounds
                    // or null ref
                    return@postDelayed
                }
                charityAdapter.notifyDataSetChanged()
            }, 400)
        }
    }

    override fun onCharityChecked(selection: CharitySelection) {
        focusHandler.clearFocus()
        // Other selections are cleared before the toggle, so at most this item stays selected.
        // Tapping an already selected item deselects it and sets selectedCharity to null.
        charitiesViewModel.clearAllOtherSelections(selection)
        selection.selected = !selection.selected
        if (selection.selected) {
            charitiesViewModel.selectedCharity.value = selection.charity
        } else {
            charitiesViewModel.selectedCharity.value = null
        }
        charitiesViewModel.saveCharity()
    }
}
