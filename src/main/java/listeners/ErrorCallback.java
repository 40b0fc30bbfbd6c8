/*
 * Single-method callback, usable as a lambda from Java 8 or Kotlin.
 */
package listeners;

/** Receives an error code. */
public interface ErrorCallback {
    void onError(int errorCode);
}
