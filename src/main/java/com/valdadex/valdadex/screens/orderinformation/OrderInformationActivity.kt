/*
 * Hosts OrderInformationFragment in a frame layout. start packs orderId and isSeller into extras,
 * and onCreate reads them back under the same keys to build the fragment.
 */
package com.valdadex.valdadex.screens.orderinformation

import android.os.Bundle
import app.extensions.startActivityWithExtras
import app.ids.AttrIds
import com.valdadex.valdadex.screens.ValdadexActivity
import app.ui.binding.FrameWrapperBinding

class OrderInformationActivity : OrderInformationActivityBase() {
    private lateinit var binding: FrameWrapperBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FrameWrapperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard that restored state.
        if (savedInstanceState == null) {
            // Missing extras fall back to the defaults on the right.
            val data = OrderInformationFragment.newInstance(
                orderId = intentExtras?.getString("order_id") ?: "",
                isSeller = intentExtras?.getBoolean("is_seller") ?: false
            )
            supportFragmentManager.beginTransaction().apply {
                replace(binding.frame.id, data)
                commit()
            }
        }
    }

    companion object {
        /**
         * A null activity makes this a no-op. The keys must match those read in onCreate.
         */
        fun start(activity: ValdadexActivity?, orderId: String, isSeller: Boolean) {
            val extras = Bundle().apply {
                putString("order_id", orderId)
                putBoolean("is_seller", isSeller)
            }
            activity?.startActivityWithExtras(
                activity = OrderInformationActivity::class.java,
                bundle = extras,
                transitionAnim = AttrIds.activityTransition,
                requestCode = activity.nextRequestCode()
            )
        }
    }
}
