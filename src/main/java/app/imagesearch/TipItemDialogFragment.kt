/*
 * Shows one tip page with a tip image, its text, and a success or failure icon tinted green or
 * red. newInstance puts the TipItem into the arguments, and onViewCreated reads it back to fill
 * the binding. Tapping the container dismisses the enclosing dialog.
 */
package app.imagesearch

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.extensions.ensureAccessibleTouchTarget
import app.extensions.setDebouncedClickAction
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.FragmentTipItemBinding

class TipItemDialogFragment: Fragment(R.layout.fragment_tip_item) {
    private val binding: FragmentTipItemBinding by viewBinding(FragmentTipItemBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root is made transparent, so the parent's background shows through the page.
        binding.root.setBackgroundColor(Color.TRANSPARENT)

        // The fragment needs arguments holding a TipItem under the key. Without them,
        // requireNotNull or the cast throws when the view is created.
        val tipItem: TipItem = requireNotNull(arguments).get(ARGS_TIP_ITEM_KEY) as TipItem
        binding.secondaryImage.setImageResource(tipItem.image)
        binding.subtitleText.setText(getString(tipItem.text))

        // The positive flag chooses both the icon and its tint: true gives the success icon in
        // green, and false gives the failure icon in red.
        val primaryImage: Int = when (tipItem.isPositive) {
            true -> R.drawable.ic_image_success
            false -> R.drawable.ic_image_failure
        }
        val colorFilter: Int = when (tipItem.isPositive) {
            true -> R.color.green
            false -> R.color.red
        }

        with(binding.primaryImage) {
            setImageResource(primaryImage)
            setColorFilter(ContextCompat.getColor(requireContext(), colorFilter))
        }

        with(binding.container) {
            // The tap closes the parent fragment. The cast throws if the parent is not a
            // DialogFragment.
            setDebouncedClickAction {
                (parentFragment as DialogFragment).dismiss()
            }
            ensureAccessibleTouchTarget()
        }
    }

    companion object {
        private const val ARGS_TIP_ITEM_KEY = "args-tip-item"

        /**
         * Stores the tip under ARGS_TIP_ITEM_KEY, which is the same key onViewCreated reads back.
         */
        fun newInstance(tipItem: TipItem): TipItemDialogFragment {
            return TipItemDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_TIP_ITEM_KEY, tipItem)
                }
            }
        }
    }
}
