/*
 * Mirrors the scroll position of a NestedScrollView onto another ScrollView, so the second view
 * stays level with the one the user scrolls.
 */
package august.mendeleev.pro.fragments

import android.widget.ScrollView

import androidx.core.widget.NestedScrollView

class ScrollSyncListener(private val view: ScrollView) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        scrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        view.scrollTo(scrollX, scrollY)
    }
}
