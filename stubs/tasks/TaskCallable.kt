// Stand-in for Firebase Remote Config's settings-task lambda under the made-up name AdManager uses.
package tasks

import config.ConfigSettings
import config.RemoteConfig
import java.util.concurrent.Callable

/** [type] 2: applies [settings] to [remoteConfig]. */
class TaskCallable(val type: Int, val remoteConfig: RemoteConfig, val settings: ConfigSettings) : Callable<Any?> {
    override fun call(): Any? {
        remoteConfig.settings = settings
        return null
    }
}
