/*
 * Answers whether the device has a network that offers internet access, using the API available on
 * the running Android version. isOnline is the same check under another name.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

/** Connectivity checks for the screens that only load ads or start billing when online. */
object NetworkUtils {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        // Without a ConnectivityManager, the answer is false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before Android M, activeNetwork and NetworkCapabilities are unavailable, so the
            // older NetworkInfo check is used.
            return manager.activeNetworkInfo?.isConnected == true
        }
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        // This capability means the network claims internet access; it is not checked as
        // validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isOnline(context: Context): Boolean = isNetworkAvailable(context)
}
