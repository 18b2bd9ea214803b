package app.developer

import android.content.Context
import androidx.preference.PreferenceFragmentCompat
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the developer settings root screen: a preference screen whose fields are injected from
 * the host activity's component (see [SettingsRootComponent]) the first time it attaches.
 */
abstract class SheetContent : PreferenceFragmentCompat() {

    private var injected = false

    override fun onAttach(context: Context) {
        if (!injected) {
            injected = true
            val component = (requireActivity() as GeneratedComponentManagerHolder).generatedComponent()
            (component as SettingsRootComponent).inject(this as DeveloperSettingsFragment)
        }
        super.onAttach(context)
    }
}
