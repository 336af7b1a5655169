/*
 * Shows a solubility table screen. The activity hosts a fragment that builds a grid of cells
 * through ElementTableBuilder, with anion headers across the top, cation footers and one text
 * label per cell naming its solubility group. Tapping one of four legend entries in the activity
 * passes a group number from 1 to 4 to the fragment's highlightGroup, tints a color strip with
 * that group's color and shows a close item in the toolbar. The close item calls
 * highlightGroup(-1) and resets the title and strip. The fragment's groupIds array and its symbols
 * array are read by the same cell index.
 */
package august.mendeleev.pro.tables

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import august.mendeleev.pro.ViewIds
import august.mendeleev.pro.components.AppPreferences2
import august.mendeleev.pro.prefs.LocaleHelper
import com.baas.tg343.R

class SolubilityTableActivity : AppCompatActivity() {

    /**
     * Looks up a view carrying the close menu item's id and clicks it, which runs whatever click
     * handling that view has; an IllegalStateException thrown during the click is caught and
     * dropped.
     */
    fun clickCloseButton() {
        try {
            // a missing close view is silently ignored
            findViewById<View>(R.id.solubilityClose)?.performClick()
        } catch (ignore: IllegalStateException) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, so it comes ahead of the layout inflation and every string
        // lookup below.
        LocaleHelper.instance.applyStoredLocale(this)
        setContentView(R.layout.activity_solubility_table)
        // The navigation icon only finishes the activity; it does not reset any highlight first.
        findViewById<Toolbar>(ViewIds.solubilityToolbar).setNavigationOnClickListener {
            finish()
        }
        // The menu is inflated straight into the toolbar, so the close item can be captured here
        // and shared with every ItemClickListener.
        findViewById<Toolbar>(ViewIds.solubilityToolbar).inflateMenu(R.menu.solubility_close)
        val closeButton = findViewById<Toolbar>(ViewIds.solubilityToolbar).menu.findItem(R.id.solubilityClose)
        // Stays hidden until a group is picked; ItemClickListener shows it and the menu listener
        // hides it again.
        closeButton.isVisible = false
        // Any menu item click clears the filter: highlightGroup(-1) gives each cell its own group
        // color, then the title and strip go back to their defaults. Returning true marks the
        // click as handled.
        findViewById<Toolbar>(ViewIds.solubilityToolbar).setOnMenuItemClickListener {

                (supportFragmentManager
                    .findFragmentById(R.id.solubilityFragmentPlace) as SolubilityFragment).highlightGroup(-1)
                findViewById<Toolbar>(ViewIds.solubilityToolbar).setTitle(R.string.table_table_rastvor) //reset title
                findViewById<ImageView>(ViewIds.solubilityFilteredColorLine).setBackgroundResource(R.color.ab_color)
                closeButton.isVisible = false
            true
        }
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one, and adding here again would put a second fragment in the same
        // container.
        if (savedInstanceState == null) supportFragmentManager
            .beginTransaction()
            .add(R.id.solubilityFragmentPlace, SolubilityFragment())
            .commit()
        // Each inner list pairs a legend swatch with its title, so tapping either one selects the
        // same group; the list order defines the group index 0 to 3.
        val groupItems = listOf(
            listOf(findViewById<TextView>(ViewIds.solubilityItem), findViewById<TextView>(ViewIds.solubilityTitle)),
            listOf(findViewById<TextView>(ViewIds.slightlyItem), findViewById(ViewIds.slightlyTitle)),
            listOf(findViewById<TextView>(ViewIds.insolubilityItem), findViewById(ViewIds.insolubilityTitle)),
            listOf(findViewById<TextView>(ViewIds.decomposedItem), findViewById(ViewIds.decomposedTitle))
        )
        groupItems.forEachIndexed { index, group ->
            group.forEach {
                // The swatch and the title of a group get separate listener instances with the
                // same index.
                it.setOnClickListener(ItemClickListener(index, this, closeButton))
            }
        }
    }

