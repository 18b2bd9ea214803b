/*
 * Hosts a SellingTemplatesFragment in one container. It reuses the instance the fragment manager
 * restored when there is one, and otherwise builds a new one from the launch extras.
 */
package com.valdadex.valdadex.screens.makelisting

import android.os.Bundle
import com.valdadex.valdadex.screens.ValdadexActivity
import app.extensions.startActivityWithExtras
import app.ids.AttrIds
import resources.CommonResourceIds
import resources.ResourceIds
import selling.SellingTemplatesFragment
import app.toolbar.ToolbarCallbacks

class TemplateSelectActivity : ValdadexActivity(), ToolbarCallbacks {

    companion object TemplateSelectLauncher {
        /**
         * Does nothing for a null activity. Otherwise it starts this screen with the bundle as
         * extras, a slide-in-right transition and a fresh request code.
         */
        fun launch(activity: ValdadexActivity?, bundle: Bundle) {
            if (activity != null) {
                activity.startActivityWithExtras(
                    TemplateSelectActivity::class.java,
                    bundle = bundle,
                    transitionAnim = com.valdadex.valdadex.R.anim.slide_in_right,
                    requestCode = activity.nextRequestCode()
                )
            }
        }
    }

    private var templatesFragment: SellingTemplatesFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDismissAnimation(com.valdadex.valdadex.R.anim.activity_right)
        setContentView(CommonResourceIds.activity_template_select)
        // Registers the container, so fragmentLayout, used in the transaction below, points at it.
        setFragmentLayout(ResourceIds.template_select_container)
        // [1] restore
        var fragment = supportFragmentManager.findFragmentByTag("fragment_tag")

        // After recreation the manager has already re-added the fragment under this tag, so
        // looking it up first avoids stacking a second copy.
        templatesFragment = fragment as SellingTemplatesFragment?

        // [2] create
        if (templatesFragment == null) {
            fragment = SellingTemplatesFragment.newInstance(intentExtras)
            templatesFragment = fragment as SellingTemplatesFragment

            // [3] show
            supportFragmentManager.beginTransaction().replace(fragmentLayout, fragment, "fragment_tag").commit()
        }

        // Runs on both the created path and the restored path.
        templatesFragment?.setFocusedPage(true)
        hideKeyboard()
    }

    // ToolbarCallbacks
    override fun onShow() {}
    override fun onHide() {}
}
