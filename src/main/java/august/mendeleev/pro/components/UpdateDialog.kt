/*
 * Shows a dialog, built from the update layout, that the user cannot cancel. Its header gets the
 * update title. Its button opens the app's store details page, using the app's own package name.
 */
package august.mendeleev.pro.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import august.mendeleev.pro.ViewIds
import com.baas.tg343.R

fun showUpdateDialog(context: Context) {
    val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val dialogView = layoutInflater.inflate(R.layout.update_dialog, null)
    val dialog = AlertDialog.Builder(context, R.style.Full_Obolocha).create()
    dialog.setView(dialogView)
    // Back presses and taps outside the dialog do not close it, and nothing in this function
    // dismisses it.
    dialog.setCancelable(false)
    dialog.show()
    // The header is looked up on the inflated view itself, so setting its text after show() still
    // finds it.
    dialogView.findViewById<TextView>(ViewIds.dialogHeader).text = context.resources.getString(R.string.update_dialog_title)
    dialogView.findViewById<RelativeLayout>(ViewIds.btn_google).setOnClickListener {
        val packageName = context.packageName
        val marketDetailsUrl = "http://market.android.com/details?id="
        // The package name is appended to the details address, so a package "a.b" ends the address
        // with "id=a.b".
        val googlePlayPage = "$marketDetailsUrl$packageName"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(googlePlayPage))
        context.startActivity(intent)
    }
}