    /**
     * Handles a tap on a legend entry. groupIndex is zero-based, while the color and string names
     * and the groupIds values run from 1 to 4, hence the +1 in every lookup.
     */
    private class ItemClickListener(val groupIndex: Int,
                                    val activity: SolubilityTableActivity,
                                    val closeItem: MenuItem) : View.OnClickListener {

        override fun onClick(v: View?) {
            // Resolves the color by name at runtime; for groupIndex 2 this looks up "rastvor3". A
            // name with no matching resource gives 0 from getIdentifier.
            val groupColor = activity.resources.getIdentifier("rastvor${groupIndex+1}", "color", activity.packageName)
            activity.findViewById<ImageView>(ViewIds.solubilityFilteredColorLine).setBackgroundResource(groupColor)
            (activity.supportFragmentManager.findFragmentById(R.id.solubilityFragmentPlace) as SolubilityFragment).highlightGroup(groupIndex+1)
            // The title is also resolved by name, e.g. "rastvor_group3" for groupIndex 2; the
            // close item sets it back to R.string.table_table_rastvor.
            activity.findViewById<Toolbar>(ViewIds.solubilityToolbar).setTitle(activity.resources.getIdentifier("rastvor_group${groupIndex+1}", "string", activity.packageName))
            // Shows the close item so the highlight can be cleared.
            closeItem.isVisible = true
        }
    }

    /**
     * Builds the table view and recolors its cells by group. highlightGroup depends on itemCount,
     * which onCreateView sets, and on the cell views being present in the fragment's view.
     */
    class SolubilityFragment : Fragment() {

        // solubility group of every cell, 0 marks the corner cell
        private val groupIds = arrayOf(
            0, 1, 1, 1, 1, 4, 1, 2, 3, 3,
            3, 3, 3, 4, 4, 3, 3, 3, 3, 3,
            3, 3, 2, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 4, 1, 1, 1, 1, 1,
            1, 1, 2, 3, 3, 2, 2, 3, 4, 3,
            2, 3, 2, 1, 1, 1, 3, 1, 2, 1,
            1, 1, 1, 1, 3, 1, 1, 1, 1, 1,
            1, 1, 3, 1, 2, 1, 1, 1, 1, 4,
            1, 1, 1, 1, 1, 1, 1, 3, 1, 1,
            1, 1, 1, 1, 4, 3, 2, 2, 1, 1,
            1, 1, 4, 1, 1, 1, 1, 1, 1, 1,
            3, 1, 1, 1, 1, 1, 4, 4, 3, 4,
            3, 1, 1, 1, 4, 4, 2, 1, 1, 1,
            1, 1, 1, 3, 4, 4, 4, 3, 3, 3,
            4, 3, 3, 3, 3, 3, 4, 4, 3, 3,
            1, 1, 1, 1, 1, 1, 2, 2, 2, 2,
            2, 3, 4, 3, 3, 4, 3, 2, 4, 4,
            4, 3, 3, 3, 1, 1, 1, 1, 1, 2,
            3, 2, 1, 1, 1, 1, 1, 2, 4, 2,
            1, 1, 1, 1, 1, 1, 3, 1, 1, 1,
            1, 1, 2, 2, 3, 2, 4, 3, 4, 4,
            3, 3, 3, 3, 4, 4, 4, 3, 3, 3,
            3, 1, 1, 1, 1, 3, 3, 2, 4, 3,
            3, 4, 4, 4, 4, 3, 3, 4, 4, 4,
            3, 4, 3, 1, 3, 1, 1, 1, 3, 3,
            3, 2, 3, 3, 3, 3, 3, 3, 3, 3,
            2, 3, 3, 3, 3, 3, 1, 1, 1, 1,
            1, 3, 3, 2, 1, 3, 3, 3, 4, 4,
            4, 3, 4, 4, 4, 4, 3, 4, 2, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1
        )

