/*
 * Opens the category dialog through ElementDialogs when the image is clicked, passing the image's
 * context and the tab1 id.
 */
package august.mendeleev.pro.fragments

import android.view.View
import android.widget.ImageView

import august.mendeleev.pro.ElementDialogs

import com.baas.tg343.R

class CategoryDialogClickListener(private val view: ImageView) : View.OnClickListener {
    override fun onClick(v: View?) {
        ElementDialogs.showCategoryDialog(view.context, R.id.tab1)
    }
}
