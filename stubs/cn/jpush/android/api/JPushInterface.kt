// Stand-in for the JPush client (cn.jpush.android.api, not served): push stays off.
package cn.jpush.android.api

import android.content.Context

object JPushInterface {
    @JvmStatic fun init(context: Context) {}
    @JvmStatic fun setDebugMode(debug: Boolean) {}
}
