// Stand-in for Firebase FirebaseApp: records the application context, connects to nothing.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var app: FirebaseApp? = null

        /**
         * Never null here; Firebase returns null when no options can be read from the app's
         * resources.
         */
        @JvmStatic fun initializeApp(context: Context): FirebaseApp? =
            app ?: FirebaseApp(context.applicationContext ?: context).also { app = it }

        @JvmStatic fun getInstance(): FirebaseApp =
            app ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process.")
    }
}
