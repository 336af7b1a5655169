// Stand-in for com.sababado.circularview (not served): a view that draws its adapter's markers evenly on a circle.
package com.sababado.circularview

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** One marker on the circle: its picture and whether it is sized to the circle. */
class Marker {
    var src: Int = 0
    var fitToCircle: Boolean = false
}

/** The adapter base class: the marker count and the set-up of each marker. */
abstract class CircularViewAdapter {
    private val observable = DataSetObservable()
    abstract fun getCount(): Int
    abstract fun setupMarker(position: Int, marker: Marker)
    open fun registerDataSetObserver(observer: DataSetObserver) = observable.registerObserver(observer)
    open fun unregisterDataSetObserver(observer: DataSetObserver) = observable.unregisterObserver(observer)
    fun refresh() = observable.notifyChanged()
}

class CircularView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2f; color = 0xFF9E9E9E.toInt() }
    private val observer = object : DataSetObserver() {
        override fun onChanged() { loadMarkers(); invalidate() }
    }
    var markers: List<Marker> = emptyList()
        private set
    var adapter: CircularViewAdapter? = null
        set(value) {
            field?.unregisterDataSetObserver(observer)
            field = value
            value?.registerDataSetObserver(observer)
            loadMarkers()
            invalidate()
        }

    private fun loadMarkers() {
        val current = adapter ?: return run { markers = emptyList() }
        markers = List(current.getCount()) { i -> Marker().also { current.setupMarker(i, it) } }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f; val cy = height / 2f
        val size = min(width, height) / 12f
        val r = min(width, height) / 2f - size
        if (r <= 0) return
        canvas.drawCircle(cx, cy, r, ring)
        markers.forEachIndexed { i, marker ->
            val angle = 2 * Math.PI * i / markers.size - Math.PI / 2
            val x = cx + r * cos(angle).toFloat(); val y = cy + r * sin(angle).toFloat()
            val drawable = (if (marker.src != 0) ContextCompat.getDrawable(context, marker.src) else null) ?: return@forEachIndexed
            drawable.setBounds((x - size).toInt(), (y - size).toInt(), (x + size).toInt(), (y + size).toInt())
            drawable.draw(canvas)
        }
    }
}
