// Stand-in for Unity SCAR's DispatchGroup (groups the signal requests).
package com.unity3d.scar.adapter.common;

public class DispatchGroup {
}
