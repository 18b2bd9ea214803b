/*
 * Reports whether the device has an active network by taking the context from AppManager, checking
 * the network-state permission, then testing the active network's transport types.
 */
package app.network3

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat.checkSelfPermission
import app.manager.AppManager

object ConnectivityHelper {
    fun isConnected(): Boolean {
        val appManager = AppManager.getInstance()
        val context = appManager.context
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // The ConnectivityManager queries below need this permission, so a missing grant is
        // answered with false.
        if (checkSelfPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false
        }

        // No active network, or no capabilities for it, also gives false.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // True when the active network uses any one of these five transports; any other transport
        // type gives false.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}
