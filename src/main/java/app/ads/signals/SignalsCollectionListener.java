/*
 * Callback pair through which signal collection reports either the collected signals or a failure
 * message.
 */
package app.ads.signals;

public interface SignalsCollectionListener {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String errorMessage);
}
