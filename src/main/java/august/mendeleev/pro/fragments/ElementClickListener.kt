/*
 * Starts ActivityReadElement when a cell is clicked, passing the stored index under the
 * elementIndex extra so the activity knows which element to show.
 */
package august.mendeleev.pro.fragments

import android.content.Intent
import android.view.View
import android.widget.TextView

import august.mendeleev.pro.ActivityReadElement

class ElementClickListener(
    private val view: TextView,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = view.context
        val intent = Intent(view.context, ActivityReadElement::class.java)
        intent.putExtra("elementIndex", index)
        context.startActivity(intent)
    }
}
