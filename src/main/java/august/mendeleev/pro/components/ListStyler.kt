package august.mendeleev.pro.components

import android.graphics.drawable.ColorDrawable
import android.widget.ListView
import androidx.core.content.ContextCompat
import com.baas.tg343.R

/** Gives the calculator's element list its thin grey dividers. */
object ListStyler {
    @JvmStatic
    fun style(list: ListView) {
        list.divider = ColorDrawable(ContextCompat.getColor(list.context, R.color.table_number_background))
        list.dividerHeight = 1
    }
}
