// Stand-in for Unity SCAR's SignalsResult: collected signals or an error.
package com.unity3d.scar.adapter.common.signals;

import java.util.HashMap;
import java.util.Map;

public class SignalsResult {
    public final Map<String, String> signalMap = new HashMap<>();
    public String errorMessage;
}
