/*
 * Static holder only; the private constructor blocks instances.
 */
package utils;

/** The one click throttle the screens share: the time of the last accepted click, in ms. */
public final class ClickThrottle {
    public static long lastClickTime;

    private ClickThrottle() {
    }
}
