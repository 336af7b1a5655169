// Stand-in for Anko's support-v4 builders (org.jetbrains.anko.support.v4), which are not served:
// nestedScrollView on androidx' NestedScrollView.
package org.jetbrains.anko.support.v4

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import org.jetbrains.anko.ankoView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

open class _NestedScrollView(ctx: Context) : NestedScrollView(ctx) {
    /**
     * Defaults width to matchParent, unlike Anko, whose lparams default both sides to wrapContent.
     */
    fun <T : View> T.lparams(width: Int = matchParent, height: Int = wrapContent,
                             init: FrameLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

fun ViewManager.nestedScrollView(init: _NestedScrollView.() -> Unit = {}): NestedScrollView =
    ankoView(::_NestedScrollView, 0, init)
