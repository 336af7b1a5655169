// Stand-in for com.google.firebase:firebase-analytics (analytics service): the members the app calls,
// recording nothing. The real library needs an initialised FirebaseApp (a Google project).
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {}

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
