// Stand-in for Google Mobile Ads QueryInfo (bidding signals for one request).
package com.google.android.gms.ads.query

class QueryInfo(val query: String)
