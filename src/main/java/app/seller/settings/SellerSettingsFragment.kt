/*
 * Hosts the seller settings screen. setupContent inflates a simple frame binding, passes the
 * seller settings container id, a SellerSettingsFragment2 from newInstance(true) and a fixed tag
 * to a transaction from the child fragment manager, and then hands the binding to the base class.
 * showTitle turns on the back button and sets the toolbar title.
 */
package app.seller.settings

import androidx.fragment.app.viewModels
import app.resources2.R
import app.ui.binding.SimpleFrameBinding
import app.viewmodel.SettingsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SellerSettingsActivity : FormField<SimpleFrameBinding>() {
    /**
     * The view model is scoped to this host by viewModels() and is returned by getViewModel.
     */
    private val viewModel: SettingsViewModel by viewModels()
    private val containerId: Int = R.id.seller_settings_container
    private var backHandled: Boolean = false

    override fun getViewModel(): SettingsViewModel {
        return this.viewModel
    }

    /**
     * Nothing in this class assigns backHandled, so this returns false.
     */
    override fun isBackHandled(): Boolean {
        return this.backHandled
    }

    override fun setupContent() {
        val binding = SimpleFrameBinding.inflate(layoutInflater)
        val transaction = childFragmentManager.s()
        transaction.s(
            R.id.seller_settings_container,
            SellerSettingsFragment2.newInstance(true),
            "SellerSettingsFragment",
        )
        transaction.i()
        setBinding(binding)
    }

    override fun showTitle() {
        setBackEnabled(true)
        setToolbarTitle(getString(R.string.seller_settings_title))
    }

    companion object {
        fun newInstance(): SellerSettingsActivity {
            return SellerSettingsActivity()
        }
    }
}
