// Stand-in for the com.deb.jump ad banner (not served): attaches to its slide view and loads no ads.
package com.deb.jump

import android.content.Context

class BannerView(context: Context, slideShow: Hm_slideShow?)
