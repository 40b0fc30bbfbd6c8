// Stand-in for Firebase Remote Config (FirebaseRemoteConfig, component, settings) under made-up names: no fetch; app defaults, else false.
package config

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import core.AppInstance
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class RemoteConfig internal constructor() {
    val executor: Executor = Executors.newSingleThreadExecutor { r -> Thread(r, "remote-config").apply { isDaemon = true } }
    @Volatile var settings: ConfigSettings = ConfigSettings(ConfigSettings.Builder())
    private val defaults = HashMap<String, Any>()

    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        synchronized(defaults) { defaults.putAll(values) }
        return Tasks.forResult(null)
    }

    /** There is no server: the fetch completes at once and activates nothing new. */
    fun fetchAndActivate(): Task<Any> = Tasks.forResult(false)

    /**
     * Only a Boolean default counts here; Remote Config keeps defaults as strings, so it also
     * reads values like "true" or "1" as true.
     */
    fun isFeatureActive(key: String): Boolean = synchronized(defaults) { defaults[key] as? Boolean ?: false }

    companion object {
        @JvmStatic fun getInstance(): RemoteConfig =
            AppInstance.getInstance().components.get(ConfigComponent::class.java).getDefault()
    }
}

class ConfigComponent internal constructor() {
    private val default = RemoteConfig()
    fun getDefault() = default
}

class ConfigSettings(builder: Builder) {
    val fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds
    val minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds

    class Builder {
        var fetchTimeoutInSeconds = 60L
        var minimumFetchIntervalInSeconds = 12 * 3600L
        fun build() = ConfigSettings(this)
    }
}
