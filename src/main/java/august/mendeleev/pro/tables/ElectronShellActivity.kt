/*
 * Builds an orbital-box diagram and a per-row configuration summary for one element, opened either
 * from an intent extra or from the embedded list fragment through onItemClicked. onItemClicked
 * splits the element's configuration string into one arrow string per period row, counting
 * unpaired arrows into valenceCount as it goes. If the user has picked a valence, it unpairs
 * outer-row arrows until that valence fits. It then paints the arrows into a grid of TextViews,
 * writes HTML superscript summaries, and calls showValences last. showValences reads valenceCount
 * to mark picks it will reject, and a valid pick sets enteredValence and runs onItemClicked again.
 */
package august.mendeleev.pro.tables

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar

import august.mendeleev.pro.ViewIds
import august.mendeleev.pro.components.HtmlFormatter
import august.mendeleev.pro.data.ElementConfigData
import august.mendeleev.pro.data.ReactivityData
import august.mendeleev.pro.fragments.SearchListFragment
import august.mendeleev.pro.prefs.LocaleHelper

import com.baas.tg343.R

import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent

/**
 * Passes itself to the SearchListFragment it adds in onCreate, so that fragment's callbacks land
 * in onItemClicked and onFilterStateChanged.
 */
class ElectronShellActivity : AppCompatActivity(), SearchListFragment.FilterListener {

    /**
     * Unpaired-arrow total across every row of the unmodified configuration; it is rebuilt from
     * zero on each onItemClicked, and the unpairing loop never changes it.
     */
    private var valenceCount = 0
    /**
     * Index from the "ElementIndex" extra, or -1 when the activity opened without one and the list
     * fragment supplies elements.
     */
    private var elementIndex = -1
    /**
     * Valence picked from the popup, or -1 for none; onFilterStateChanged and the toolbar menu
     * click reset it to -1.
     */
    private var enteredValence = -1

    /**
     * Number of grid cells each row starts with, matching the row arrays built in onItemClicked
     * (1, 4, 4, 9, 9, 16, 16 cells).
     */
    private val levelSquares = arrayOf(1, 4, 4, 9, 9, 16, 16)
    /**
     * Cell count a row may reach while unpairing; rows 3 to 5 can grow into their extra d cells
     * (9, 14 and 14 instead of 4, 9 and 9).
     */
    private val levelLimits = arrayOf(1, 4, 9, 14, 14, 16, 16)

    /**
     * Returns the arrow for one orbital slot of a subshell with limit orbitals, filling singles
     * first and pairing from slot 1 once electrons exceed limit. Every single arrow also
     * increments valenceCount. Example, p with 4 electrons and limit 3: slot 1 gives "↑↓" because
     * 1 <= 4-3, and slots 2 and 3 give "↑". The result is "↑↓↑↑", and valenceCount rises by 2.
     */
    private fun arrowFor(slot: Int, limit: Int, electrons: Int): String {
        return when {
            electrons > limit -> {
                if (slot <= electrons - limit) { "↑↓" } else { valenceCount++; "↑" }
            }
            electrons >= slot -> { valenceCount++; "↑" }
            else -> ""
        }
    }

    /**
     * Lets the valence button text reset to the primary valence only once per element; once a
     * valence is chosen, the button keeps showing it.
     */
    private var firstUpdate = true

