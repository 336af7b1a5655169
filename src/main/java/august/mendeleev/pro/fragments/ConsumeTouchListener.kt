/*
 * Consumes every touch event, so a view using it ignores the user's drags and taps.
 */
package august.mendeleev.pro.fragments

import android.view.View

internal val ConsumeTouchListener = View.OnTouchListener { v, event ->
    true
}
