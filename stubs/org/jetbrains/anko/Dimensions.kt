// Stand-in for Anko's dip() (org.jetbrains.anko, anko-commons 0.10.8, not served): dp to pixels.
package org.jetbrains.anko

import android.content.Context

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