    /**
     * Shows or hides the valence button for the element and rebuilds its popup on every call. It
     * relies on valenceCount from the onItemClicked pass that just ran.
     */
    private fun showValences(index: Int) {
        val valencesButton = findViewById<AppCompatTextView>(ViewIds.shellTextViewValences)

        // A null entry means the element has no valence data, which leads to the run block at the
        // end: the button is hidden and a toast is shown.
        val valences = ReactivityData.INSTANCE.valences[index]?.split(",")
        valences?.apply {

            valencesButton.visibility = View.VISIBLE

            val primaryValency = this[0]

            // The first listed valence is treated as primary; it is shown on the button and in
            // bold in the menu.
            if (firstUpdate) {
                val text = String.format("%s %s", valencesButton.resources.getString(R.string.rs2), primaryValency)
                valencesButton.text = text
                firstUpdate = false
            }

            valencesButton.setOnClickListener {
                val popupMenu = PopupMenu(this@ElectronShellActivity, valencesButton)

                // The menu is built each time the button is clicked, so the parity marks below use
                // valenceCount as it stands at click time.
                for (v in this) {
                    // A "0" entry is never added as a menu item; it only shows the free-electron
                    // toast while the menu is being built.
                    if (v == "0") {
                        Toast.makeText(this@ElectronShellActivity, R.string.table_el_config_free_electron, Toast.LENGTH_LONG).show()
                    } else {
                        var valence: CharSequence = v
                        if (v == primaryValency) { valence = HtmlFormatter.instance.fromHtml("<b>$v</b>") }
                        // A valence whose parity differs from the ground-state unpaired count is
                        // wrapped in parentheses. For example, with valenceCount 3, the even
                        // valence 2 becomes "(2)".
                        if (v.toInt() % 2 == 1 && valenceCount % 2 == 0) { valence = "($valence)" }
                        if (v.toInt() % 2 == 0 && valenceCount % 2 == 1) { valence = "($valence)" }
                        popupMenu.menu.add(valence)
                    }
                }

                popupMenu.show()

                popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        // Items marked by parentheses are refused with a toast, so only valences
                        // with matching parity reach the redraw.
                        if (item.title.toString().contains("(")) {
                            Toast.makeText(this@ElectronShellActivity, R.string.table_el_config_error_draw, Toast.LENGTH_SHORT).show()
                        } else {
                            // Title text is plain digits here, even for the bold primary item,
                            // because toString drops the span.
                            enteredValence = item.title.toString().toInt()
                            valencesButton.text = String.format("%s %s", valencesButton.resources.getString(R.string.rs2), enteredValence)
                            // Redraws the same element with the new enteredValence; that pass ends
                            // by calling showValences again, which registers a fresh listener.
                            onItemClicked(index)
                        }

                        Log.i("SHELL Valences FAB", "Вычислено: $valenceCount\nВведено: $enteredValence")

                        return true
                    }
                })
            }
        } ?: run {
            valencesButton.visibility = View.GONE
            Toast.makeText(this, R.string.table_el_config_no_valency, Toast.LENGTH_SHORT).show()
        }
    }

    @SuppressLint("LongLogTag")
    override fun onItemClicked(index: Int) {

        // Must be zero before arrowFor runs again, or counts from the previous element would add
        // up.
        valenceCount = 0

        // With no valence chosen, the next showValences call rewrites the button with the primary
        // valence.
        if (enteredValence == -1) {
            firstUpdate = true
        }

        // Maps the element's category letter to a background drawable; unknown letters fall back
        // to filter_back_cat11.
        val category = resources.getStringArray(R.array.element_category)[index]
        val categoryImage = when (category) {
            "A" -> R.drawable.filter_back_cat3
            "B" -> R.drawable.filter_back_cat1
            "C" -> R.drawable.filter_back_cat5
            "D" -> R.drawable.filter_back_cat7
            "E" -> R.drawable.filter_back_cat9
            "G" -> R.drawable.filter_back_cat2
            "H" -> R.drawable.filter_back_cat4
            "I" -> R.drawable.filter_back_cat6
            "J" -> R.drawable.filter_back_cat8
            "K" -> R.drawable.filter_back_cat10
            else -> R.drawable.filter_back_cat11
        }
        findViewById<View>(ViewIds.shellSelectedElementCategoryLine).setBackgroundResource(categoryImage)

        val elConfigString = ElementConfigData.INSTANCE.electronConfig[index]
        // Configurations containing "[Og]" are not drawn; the method stops before touching the
        // grid, toolbar or info views.
        if (elConfigString.contains("[Og]")) {
            Toast.makeText(this@ElectronShellActivity, R.string.not_found_search, Toast.LENGTH_SHORT).show()
            return
        }

        val info = findViewById<LinearLayout>(ViewIds.infoLayout)
        info.visibility = View.VISIBLE

        // Drops any prefix before the first "1s2"; a string without "1s2", such as "1s1", passes
        // through unchanged.
        val trimmedConfig = elConfigString.replaceBefore("1s2","")
        Log.i("SHELL elConfigString replaceBefore", trimmedConfig)

        val arrowsList = ArrayList<String>()

        // Splits before each space followed by a digit and "s", so each group starts at an s
        // subshell and maps to one grid row. For example, "1s2 2s2 2p6 3s2 3p1" gives ["1s2", "2s2
        // 2p6", "3s2 3p1"].
        val levelGroups = trimmedConfig.split(" (?=\\ds)".toRegex())
        Log.i("SHELL tempArray", levelGroups.toString())

        levelGroups.forEachIndexed { i, group ->
            arrowsList.add("")
            Log.i("SHELL level", "$i: $group")

            val elConfigSplit = group.split(" ")

            for (token in elConfigSplit) {
                // Assumes each token is one digit, a letter, then the count, so "3d10" yields 10
                // and subshell "d"; any letter besides s, p and d is drawn with 7 slots.
                val elCount = token.substring(2).toInt()
                val subshell = token.replace("\\d".toRegex(),"")

                when (subshell) {
                    "s" -> { arrowsList[i] += arrowFor(1, 1, elCount) }
                    "p" -> { for (slot in 1..3) { arrowsList[i] += arrowFor(slot, 3, elCount) } }
                    "d" -> { for (slot in 1..5) { arrowsList[i] += arrowFor(slot, 5, elCount) } }
                    else -> { for (slot in 1..7) { arrowsList[i] += arrowFor(slot, 7, elCount) } }
                }
            }
        }

        Log.i("SHELL arrowsList", arrowsList.toString())
        Log.i("SHELL Valences", "Вычислено: $valenceCount\nВведено: $enteredValence")

        val bar = findViewById<Toolbar>(ViewIds.electronShellToolbar)
        bar.visibility = View.VISIBLE

        var star = ""
        // The star marks that the chosen valence differs from the ground-state unpaired count, and
        // so the diagram shows an excited state.
        if (enteredValence > -1 && enteredValence != valenceCount) {
            star = "*"
        }
        bar.subtitle = String.format(
                "%s%s",
                bar.resources.getStringArray(R.array.element_name)[index],
                star
        )

        // Only when no element came from the intent: the toolbar shifts down 1 dp, the search item
        // appears, and the category line becomes a 1 dp strip.
        if (elementIndex < 0) {
            val layoutParams = RelativeLayout.LayoutParams(bar.layoutParams)
            layoutParams.topMargin = bar.context.dip(1)
            bar.layoutParams = layoutParams
            bar.menu.findItem(R.id.menuSearch).isVisible = true
            findViewById<View>(ViewIds.shellSelectedElementCategoryLine).layoutParams = RelativeLayout.LayoutParams(matchParent, bar.context.dip(1))
        }

        // Each row lists its cells in the same subshell order as the arrow groups (s, then d or f,
        // then p). Row 6 holds 6s, 4f×7, 5d×5 and 6p×3.
        val table = arrayOf(
                arrayOf(findViewById<TextView>(ViewIds.oneS1)),
                arrayOf(findViewById<TextView>(ViewIds.twoS1), findViewById(ViewIds.twoP1), findViewById(ViewIds.twoP2), findViewById(ViewIds.twoP3)),
                arrayOf(findViewById<TextView>(ViewIds.threeS1), findViewById(ViewIds.threeP1), findViewById(ViewIds.threeP2), findViewById(ViewIds.threeP3)),
                arrayOf(findViewById<TextView>(ViewIds.fourS1), findViewById(ViewIds.threeD1), findViewById(ViewIds.threeD2), findViewById(ViewIds.threeD3), findViewById(ViewIds.threeD4), findViewById(ViewIds.threeD5), findViewById(ViewIds.fourP1), findViewById(ViewIds.fourP2), findViewById(ViewIds.fourP3)),
                arrayOf(findViewById<TextView>(ViewIds.fiveS1), findViewById(ViewIds.fourD1), findViewById(ViewIds.fourD2), findViewById(ViewIds.fourD3), findViewById(ViewIds.fourD4), findViewById(ViewIds.fourD5), findViewById(ViewIds.fiveP1), findViewById(ViewIds.fiveP2), findViewById(ViewIds.fiveP3)),
                arrayOf(findViewById<TextView>(ViewIds.sixS1), findViewById(ViewIds.fourF1), findViewById(ViewIds.fourF2), findViewById(ViewIds.fourF3), findViewById(ViewIds.fourF4), findViewById(ViewIds.fourF5), findViewById(ViewIds.fourF6), findViewById(ViewIds.fourF7), findViewById(ViewIds.fiveD1), findViewById(ViewIds.fiveD2), findViewById(ViewIds.fiveD3), findViewById(ViewIds.fiveD4), findViewById(ViewIds.fiveD5), findViewById(ViewIds.sixP1), findViewById(ViewIds.sixP2), findViewById(ViewIds.sixP3)),
                arrayOf(findViewById<TextView>(ViewIds.sevenS1), findViewById(ViewIds.fiveF1), findViewById(ViewIds.fiveF2), findViewById(ViewIds.fiveF3), findViewById(ViewIds.fiveF4), findViewById(ViewIds.fiveF5), findViewById(ViewIds.fiveF6), findViewById(ViewIds.fiveF7), findViewById(ViewIds.sixD1), findViewById(ViewIds.sixD2), findViewById(ViewIds.sixD3), findViewById(ViewIds.sixD4), findViewById(ViewIds.sixD5), findViewById(ViewIds.sevenP1), findViewById(ViewIds.sevenP2), findViewById(ViewIds.sevenP3))
        )

        // Очистка ячеек
        for (i in 0..6) {
            for (cell in table[i])
            {
                cell.text = ""
                cell.textSize = 20f
            }
        }

        Log.i("SHELL без спаренных стрелок", arrowsList.last().replace("↑↓", ""))

        Log.i("SHELL валентность пользователя", enteredValence.toString())

        var edgeOfDArc = true
        var edgeOfFArc = true
        var sevenLevelScheme = false

        var enough6dLevel = true

        // Works only on the last row in arrowsList. Each pass may split one pair, then
        // re-evaluates, until the row holds enough unpaired arrows or runs out of cells.
        do {

            val allArrows = arrowsList.last()
            val levelIndex = arrowsList.size - 1

            // Removing pairs leaves the single arrows, and counting the "↓" left after removing
            // "↑" gives the pairs. For "↑↓↑↓↑↑", that is 2 unpaired, 2 pairs, and 4 used cells.
            val unpairedArrows = allArrows.replace("↑↓", "").count()
            val usedCells = allArrows.replace("↑", "").count() + unpairedArrows

            Log.i("SHELL все стрелки на уровне", allArrows)
            Log.i("SHELL без спаренных стрелок, длина", unpairedArrows.toString())

            // For atomic numbers 89 to 93 on row 7, some row-7 cell slots are repointed at 6d or
            // 5f views. This runs on every loop pass, so later passes overwrite earlier
            // replacements.
            if (levelIndex == 6 && index + 1 in 89..93) {

                sevenLevelScheme = true
                Log.i("SHELL sevenLevelScheme", index.toString())

                when(index + 1) {
                    89 -> { table[6][1] = findViewById(ViewIds.sixD1); table[6][2] = findViewById(ViewIds.sixD2) }
                    90 -> { table[6][1] = findViewById(ViewIds.sixD1);
                        if (enough6dLevel) { table[6][2] = findViewById(ViewIds.sixD2) }
                        table[6][3] = findViewById(ViewIds.fiveF1) }
                    91 -> { table[6][3] = findViewById(ViewIds.sixD1); table[6][4] = findViewById(ViewIds.fiveF3) }
                    92 -> { table[6][4] = findViewById(ViewIds.sixD1); table[6][5] = findViewById(ViewIds.fiveF4) }
                    93 -> { table[6][5] = findViewById(ViewIds.sixD1); table[6][6] = findViewById(ViewIds.fiveF5) }
                }
            }

            // Распаривание по одной стрелке на внешнем уровне, пока неспаренных меньше выбранной валентности
            if (enteredValence > unpairedArrows && usedCells < levelLimits[levelIndex]) {

                // The first "↓" marks the first pair; turning it into "↑" keeps the string length,
                // but the cell walk below then spreads the extra single into the next cell.
                val arrowIndex = allArrows.indexOf("↓")

                // For atomic number 90, the second 6d view is cleared and slot 2 becomes a 5f
                // view. enough6dLevel stops the remap above from putting 6d back on the next pass.
                if (index + 1 == 90) {
                    Log.i("SHELL ТОРИЙ ЕМАЕ", index.toString())
                    enough6dLevel = false
                    findViewById<TextView>(ViewIds.sixD2).text = ""
                    table[6][2] = findViewById(ViewIds.fiveF2)
                }

                val length = allArrows.length
                // Once the row's arrow string is at least as long as its starting cell count, rows
                // 3 to 5 gain their d cells and the edge flags change the summary labels. Worked
                // example: for 3s2 3p3 with valence 5, the length 5 >= 4 expands row 3. The string
                // "↑↓↑↑↑" becomes "↑↑↑↑↑", so 5 unpaired arrows end the loop.
                if (length >= levelSquares[levelIndex]) {
                    when (levelIndex) {
                        2 -> { edgeOfDArc = false; table[2] = arrayOf(findViewById(ViewIds.threeS1), findViewById(ViewIds.threeP1), findViewById(ViewIds.threeP2), findViewById(ViewIds.threeP3), findViewById(ViewIds.threeD1), findViewById(ViewIds.threeD2), findViewById(ViewIds.threeD3), findViewById(ViewIds.threeD4), findViewById(ViewIds.threeD5)) }
                        3 -> { edgeOfFArc = false; table[3] = arrayOf(findViewById(ViewIds.fourS1), findViewById(ViewIds.threeD1), findViewById(ViewIds.threeD2), findViewById(ViewIds.threeD3), findViewById(ViewIds.threeD4), findViewById(ViewIds.threeD5), findViewById(ViewIds.fourP1), findViewById(ViewIds.fourP2), findViewById(ViewIds.fourP3), findViewById(ViewIds.fourD1), findViewById(ViewIds.fourD2), findViewById(ViewIds.fourD3), findViewById(ViewIds.fourD4), findViewById(ViewIds.fourD5)) }
                        4 -> { edgeOfFArc = false; table[4] = arrayOf(findViewById(ViewIds.fiveS1), findViewById(ViewIds.fourD1), findViewById(ViewIds.fourD2), findViewById(ViewIds.fourD3), findViewById(ViewIds.fourD4), findViewById(ViewIds.fourD5), findViewById(ViewIds.fiveP1), findViewById(ViewIds.fiveP2), findViewById(ViewIds.fiveP3), findViewById(ViewIds.fiveD1), findViewById(ViewIds.fiveD2), findViewById(ViewIds.fiveD3), findViewById(ViewIds.fiveD4), findViewById(ViewIds.fiveD5)) }
                    }
                }

                // Replaces just the one character, so a pair "↑↓" becomes "↑↑".
                arrowsList[levelIndex] = allArrows.replaceRange(arrowIndex..arrowIndex, "↑")

                continue
            }

            break
        } while (true)

        // Строки конфигурации по уровням для info-полей
        val infoLines = ArrayList<String>()

        // Walks rows only while arrowsList has a string for them, drawing each row and tallying
        // its electrons per subshell for the summary.
        for (level in table.indices) {

            val levelCells = table[level]
            if (level >= arrowsList.size) {
                break
            }

            var arrows = arrowsList[level]
            infoLines.add("")
            var sCount = 0
            var dCount = 0
            var pCount = 0
            var fCount = 0
            var expandedDCount = 0
            Log.i("SHELL все стрелки в уровне", (level + 1).toString() + ": " + arrows)

            for (c in table[level].indices) {
                val cell = levelCells[c]

                // Takes a pair as one cell. "↑↑" would be two singles, so only one is taken; an
                // empty string ends the row, leaving later cells blank.
                var cellArrows = when {
                    arrows.length > 1 -> {
                        arrows.substring(0, 2).let { if (it == "↑↑") { arrows.substring(0, 1) } else { it } }
                    }
                    arrows.length == 1 -> {
                        arrows.substring(0, 1)
                    }
                    else -> {
                        // Когда стрелки уровня закончились
                        break
                    }
                }

                // Cell position within the row decides which counter an arrow adds to. For
                // example, on row 4, cells 1 to 5 are d, cells 6 to 8 are p, and cells 9 to 13 are
                // the added d cells.
                when (level + 1) {
                    1 -> { sCount = cellArrows.length }
                    2 -> when (c) {
                        0 -> sCount = cellArrows.length
                        1,2,3 -> pCount += cellArrows.length
                    }
                    3 -> when (c) {
                        0 -> sCount = cellArrows.length
                        1,2,3 -> pCount += cellArrows.length
                        4,5,6,7,8 -> expandedDCount += cellArrows.length
                    }
                    4,5 -> when (c) {
                        0 -> sCount = cellArrows.length
                        1,2,3,4,5 -> dCount += cellArrows.length
                        6,7,8 -> pCount += cellArrows.length
                        9,10,11,12,13 -> expandedDCount += cellArrows.length
                    }
                    6 -> when (c) {
                        0 -> sCount = cellArrows.length
                        in 1..7 -> fCount += cellArrows.length
                        in 8..12 -> dCount += cellArrows.length
                        else -> pCount += cellArrows.length
                    }
                    // Row 7 for atomic numbers 89 to 93 uses the same cell positions the remap
                    // loop assigned; for 90, slot 2 counts as d or f depending on enough6dLevel.
                    7 -> if (sevenLevelScheme) {
                        when (index + 1) {
                            89 -> {
                                when (c) {
                                    0 -> sCount = cellArrows.length
                                    1,2 -> dCount += cellArrows.length
                                }
                            }
                            90 -> when (c) {
                                0 -> sCount = cellArrows.length
                                1 -> dCount += cellArrows.length
                                2 -> if (enough6dLevel) { dCount += cellArrows.length } else { fCount += cellArrows.length }
                                3 -> fCount += cellArrows.length
                            }
                            91,92,93 -> when (c) {
                                0 -> sCount = cellArrows.length
                                1 -> dCount += cellArrows.length
                                2,3,4,5 -> fCount += cellArrows.length
                            }
                        }
                    } else when (c) {
                        0 -> sCount = cellArrows.length
                        1,2,3,4,5,6,7 -> fCount += cellArrows.length
                        in 8..12 -> dCount += cellArrows.length
                        else -> pCount += cellArrows.length
                    }
                }

                cell.text = cellArrows
                // cellArrows is always a prefix of arrows, so this consumes exactly the drawn cell.
                arrows = arrows.replaceFirst(cellArrows, "")
            }

            // Shell numbers are derived from the row index: s and p use level+1, d uses level, f
            // uses level-1, and expanded d uses level+1. For example, row index 3 with "4s2 3d10
            // 4p1" gives 4s², 3d¹⁰ and 4p¹.
            infoLines[level] = "${level + 1}s<small><sup>$sCount</sup></small>"

            if (fCount > 0) { infoLines[level] += "${level - 1}f<small><sup>$fCount</sup></small>" }
            // Ordinary d counts are written only while row 3 has not expanded. The expanded-d
            // label below takes over when either flag has been cleared by a row expansion.
            if (edgeOfDArc && dCount > 0) { infoLines[level] += "${level}d<small><sup>$dCount</sup></small>" }
            if (pCount > 0) { infoLines[level] += "${level + 1}p<small><sup>$pCount</sup></small>" }
            if ((!edgeOfDArc || !edgeOfFArc) && expandedDCount > 0) {
                infoLines[level] += "${level + 1}d<small><sup>$expandedDCount</sup></small>"
            }
        }

        val arrOfInfoTv = arrayOf(
                findViewById<TextView>(ViewIds.info1),
                findViewById(ViewIds.info2),
                findViewById(ViewIds.info3),
                findViewById(ViewIds.info4),
                findViewById(ViewIds.info5),
                findViewById(ViewIds.info6),
                findViewById(ViewIds.info7)
        )

        // Сброс старых значений
        for (infoView in arrOfInfoTv) {
            // Clears all seven fields, so rows from a previously drawn, larger element do not
            // remain.
            infoView.text = ""
        }

        // infoLines has one entry per drawn row, at most seven, matching the seven fields.
        for ((level, info) in infoLines.withIndex()) {
            arrOfInfoTv[level].text = HtmlFormatter.instance.fromHtml(info)
        }

        // Runs last so the popup's parity marks use the valenceCount that this pass just computed.
        showValences(index)
    }

    /**
     * Called by the list fragment: expanded fills the screen; collapsed shrinks it to 60 dp, hides
     * the keyboard and clears any chosen valence.
     */
    override fun onFilterStateChanged(isFilterStateExpanded: Boolean, onDestroy: Boolean) {

        val filterFragment = findViewById<FrameLayout>(ViewIds.shellSearchFragment)
        val layoutParams = filterFragment.layoutParams

        if (isFilterStateExpanded) {
            layoutParams.height = matchParent
        } else {
            // When collapsing because the fragment is going away, a fresh instance of this
            // activity is started and this one finished, with window animations suppressed on both
            // steps.
            if (onDestroy) {
                // Пересоздание Activity
                startActivity(Intent(this, ElectronShellActivity::class.java))
                overridePendingTransition(0, 0)
                finish()
                overridePendingTransition(0, 0)
            }

            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

            enteredValence = -1

            layoutParams.height = this.dip(60)
        }

        filterFragment.layoutParams = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applied before setContentView so the inflated layout and strings use the stored locale.
        LocaleHelper.instance.applyStoredLocale(this)
        setContentView(R.layout.activity_electron_shell)

        val container = findViewById<RelativeLayout>(ViewIds.shellRootView)
        val layoutTransition = container.layoutTransition
        // Enables animation of size changes and of views disappearing inside the root layout, such
        // as the toolbar and the fragment resizing.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        layoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)

        val toolbar = findViewById<Toolbar>(ViewIds.electronShellToolbar)
        val title = toolbar.resources.getString(R.string.el_config)
        toolbar.title = title.replace(":", "")
        toolbar.setNavigationOnClickListener {
            finish()
        }

        toolbar.inflateMenu(R.menu.search_shell)
        // Search stays hidden until onItemClicked draws an element without an intent index.
        toolbar.menu.findItem(R.id.menuSearch).isVisible = false

        // Any toolbar menu item hides the toolbar and drops the chosen valence.
        toolbar.setOnMenuItemClickListener {
            toolbar.visibility = View.GONE
            enteredValence = -1
            true
        }

        // Passes this activity as the fragment's listener, which routes element picks to
        // onItemClicked.
        supportFragmentManager.beginTransaction()
                .add(R.id.shellSearchFragment, SearchListFragment.newInstance(Bundle(), this))
                .commit()

        elementIndex = intent.getIntExtra("ElementIndex", -1)

        // With an element supplied, the search fragment is hidden and the scroll view is pinned
        // below the divider line before drawing.
        if (elementIndex > -1) {

            findViewById<FrameLayout>(ViewIds.shellSearchFragment).visibility = View.GONE

            val scrollView = findViewById<ScrollView>(ViewIds.shellScrollView)
            val layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent)
            layoutParams.topMargin = 0
            layoutParams.addRule(RelativeLayout.BELOW, R.id.shellSpinnerDividerLine)
            scrollView.layoutParams = layoutParams

            onItemClicked(elementIndex)
        }
    }

    companion object {
        // Числа после обозначений подоболочек переводятся в верхние индексы
        @JvmStatic
        fun formatConfig(configsStr: String): String {
            // Rewrites each subshell letter followed by an electron count as HTML superscript,
            // such as "3d10" becoming "3d<small><sup>10</sup></small>".
            var result = configsStr

            for (o in arrayOf("s", "p", "d", "f", "g")) {
                val start = when (o) { "s" -> {2} "p" -> {6} "d" -> {10} else -> {14} }
                // Counts run from highest to lowest, so "d10" is replaced before "d1" could match
                // its first two characters and leave a stray "0".
                for (i in start downTo 1) {
                    result = result.replace(o + i, "$o<small><sup>$i</sup></small>")
                }
            }

            return result
        }
    }
}
