/*
 * Shows one page of the tips pager. It reads the TipItem that newInstance parcelled into the
 * arguments, fills in the image and text, and picks a positive or negative icon with a matching
 * tint. It also wires a close button that dismisses the dialog hosting it. The fragment must be
 * built through newInstance and be a child of a DialogFragment, or the argument read and the
 * parent cast throw.
 */
package com.valdadex.valdadex.screens.imagesearch

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.imagesearch.TipItem
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.FragmentTipItemBinding
import com.valdadex.valdadex.util.extensions.increaseHitArea
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

/**
 * "How to" tips fragment of [TipsDialogFragment] view pager.
 */
class TipItemFragment : Fragment(R.layout.fragment_tip_item) {

    private val binding by viewBinding(FragmentTipItemBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setBackgroundColor(Color.TRANSPARENT)

        // Throws if the fragment was created without newInstance, because the arguments or the key
        // would be missing.
        val tipItem = requireNotNull(arguments)[ARGS_TIP_ITEM] as TipItem

        binding.image.setImageResource(tipItem.image)
        binding.text.setText(getString(tipItem.text))

        // Resolve icon and color.
        val icon = if (tipItem.isPositive) R.drawable.ic_rating_positive else R.drawable.ic_sad
        // For example, isPositive = true gives ic_rating_positive tinted with appSuccess, and
        // false gives ic_sad tinted with appDanger.
        val color = if (tipItem.isPositive) R.color.appSuccess else R.color.appDanger

        binding.icon.apply {
            setImageResource(icon)
            // ContextCompat.getColor turns the colour resource id into an ARGB int, because the
            // filter needs a colour value and not an id.
            setColorFilter(ContextCompat.getColor(requireContext(), color))
        }

        binding.closeBtn.apply {
            // The cast fails with an exception if the parent fragment is absent or is not a
            // DialogFragment.
            setPreventDoubleClickListener {
                // Dismiss host dialog.
                (parentFragment as DialogFragment).dismiss()
            }

            increaseHitArea(20)
        }
    }

    /**
     * Factory method for creating new instances of this fragment.
     */
    companion object {

        /**
         * The same key is used both to write the bundle in newInstance and to read it in
         * onViewCreated.
         */
        private const val ARGS_TIP_ITEM = "args-tip-item"

        /**
         * Creates new instance of [TipItemFragment].
         */
        fun newInstance(tipItem: TipItem) = TipItemFragment().apply {
            // Tips go in the arguments bundle, so the framework restores them when it recreates
            // the fragment.
            arguments = Bundle().apply {
                putParcelable(ARGS_TIP_ITEM, tipItem)
            }
        }
    }
}
