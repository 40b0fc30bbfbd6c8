// Stand-in for Unity SCAR's IAdsErrorHandler under its minified name.
package com.unity3d.scar.adapter.common;

public interface c_2<T> {
    void handleError(T error);
}
