// Stand-in for an InMobi SDK internal (click data) under its minified name.
package com.inmobi.media;

public class o8_2 {
}
