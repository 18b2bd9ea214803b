/*
 * Starts with DeveloperSettingsFragment in the content area and lets screens swap in further
 * fragments through showFragment.
 */
package com.valdadex.valdadex.developersettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.developer.DeveloperSettingsFragment

/** Hosts the developer settings screens; opened from the settings screen's version label. */
class DeveloperSettingsActivity : InjectableSettingsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the current fragment itself, so adding
        // one again here would stack a duplicate.
        if (savedInstanceState == null) {
            showFragment(DeveloperSettingsFragment(), false)
        }
    }

    fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment)
        // With a back-stack entry, pressing back returns to the replaced fragment.
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DeveloperSettingsActivity::class.java))
        }
    }
}