        /**
         * Number of cells built, copied from symbols.size in onCreateView; while it is 0,
         * highlightGroup loops over nothing.
         */
        private var itemCount = 0

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val group1Str = resources.getString(R.string.rastvor_group1)
            val group2Str = resources.getString(R.string.rastvor_group2)
            val group3Str = resources.getString(R.string.rastvor_group3)
            val groupTransitionStr = resources.getString(R.string.rastvor_grp_tr)
            // context!! and the later activity!! require the fragment to be attached while its
            // view is created.
            val builder = ElementTableBuilder(context!!)
            builder.solubility = true
            // Thick lines are turned on only for the light theme.
            builder.thickLines = AppPreferences2(context!!).isLightTheme
            // One label per cell at the same index as groupIds: the group 1, 2 and 3 strings for
            // values 1, 2 and 3, the transition string for 4, and "*" for the corner cell where
            // groupIds holds 0.
            builder.symbols = arrayOf(
                "*", group1Str, group1Str, group1Str, group1Str, groupTransitionStr, group1Str, group2Str, group3Str, group3Str,
                group3Str, group3Str, group3Str, groupTransitionStr, groupTransitionStr, group3Str, group3Str, group3Str, group3Str, group3Str,
                group3Str, group3Str, group2Str, group1Str, group1Str, group1Str, group1Str, group1Str, group1Str, group1Str,
                group1Str, group1Str, group1Str, group1Str, group1Str, group1Str, group1Str, group1Str, group1Str, group1Str,
                group1Str, group1Str, group1Str, group1Str, groupTransitionStr, group1Str, group1Str, group1Str, group1Str, group1Str,
                group1Str, group1Str, group2Str, group3Str, group3Str, group2Str, group2Str, group3Str, groupTransitionStr, group3Str,
                group2Str, group3Str, group2Str, group1Str, group1Str, group1Str, group3Str, group1Str, group2Str, group1Str,
                group1Str, group1Str, group1Str, group1Str, group3Str, group1Str, group1Str, group1Str, group1Str, group1Str,
                group1Str, group1Str, group3Str, group1Str, group2Str, group1Str, group1Str, group1Str, group1Str, groupTransitionStr,
                group1Str, group1Str, group1Str, group1Str, group1Str, group1Str, group1Str, group3Str, group1Str, group1Str,
                group1Str, group1Str, group1Str, group1Str, groupTransitionStr, group3Str, group2Str, group2Str, group1Str, group1Str,
                group1Str, group1Str, groupTransitionStr, group1Str, group1Str, group1Str, group1Str, group1Str, group1Str, group1Str,
                group3Str, group1Str, group1Str, group1Str, group1Str, group1Str, groupTransitionStr, groupTransitionStr, group3Str, groupTransitionStr,
                group3Str, group1Str, group1Str, group1Str, groupTransitionStr, groupTransitionStr, group2Str, group1Str, group1Str, group1Str,
                group1Str, group1Str, group1Str, group3Str, groupTransitionStr, groupTransitionStr, groupTransitionStr, group3Str, group3Str, group3Str,
                groupTransitionStr, group3Str, group3Str, group3Str, group3Str, group3Str, groupTransitionStr, groupTransitionStr, group3Str, group3Str,
                group1Str, group1Str, group1Str, group1Str, group1Str, group1Str, group2Str, group2Str, group2Str, group2Str,
                group2Str, group3Str, groupTransitionStr, group3Str, group3Str, groupTransitionStr, group3Str, group2Str, groupTransitionStr, groupTransitionStr,
                groupTransitionStr, group3Str, group3Str, group3Str, group1Str, group1Str, group1Str, group1Str, group1Str, group2Str,
                group3Str, group2Str, group1Str, group1Str, group1Str, group1Str, group1Str, group2Str, groupTransitionStr, group2Str,
                group1Str, group1Str, group1Str, group1Str, group1Str, group1Str, group3Str, group1Str, group1Str, group1Str,
                group1Str, group1Str, group2Str, group2Str, group3Str, group2Str, groupTransitionStr, group3Str, groupTransitionStr, groupTransitionStr,
                group3Str, group3Str, group3Str, group3Str, groupTransitionStr, groupTransitionStr, groupTransitionStr, group3Str, group3Str, group3Str,
                group3Str, group1Str, group1Str, group1Str, group1Str, group3Str, group3Str, group2Str, groupTransitionStr, group3Str,
                group3Str, groupTransitionStr, groupTransitionStr, groupTransitionStr, groupTransitionStr, group3Str, group3Str, groupTransitionStr, groupTransitionStr, groupTransitionStr,
                group3Str, groupTransitionStr, group3Str, group1Str, group3Str, group1Str, group1Str, group1Str, group3Str, group3Str,
                group3Str, group2Str, group3Str, group3Str, group3Str, group3Str, group3Str, group3Str, group3Str, group3Str,
                group2Str, group3Str, group3Str, group3Str, group3Str, group3Str, group1Str, group1Str, group1Str, group1Str,
                group1Str, group3Str, group3Str, group2Str, group1Str, group3Str, group3Str, group3Str, groupTransitionStr, groupTransitionStr,
                groupTransitionStr, group3Str, groupTransitionStr, groupTransitionStr, groupTransitionStr, groupTransitionStr, group3Str, groupTransitionStr, group2Str, group1Str,
                group1Str, group1Str, group1Str, group1Str, group1Str, group1Str, group1Str, group1Str, group1Str, group1Str,
                group1Str, group1Str, group1Str, group1Str, group1Str, group1Str, group1Str, group1Str, group1Str, group1Str,
                group1Str, group1Str
            )
            // highlightGroup reads groupIds up to this count, so groupIds must have at least as
            // many entries as symbols.
            itemCount = builder.symbols.size
            val activity = activity!!
            // Example: a color 0xFF3366CC masked with 0x00ffffff gives 0x3366CC, printed as
            // "3366cc" and placed in the font tags below.
            val anionColor = Integer.toHexString(ContextCompat.getColor(activity, R.color.rastvor_vetical_text) and 0x00ffffff) //remove alpha to set in html code
            // Anion headers as HTML; only the charge markup takes the theme color, while the
            // cation footers below use a fixed red charge color.
            builder.headers = (arrayOf(
                "OH<font color=#$anionColor><sup>-</sup></font>", "NO<sub><small>3</small></sub><font color=#$anionColor><sup>-</sup></font>",
                "F<font color=#$anionColor><sup>-</sup></font>", "Cl<font color=#$anionColor><sup>-</sup></font>",
                "Br<font color=#$anionColor><sup>-</sup></font>", "I<font color=#$anionColor><sup>-</sup></font>",
                "S<font color=#$anionColor><sup><small>2-</small></sup></font>", "SO<sub><small>3</small></sub><font color=#$anionColor><sup><small>2-</small></sup></font>",
                "SO<sub><small>4</small></sub><font color=#$anionColor><sup><small>2-</small></sup></font>", "CO<sub><small>3</small></sub><font color=#$anionColor><sup><small>2-</small></sup></font>",
                "SiO<sub><small>3</small></sub><font color=#$anionColor><sup><small>2-</small></sup></font>", "PO<sub><small>4</small></sub><font color=#$anionColor><sup><small>3-</small></sup></font>",
                "CrO<sub><small>4</small></sub><font color=#$anionColor><sup><small>2-</small></sup></font>", "CH<sub><small>3</small></sub>COO<font color=#$anionColor><sup>-</sup></font>"
            ))
            // Twenty-three cation footers, the same number as the rows each header column gets
            // through rowCounts.
            builder.footers = (arrayOf(
                "H<font color=#ff201e><sup>+</sup></font>", "Li<font color=#ff201e><sup>+</sup></font>", "NH<sub><small>4</small></sub><font color=#ff201e><sup>+</sup></font>",
                "K<font color=#ff201e><sup>+</sup></font>", "Na<font color=#ff201e><sup>+</sup></font>", "Ag<font color=#ff201e><sup>+</sup></font>",
                "Ba<font color=#ff201e><sup><small>2+</small></sup></font>", "Ca<font color=#ff201e><sup><small>2+</small></sup></font>",
                "Mg<font color=#ff201e><sup><small>2+</small></sup></font>", "Zn<font color=#ff201e><sup><small>2+</small></sup></font>",
                "Mn<font color=#ff201e><sup><small>2+</small></sup></font>", "Cu<font color=#ff201e><sup><small>2+</small></sup></font>",
                "Cu<font color=#ff201e><sup>+</sup></font>", "Hg<font color=#ff201e><sup>+</sup></font>",
                "Hg<font color=#ff201e><sup><small>2+</small></sup></font>", "Pb<font color=#ff201e><sup><small>2+</small></sup></font>",
                "Fe<font color=#ff201e><sup><small>2+</small></sup></font>", "Fe<font color=#ff201e><sup><small>3+</small></sup></font>",
                "Al<font color=#ff201e><sup><small>3+</small></sup></font>", "Cr<font color=#ff201e><sup><small>3+</small></sup></font>",
                "Bi<font color=#ff201e><sup><small>3+</small></sup></font>", "Sn<font color=#ff201e><sup><small>2+</small></sup></font>",
                "Sr<font color=#ff201e><sup><small>2+</small></sup></font>"
                )
            )
            // Cells are square; padding reuses the cell size on both axes, and gap reuses it as
            // its second component.
            val size = 37
            builder.cellSize = Pair(size, size)
            builder.textStyles = arrayOf(R.style.SolubilitySymbolStyle, 0, R.style.SolubilityNumbersStyle)
            builder.padding = Pair(builder.cellSize.first, builder.cellSize.first)
            builder.gap = Pair(65, builder.cellSize.first)
            builder.spacerPositions = arrayOf()
            builder.readPositions = arrayOf()
            builder.jumpPositions = arrayOf()
            // One row count per header column, 23 each, matching the 23 footers.
            builder.rowCounts = Array<Int>(builder.headers.size) { 23 }
            return builder.createView()
        }

