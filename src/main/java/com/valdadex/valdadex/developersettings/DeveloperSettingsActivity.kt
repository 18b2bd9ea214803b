package com.valdadex.valdadex.developersettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/** Hosts the developer settings screens; opened from the settings screen's version label. */
class DeveloperSettingsActivity : InjectableSettingsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root preference screen is created by class name: its tree (developer options, UI
        // gallery) is not in the build yet, and a direct reference would pull it in.
        if (savedInstanceState == null) {
            showFragment(supportFragmentManager.fragmentFactory.instantiate(classLoader, ROOT_SCREEN), false)
        }
    }

    fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    companion object {
        private const val ROOT_SCREEN = "app.developer.DeveloperSettingsFragment"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DeveloperSettingsActivity::class.java))
        }
    }
}
