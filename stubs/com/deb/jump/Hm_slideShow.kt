// Stand-in for the com.deb.jump ad banner view (not served): an empty frame that shows no ads.
package com.deb.jump

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class Hm_slideShow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
