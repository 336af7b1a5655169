/*
 * Turns one comma-separated element record into an electron-shell card inside a RecyclerView row.
 * The holder factory inflates the row layout, and the view holder looks up the text views, the
 * click target and the eight ring views once. bindHolder then parses the record, fills the texts,
 * gives each ring its own ElectronAdapter built from one shell count, and starts one rotation
 * animation per ring. The click handler reuses those same eight adapters, logs an analytics event
 * and opens the full-screen shell dialog, while bindHolder returns the card's text as one string.
 */
package august.mendeleev.pro.element.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import august.mendeleev.pro.ElementDialogs
import august.mendeleev.pro.adapters.ElectronAdapter
import august.mendeleev.pro.tables.ElectronShellActivity
import com.baas.tg343.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.sababado.circularview.CircularView

/**
 * Callers create rows through holder, a function from parent to ElectroViewHolder. It defaults to
 * inflating item_electro, and a different factory can be passed in its place.
 */
data class Electro(
    val holder: (ViewGroup) -> ElectroViewHolder = ElectroHolderFactory
) {
    private object ElectroHolderFactory : (ViewGroup) -> ElectroViewHolder {
        override fun invoke(parent: ViewGroup): ElectroViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself; the parent
            // is passed only so the layout params resolve against it.
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_electro, parent, false)
            return ElectroViewHolder(view)
        }
    }

    /**
     * Views are looked up once here so bindHolder can reuse them on every rebind. The eight ring
     * views map in order to the shells K through R.
     */
    class ElectroViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val obolochkaTv: TextView = view.findViewById(R.id.tv_obolochka)
        val electronsTv: TextView = view.findViewById(R.id.electronsTv)
        val protonsTv: TextView = view.findViewById(R.id.protonsTv)
        val neutronsTv: TextView = view.findViewById(R.id.neutronsTv)

        val electroClickView: View = view.findViewById(R.id.electroClickView)

        val circularView1: CircularView = view.findViewById(R.id.circular_view_1)
        val circularView2: CircularView = view.findViewById(R.id.circular_view_2)
        val circularView3: CircularView = view.findViewById(R.id.circular_view_3)
        val circularView4: CircularView = view.findViewById(R.id.circular_view_4)
        val circularView5: CircularView = view.findViewById(R.id.circular_view_5)
        val circularView6: CircularView = view.findViewById(R.id.circular_view_6)
        val circularView7: CircularView = view.findViewById(R.id.circular_view_7)
        val circularView8: CircularView = view.findViewById(R.id.circular_view_8)
    }

    /**
     * The holder must come from this class's factory, because the cast below throws
     * ClassCastException for any other ViewHolder type.
     */
    @SuppressLint("SetTextI18n")
    fun bindHolder(
        holder: RecyclerView.ViewHolder,
        shellTitle: Int,
        shellString: String?,
        textSize: Float
    ): String {
        // shellString is comma-separated: 0 shell counts joined by dashes, 1 electrons, 2 protons,
        // 3 neutrons, 4 shell counts again, 5 electron configuration, 6 element index.
        val items = shellString?.split(",") ?: listOf("K0-L0-M0-N0-O0-P0-Q0-R0", "0", "0", "0", "empty", "empty", "0")
        // Splitting on dashes and dropping trailing blanks turns "K2-L8-M1-N0-O0-P0-Q0-R0" into
        // eight entries. The index reads below need at least eight entries, so a shorter list
        // throws ArrayIndexOutOfBoundsException.
        val shellCounts = items[0].split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Removing the shell letter leaves the bare count, so "L8" becomes 8. Any other leftover
        // character makes toInt throw NumberFormatException.
        val k = shellCounts[0].replace("[KLMNOPQR]".toRegex(), "").toInt()
        val l = shellCounts[1].replace("[KLMNOPQR]".toRegex(), "").toInt()
        val m = shellCounts[2].replace("[KLMNOPQR]".toRegex(), "").toInt()
        val n = shellCounts[3].replace("[KLMNOPQR]".toRegex(), "").toInt()
        val o = shellCounts[4].replace("[KLMNOPQR]".toRegex(), "").toInt()
        val p = shellCounts[5].replace("[KLMNOPQR]".toRegex(), "").toInt()
        val q = shellCounts[6].replace("[KLMNOPQR]".toRegex(), "").toInt()
        val r = shellCounts[7].replace("[KLMNOPQR]".toRegex(), "").toInt()
        // Each shell gets one adapter built from its electron count. The adapters are kept in
        // locals so the click handler can hand the same instances to the dialog.
        val adapterK = ElectronAdapter(k)
        val adapterL = ElectronAdapter(l)
        val adapterM = ElectronAdapter(m)
        val adapterN = ElectronAdapter(n)
        val adapterO = ElectronAdapter(o)
        val adapterP = ElectronAdapter(p)
        val adapterQ = ElectronAdapter(q)
        val adapterR = ElectronAdapter(r)
        val context = holder.itemView.context

        with(holder as ElectroViewHolder) {
            obolochkaTv.setTextSize(textSize)
            // The title resource sits above the shell list, with dashes turned into spaces, so
            // "K2-L8-M1" shows as "K2 L8 M1".
            obolochkaTv.text = context.getString(shellTitle) + "\n" + items[0].replace("-", " ")
            electronsTv.text = items[1]
            protonsTv.text = items[2]
            neutronsTv.text = items[3]
            // Each ring is given its adapter before refresh is called on it, in the same order for
            // all eight rings.
            circularView1.adapter = adapterK
            adapterK.refresh()
            circularView2.adapter = adapterL
            adapterL.refresh()
            circularView3.adapter = adapterM
            adapterM.refresh()
            circularView4.adapter = adapterN
            adapterN.refresh()
            circularView5.adapter = adapterO
            adapterO.refresh()
            circularView6.adapter = adapterP
            adapterP.refresh()
            circularView7.adapter = adapterQ
            adapterQ.refresh()
            circularView8.adapter = adapterR
            adapterR.refresh()
            // Each ring starts its own animation resource, rotate through rotate8, loaded anew on
            // every bind.
            circularView1.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate))
            circularView2.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.rotate2
                )
            )
            circularView3.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.rotate3
                )
            )
            circularView4.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.rotate4
                )
            )
            circularView5.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.rotate5
                )
            )
            circularView6.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.rotate6
                )
            )
            circularView7.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.rotate7
                )
            )
            circularView8.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.rotate8
                )
            )

            // setOnClickListener replaces any listener from an earlier bind, so a tap uses only
            // the current record. Fields 4 to 6 are read only on a tap, so a malformed index in
            // field 6 throws at click time rather than during binding. With a null record, the
            // defaults give "empty" for both the shells and the configuration and 0 for the index.
            electroClickView.setOnClickListener {
                var bundle = Bundle()
                bundle.putString("read_element", "click_obolochka_fullscreen")
                FirebaseAnalytics.getInstance(context).logEvent("click_obolochka_fullscreen", bundle)
                // superscript leaves letters alone, so "empty" passes through unchanged. Each
                // digit gets its own tag, so "10" becomes two separately tagged digits.
                val shells = items[4].superscript()
                val formattedConfig = ElectronShellActivity.formatConfig(items[5])
                val elementIndex = items[6].toInt()
                ElementDialogs.showElementShellDialog(context, adapterK, adapterL, adapterM, adapterN, adapterO, adapterP, adapterQ, adapterR,
                    shells, formattedConfig, elementIndex
                )
            }

            // The title is read back from the view, so the returned text matches what is shown:
            // title, shell line, then the electron, proton and neutron labels, each followed by
            // its count from fields 1 to 3.
            val text = obolochkaTv.text.toString()
            return text + "\n" + context.getString(R.string.text_electron) + items[1] + "\n" + context.getString(
                R.string.text_proton
            ) + items[2] + "\n" + context.getString(R.string.text_neutron) + items[3]
        }
    }

    // Wraps every digit in HTML superscript tags and turns dashes into spaces
    private fun String.superscript() = this.replace("9", "<sup><small>9</small></sup>").replace("8", "<sup><small>8</small></sup>").replace("7", "<sup><small>7</small></sup>")
        .replace("6", "<sup><small>6</small></sup>").replace("5", "<sup><small>5</small></sup>").replace("4", "<sup><small>4</small></sup>")
        .replace("3", "<sup><small>3</small></sup>").replace("2", "<sup><small>2</small></sup>").replace("1", "<sup><small>1</small></sup>")
        .replace("0", "<sup><small>0</small></sup>").replace("-", " ")
}
