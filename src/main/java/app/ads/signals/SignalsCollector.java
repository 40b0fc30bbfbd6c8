package app.ads.signals;

import android.content.Context;

import com.unity3d.scar.adapter.common.DispatchGroup;

import com.unity3d.scar.adapter.common.signals.SignalsResult;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

/**
 * Results travel in the SignalsResult argument, whose signal map and error message SignalsDeliveryTask
 * reads when delivering.
 */
public interface SignalsCollector {
    void collectSignals(
            Context context,
            UnityAdFormat adFormat,
            DispatchGroup dispatchGroup,
            SignalsResult signalsResult);

    void collectSignalsForPlacement(
            Context context,
            String placementId,
            UnityAdFormat adFormat,
            DispatchGroup dispatchGroup,
            SignalsResult signalsResult);
}
