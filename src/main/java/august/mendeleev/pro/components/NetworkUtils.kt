/*
 * Returns true only when there is an active network and it reports itself as connected; otherwise
 * it returns false.
 */
package august.mendeleev.pro.components

import android.content.Context
import android.net.ConnectivityManager

fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return if (connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo.isConnected) {
      true
    } else false
}
