package app.ads.signals;

import android.content.Context;

import app.params.AdRequestParams;

import app.fonts.FontEntry;

import app.ads.request.AdRequest2;

/**
 * Results travel in the FontEntry argument, whose signal map and error message SignalsDeliveryTask
 * reads when delivering.
 */
public interface SignalsCollector {
    void collectSignals(
            Context context,
            AdRequest2 adRequest,
            AdRequestParams adRequestParams,
            FontEntry signalsResult);

    void collectSignalsForPlacement(
            Context context,
            String placementId,
            AdRequest2 adRequest,
            AdRequestParams adRequestParams,
            FontEntry signalsResult);
}
