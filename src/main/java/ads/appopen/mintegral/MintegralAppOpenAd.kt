/*
 * Shows a loaded app open ad by adding a new RelativeLayout to the activity's content view and
 * passing it, with the bid token, to the splash handler. showAd does nothing when splashAd is
 * null.
 */
package ads.appopen.mintegral

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import mediation.BaseAppOpenAd

class MintegralAppOpenAd(
    configuration: MediationAppOpenAdConfiguration,
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
) : BaseAppOpenAd(configuration, callback) {

    /**
     * Must be assigned before showAd runs, since reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bidToken :String
    override fun showAd(context: Context) {
        splashAd?.let {
            val container = RelativeLayout(activity)
            val decorView: ViewGroup =
                activity.window.decorView.findViewById(android.R.id.content)//[en] Retrieve current page's root view[zh] 获取当前页面的根视图
            decorView.addView(container)
            val token = this.bidToken
            it.splashHandler?.show(container, token)
        }
    }

}
