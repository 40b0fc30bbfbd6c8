/*
 * Supplies signal collectors with a Runnable that hands a finished SignalsResult to a
 * SignalsCollectionListener, choosing between success and failure from the result's contents.
 */
package app.ads.signals;

import java.util.Map;

import org.json.JSONObject;

import com.unity3d.scar.adapter.common.signals.SignalsResult;

public abstract class BaseSignalCollector implements SignalsCollector {

    public final class SignalsDeliveryTask implements Runnable {

        public final SignalsCollectionListener listener;
        public final SignalsResult signals;

        public SignalsDeliveryTask(SignalsCollectionListener listener, SignalsResult signals) {
            this.listener = listener;
            this.signals = signals;
        }

        @Override
        public final void run() {
            Map signalMap = this.signals.signalMap;
            // A non-empty map wins even when an error message is also set; the error is reported
            // only when the map is empty.
            if (!signalMap.isEmpty()) {
                listener.onSignalsCollected(
                        new JSONObject(signalMap).toString());// keys are the jsonObject properties and values are the values
            } else if (this.signals.errorMessage == null) {
                listener.onSignalsCollected("");
            } else {
                listener.onSignalsCollectionFailed(this.signals.errorMessage);
            }
        }
    }
}