        /**
         * onActivityCreated runs after onCreateView, so the cells exist when the first coloring
         * runs.
         */
        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            // -1 means no filter, so every cell gets its own group color.
            highlightGroup(-1)
        }

        /**
         * Recolors every cell for a selected group number from 1 to 4, or -1 for none. For each
         * index i it picks a color, sets it on the text view with id i+1 and tints the image view
         * with id i+1+600. Both lookups are cast without a null check, so the fragment's view and
         * those ids must exist when this runs.
         */
        fun highlightGroup(group: Int) {
            for (i in 0 until itemCount) {
                // Example with group 3: a cell whose groupIds entry is 3 gets "rastvor3", one with
                // 1 gets rastvor_dim, and the corner cell with 0 keeps read_default_color for
                // every group value.
                val colorId = if (groupIds[i] == 0)
                    R.color.read_default_color
                else if (group == -1 || groupIds[i] == group)
                    // The color is again resolved by name from the cell's own group, so a cell
                    // keeps its group color both when unfiltered and when its group is selected.
                    resources.getIdentifier("rastvor${groupIds[i]}", "color", context!!.packageName)
                else
                    R.color.rastvor_dim
                (view?.findViewById<View>(i + 1) as TextView).setTextColor(ContextCompat.getColor(context!!, colorId))
                val colorElement = view?.findViewById<View>(i + 1 + 600) as ImageView
                val backgroundId: Int
                // Dimmed cells lose their tint and get the inactive background; all other cells
                // are tinted with their chosen color and get the active background.
                if (colorId == R.color.rastvor_dim) {
                    colorElement.clearColorFilter()
                    backgroundId = R.drawable.el_cat_light_background_inactive
                }
                else {
                    colorElement.setColorFilter(ContextCompat.getColor(colorElement.context, colorId))
                    backgroundId = R.drawable.el_cat_light_background
                }
                colorElement.setBackgroundResource(backgroundId)
            }
        }
    }
}
