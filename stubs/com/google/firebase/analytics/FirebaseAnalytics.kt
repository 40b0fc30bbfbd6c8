// Stand-in for Firebase Analytics: events are written to Logcat only.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.i("FA", "Logging event: $name, params: $params")
    }

    companion object {
        private val instance = FirebaseAnalytics()
        @JvmStatic fun getInstance(context: Context) = instance
    }
}
