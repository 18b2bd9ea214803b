package com.valdadex.valdadex.syi

import android.view.View
import androidx.fragment.app.Fragment
import app.listing2.ListingDraftSaver
import com.valdadex.valdadex.screens.ValdadexActivity
import javax.inject.Inject
import push.PermissionRequester

/**
 * Base of the listing editor's activity: the host for the editor's fragments, which save the draft,
 * publish it and close the editor through [ListingDraftSaver].
 */
abstract class BaseSyiActivity : ValdadexActivity(), ListingDraftSaver {

    /** Receives the permission results of the requests the editor's screens start. */
    @Inject
    lateinit var permissionManager: PermissionRequester

    /** The window's root view, for keyboard handling. */
    val rootView: View
        get() = window.decorView.rootView

    /** Shows [fragment] as the editor's content. */
    abstract fun showFragment(fragment: Fragment)
}
