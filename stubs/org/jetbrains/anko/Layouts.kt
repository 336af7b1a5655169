// Stand-in for the layout part of Anko (org.jetbrains.anko), which is not served: the view builders,
// layout-param helpers and view properties that the app's code calls, each doing what Anko's does.
package org.jetbrains.anko

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/** Builds a view in the manager's context (themed when [theme] is not 0), runs [init] and adds it. */
fun <T : View> ViewManager.ankoView(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T {
    // The cast makes a ViewManager that is not a ViewGroup, such as an AnkoContext, throw
    // ClassCastException here; Anko's own ankoView takes the context from an AnkoContext and sets
    // the view on it.
    val ctx = (this as ViewGroup).context
    val view = factory(if (theme == 0) ctx else ContextThemeWrapper(ctx, theme))
    view.init()
    addView(view)
    return view
}

fun <T : View> Context.ankoView(factory: (Context) -> T, init: T.() -> Unit): T = factory(this).apply(init)

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                             init: LinearLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = LinearLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _RelativeLayout(ctx: Context) : RelativeLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                             init: RelativeLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = RelativeLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _ScrollView(ctx: Context) : ScrollView(ctx) {
    /**
     * The default width here is matchParent; Anko's generated lparams for its ScrollView default
     * both width and height to wrapContent.
     */
    fun <T : View> T.lparams(width: Int = matchParent, height: Int = wrapContent,
                             init: FrameLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _HorizontalScrollView(ctx: Context) : HorizontalScrollView(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                             init: FrameLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

fun Context.linearLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout = ankoView(::_LinearLayout, init)
fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout = ankoView(::_LinearLayout, 0, init)
fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView(::_LinearLayout, 0) { orientation = LinearLayout.VERTICAL; init() }
fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit = {}): RelativeLayout = ankoView(::_RelativeLayout, 0, init)
fun ViewManager.scrollView(init: _ScrollView.() -> Unit = {}): ScrollView = ankoView(::_ScrollView, 0, init)
fun ViewManager.horizontalScrollView(init: _HorizontalScrollView.() -> Unit = {}): HorizontalScrollView =
    ankoView(::_HorizontalScrollView, 0, init)
fun ViewManager.view(init: View.() -> Unit = {}): View = ankoView(::View, 0, init)
fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView = ankoView(::ImageView, 0, init)
/** A TextView whose context carries the style [theme], so the style's attributes apply to it. */
fun ViewManager.textView(theme: Int = 0, init: TextView.() -> Unit = {}): TextView = ankoView(::TextView, theme, init)
fun ViewManager.themedTextView(theme: Int, init: TextView.() -> Unit = {}): TextView = ankoView(::TextView, theme, init)
fun ViewManager.themedTextView(text: CharSequence?, theme: Int, init: TextView.() -> Unit = {}): TextView =
    ankoView(::TextView, theme) { setText(text); init() }

fun RelativeLayout.LayoutParams.rightOf(id: Int) = addRule(RelativeLayout.RIGHT_OF, id)
fun RelativeLayout.LayoutParams.below(id: Int) = addRule(RelativeLayout.BELOW, id)
fun RelativeLayout.LayoutParams.above(id: Int) = addRule(RelativeLayout.ABOVE, id)
fun RelativeLayout.LayoutParams.alignParentLeft() = addRule(RelativeLayout.ALIGN_PARENT_LEFT)
fun RelativeLayout.LayoutParams.sameLeft(id: Int) = addRule(RelativeLayout.ALIGN_LEFT, id)
fun RelativeLayout.LayoutParams.sameRight(id: Int) = addRule(RelativeLayout.ALIGN_RIGHT, id)
fun RelativeLayout.LayoutParams.sameTop(id: Int) = addRule(RelativeLayout.ALIGN_TOP, id)
fun RelativeLayout.LayoutParams.sameBottom(id: Int) = addRule(RelativeLayout.ALIGN_BOTTOM, id)

private fun noGetter(name: String): Nothing = throw UnsupportedOperationException("'$name' property has no getter")

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = noGetter("horizontalMargin")
    set(v) { leftMargin = v; rightMargin = v }
var ViewGroup.MarginLayoutParams.margin: Int
    get() = noGetter("margin")
    set(v) = setMargins(v, v, v, v)
var View.backgroundColorResource: Int
    get() = noGetter("backgroundColorResource")
    set(colorId) = setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, colorId))
var View.backgroundResource: Int
    get() = noGetter("backgroundResource")
    set(v) = setBackgroundResource(v)
var TextView.textColor: Int
    get() = noGetter("textColor")
    set(v) = setTextColor(v)

/** The dip forms the layout code calls beside Dimensions.kt's Context.dip(Int). */
fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()
fun View.dip(value: Int): Int = context.dip(value)
fun View.dip(value: Float): Int = context.dip(value)
