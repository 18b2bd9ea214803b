package com.valdadex.valdadex.widget

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the widget configuration screen: injects the activity's fields from its Hilt activity
 * component once the context is available (inside super.onCreate), before onCreate goes on.
 */
abstract class BaseWidgetConfigurationActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as SavedSearchesWidgetConfigurationInjector)
                    .inject(this as SavedSearchesWidgetConfigurationActivity)
            }
        }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
