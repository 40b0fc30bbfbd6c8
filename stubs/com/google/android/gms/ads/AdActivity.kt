// Stand-in for Google Mobile Ads AdActivity (the activity a real full-screen ad runs in).
package com.google.android.gms.ads

import android.app.Activity

class AdActivity : Activity()
