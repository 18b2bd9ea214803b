/*
 * Answers SystemSettings queries from live platform state: notification permission through
 * NotificationManagerCompat on the application context, and battery-optimization exemption through
 * the injected PowerManager checked against this app's package name.
 */
package com.valdadex.valdadex.screens.settings.notification

import android.content.Context
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AndroidSystemSettings @Inject constructor(@ApplicationContext private val context: Context,
  private val powerManager: PowerManager) : SystemSettings {

  override fun areNotificationsEnabled(): Boolean {
    return NotificationManagerCompat.from(context).areNotificationsEnabled()
  }

  override fun isIgnoringBatteryOptimizations(): Boolean {
    val packageName = context.packageName
    return powerManager.isIgnoringBatteryOptimizations(packageName)
  }
}
