/*
 * Holds one untyped value chosen by the constructor: a LinkedHashSet when size is 4, a
 * DelayedValue on Schedulers.INSTANCE for any other size or a given TimeUnit, a new
 * AppLovinAdView, or an AdSource kept as is.
 */
package app.ads

import android.content.Context
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import pool.DelayedValue
import source.AdSource
import tasks.Schedulers

class AdContainer private constructor(@JvmField val value: Any) {
    constructor(size: Int) : this(
        if (size == 4) {
            LinkedHashSet<Any>()
        } else {
            DelayedValue(Schedulers.INSTANCE, TimeUnit.MINUTES)
        }
    )

    constructor(sdk: AppLovinSdk, size: AppLovinAdSize, context: Context) : this(
        AppLovinAdView(sdk, size, context)
    )

    constructor(timeUnit: TimeUnit) : this(DelayedValue(Schedulers.INSTANCE, timeUnit))

    constructor(source: AdSource) : this(source as Any)
}
