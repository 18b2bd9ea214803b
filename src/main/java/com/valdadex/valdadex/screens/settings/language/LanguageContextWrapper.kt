/*
 * Wraps a context so its resources use a chosen locale. updateLocale edits the context's current
 * configuration in place, then either derives a configuration context or, on older platforms,
 * updates the shared resources, and returns the result wrapped.
 */
package com.valdadex.valdadex.screens.settings.language

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class LanguageContextWrapper constructor(context: Context) : ContextWrapper(context) {
  companion object {

    /**
     * Reapplies newLocale to the context's configuration and wraps a context carrying it; when the
     * configuration is null, nothing is changed.
     */
    fun updateLocale(context: Context, newLocale: Locale) : LanguageContextWrapper {
      val resources = context.resources
      val configuration = resources.configuration
      var localizedContext = context

      if (configuration != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          val localeList = LocaleList(newLocale)
          // Also changes the process-wide default locale list, so later Locale.getDefault calls
          // see newLocale.
          LocaleList.setDefault(localeList)
          configuration.setLocales(localeList)
        }
        else {
          configuration.locale = newLocale
        }
        // From API 25 a new context carries the locale; below that the original context is wrapped
        // after its resources are updated in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
          localizedContext = context.createConfigurationContext(configuration)
        }
        else {
          resources.updateConfiguration(configuration, resources.displayMetrics)
        }
      }

      return LanguageContextWrapper(localizedContext)
    }
  }
}
