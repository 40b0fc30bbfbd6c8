// Stand-in for Firebase FirebaseApp under the made-up name the ad code uses (components registry).
package core

import com.google.firebase.FirebaseApp
import config.ConfigComponent

class AppInstance private constructor(val app: FirebaseApp) {
    val components = Components()

    /** Throws when FirebaseApp.initializeApp has not run, as the real check does. */
    fun checkState() { FirebaseApp.getInstance() }

    class Components {
        private val map = HashMap<Class<*>, Any>()

        @Suppress("UNCHECKED_CAST")
        @Synchronized fun <T : Any> get(type: Class<T>): T = map.getOrPut(type) {
            when (type) {
                // The stub knows only the config component; FirebaseApp serves any registered
                // component.
                ConfigComponent::class.java -> ConfigComponent()
                else -> throw IllegalArgumentException("No component for $type")
            }
        } as T
    }

    companion object {
        private var instance: AppInstance? = null

        @JvmStatic @Synchronized fun getInstance(): AppInstance {
            val app = FirebaseApp.getInstance()
            return instance?.takeIf { it.app === app } ?: AppInstance(app).also { instance = it }
        }
    }
}
