/*
 * Builds a periodic-table grid in code with Anko builders, picking one of three arrangements from
 * the stored form preference, and recolours its cells by category. onCreateView lays out a
 * row-label column beside a horizontally scrolling area that holds a header row and a vertically
 * scrolling grid; ScrollSyncListener copies the grid's scroll to the label column, while
 * ConsumeTouchListener stops that column from being dragged on its own. Each cell part is found
 * later by numeric view id: the element number for the symbol, plus fixed offsets for its name,
 * number and category strip. onActivityCreated runs after the views exist, calls selectCategory to
 * colour them, and in compact form animates the logo.
 */
package august.mendeleev.pro.fragments

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import august.mendeleev.pro.components.AppPreferences2

import com.baas.tg343.R

import org.jetbrains.anko.above
import org.jetbrains.anko.alignParentLeft
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalScrollView
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.rightOf
import org.jetbrains.anko.sameBottom
import org.jetbrains.anko.sameLeft
import org.jetbrains.anko.sameRight
import org.jetbrains.anko.sameTop
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

class TableFragment : Fragment() {
    interface OnCategoryChanged {
        fun onCategoryChanged(category: Int)
    }

    /**
     * True only for the "table3" form, which drops element names and header backgrounds, adds the
     * logo and enables its animation.
     */
    private var isCompact: Boolean = false
    /**
     * An element number plus an offset gives the id of its name, number or strip view; because
     * each offset exceeds 127, the ranges 201..327, 401..527 and 601..727 never overlap the symbol
     * ids or each other.
     */
    private val nameIdOffset = 200
    private val numberIdOffset = 400
    private val imageIdOffset = 600

    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val elementSymbols = context!!.resources.getStringArray(R.array.element_symbol)
        val elementNames = context!!.resources.getStringArray(R.array.element_name)

        val prefs = AppPreferences2(context!!)
        // "table2" and "table3" override the defaults below; any other value keeps the default
        // wide layout.
        val tableForm = prefs.form

        // Number of the element placed in the next cell
        var j = 1
        // Number of cells laid out in the table
        var cellCount = 135
        // Thickness in dp of the header row and the label column; cellDimens holds the width and
        // height of one element cell.
        var cellSize = 20
        var cellDimens = Pair(58, 58)
        var textStyle =
            arrayOf(R.style.tvSymbol, R.style.tvNumber, R.style.TextView_Group_Period)
        // First element of each grid row, in order. A row-starting cell is placed below the entry
        // for the row above, and the label column gets one label per entry.
        var firstRowHorElements =
            arrayOf(1, 3, 11, 19, 37, 55, 87, 119, 57, 89, 121)
        // Cell positions i that begin a new row; h walks through them as rows are placed.
        var hSpace_ids =
            arrayOf(4, 13, 22, 40, 58, 76, 94, 97, 113, 129)
        // Index of the current row in hSpace_ids
        var h = 0
        // Positions that hold blank spacers. vSpace_h gives each spacer's width and the element id
        // it sits below; 0 keeps it on the top row.
        var vSpace_ids = arrayOf(2, 6, 15)
        var vSpace_h = arrayOf(
            Pair(cellDimens.first * 16, 0),
            Pair(cellDimens.first * 10, 1),
            Pair(cellDimens.first * 10, 3)

        )
        var space_i = 0
        // Positions that show a range label in place of a skipped block of 15 elements.
        var bottomSpace_ids = arrayOf(60, 78, 96)

        // One triple per label: the text, the id the label sits below and the id it sits right of.
        // space_b advances by 3 for each label.
        var bottomSpace_text = arrayOf<Any>(
            "57-71\nLa-Lu", 37, 56,
            "89-103\nAc-Lr", 55, 88,
            "121-127\nUbu-Ubs", 87, 120)
        var space_b = 0
        // No view is made at these positions; j jumps to the matching space_a element so that the
        // next row restarts at a skipped block.
        var space_l = arrayOf(112, 128)
        var space_a = arrayOf(89, 121)
        var space_l_i = 0
        // 1 for the default and "table3" forms, 2 for "table2"; it selects the header string names
        // and how many header columns are made.
        var moveRow = 1
        // Elements that open a detached block row. Such a row is placed right of element stub_a
        // instead of against the left edge.
        var vSpace_x_tvName_x0 = arrayOf(57, 89, 121)
        var stub_a = 120


        when (tableForm) {
            "table2" -> {
                // Narrower arrangement in which long periods take two rows: tracing the loop,
                // elements 19..28 and 29..36 sit on separate rows, and the detached rows split at
                // 65 and 97.
                cellCount = 134
                cellDimens = Pair(78, 58)
                firstRowHorElements =
                    arrayOf(1, 3, 11, 19, 29, 37, 47, 55, 79, 87, 111, 100094, 57, 65, 89, 97, 121)
                // 96 appears twice; the h++ at position 94 skips the first copy.
                hSpace_ids =
                    arrayOf(4, 12, 20, 30, 38, 48, 56, 66, 74, 84, 96, 96, 104, 112, 120, 128)
                moveRow = 2
                vSpace_ids = arrayOf(2)
                vSpace_h = arrayOf(
                    Pair(78 * 6, 0)
                )
                bottomSpace_ids = arrayOf(58, 76, 94)

                // The third label is empty and sits below and right of element 111, so the
                // detached rows have a cell to hang under.
                bottomSpace_text = arrayOf<Any>("57-71", 47, 56, "89-103", 79, 88, "", 111, 111)
                vSpace_x_tvName_x0 = arrayOf(57, 65, 89, 97, 121)

                space_l = arrayOf(95, 111, 127)
                space_a = arrayOf(57, 89, 121)
                stub_a = 111

            }

            "table3" -> {
                // Compact form: same arrangement as the default, with 30dp cells and the full text
                // styles.
                isCompact = true
                cellDimens = Pair(30, 30)
                textStyle =
                    arrayOf(
                        R.style.tvSymbol_full,
                        R.style.tvNumber_full,
                        R.style.TextView_Group_Period_full
                    )
                cellSize = 15
                vSpace_h = arrayOf(
                    Pair(cellDimens.first * 16, 0),
                    Pair(cellDimens.first * 10, 1),
                    Pair(cellDimens.first * 10, 3)

                )
            }
        }
        val layout = context!!.linearLayout {
            if (isCompact) {
                gravity = Gravity.CENTER
            }
            layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
            // Fixes the order left to right, so the label column stays on the left of the grid
            // under right-to-left locales.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutDirection = View.LAYOUT_DIRECTION_LTR
            }

            // Column of row numbers, scrolled together with the table
            val rowNumbersScroll = scrollView {
                if (!isCompact) backgroundColorResource = R.color.table_number_background
                isVerticalScrollBarEnabled = false
                // This column moves only through ScrollSyncListener, so its labels cannot drift
                // away from their grid rows.
                setOnTouchListener(ConsumeTouchListener)

                verticalLayout {
                    // Blank square as tall as the header row, so the first label lines up with the
                    // first grid row.
                    view {
                    }.lparams(dip(cellSize), dip(cellSize))

                    val row_res = if (moveRow == 1) "text_hor" else "rim_num"

                    for (i in 1..(firstRowHorElements.size)) {
                        val packageName = context!!.packageName
                        // Rows 1..8, or 1..11 in "table2", get the string resource named row_res
                        // plus the row number; the detached rows after them stay blank. Each such
                        // name must exist, because getIdentifier returns 0 for a missing name and
                        // getString then throws.
                        val rowLabel = if (i < (if (moveRow == 1) 9 else 12)) context!!.resources
                            .getString(resources.getIdentifier("$row_res$i", "string", packageName))
                        else ""

                        textView(textStyle[2]) {
                            text = rowLabel
                        }.lparams(dip(cellSize), dip(cellDimens.second))
                    }
                }
            }.lparams(dip(cellSize), wrapContent)

            horizontalScrollView {
                isHorizontalScrollBarEnabled = false

                relativeLayout {
                    layoutParams = RelativeLayout.LayoutParams(wrapContent, wrapContent)

                    view {
                        // Id 1000 lets header cell 1001 chain rightOf this left padding cell.
                        id = 1000
                        if (!isCompact) backgroundColorResource = R.color.table_number_background
                    }.lparams(dip(4), dip(cellSize))

                    for (indexTv in 1001..1018) {
                        var i = indexTv - 1000

                        val cell_res_x = if (moveRow == 2) "rim_num" else "text_hor"
                        // In "table2" only headers 1001..1010 are made: header 1009 uses label 8,
                        // and headers 1008 and 1010 are left blank.
                        if (moveRow == 2) {
                            if (indexTv > 1010) continue
                            if (indexTv == 1009) i--
                        }
                        val packageName = context!!.packageName
                        val columnLabel = context!!.resources
                            .getString(resources.getIdentifier("$cell_res_x$i", "string", packageName))

                        textView(textStyle[2]) {
                            id = indexTv
                            if (!isCompact) backgroundColorResource = R.color.table_number_background
                            text = if (moveRow == 2 && indexTv in arrayOf(1008, 1010)) "" else columnLabel

                        }.lparams(dip(cellDimens.first), dip(cellSize)) {
                            rightOf(indexTv - 1)
                        }
                    }
                    view {
                        if (!isCompact) backgroundColorResource = R.color.table_number_background
                    }.lparams(dip(4), dip(cellSize)) {
                        // Right padding cell, placed after the last header made: 1018 or 1010.
                        rightOf(if (moveRow == 1) 1018 else 1010)
                    }

                    nestedScrollView {
                        isVerticalScrollBarEnabled = false

                        setOnScrollChangeListener(ScrollSyncListener(rowNumbersScroll))

                        relativeLayout {
                            layoutParams =
                                RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    bottomMargin = dip(10)
                                }

                            // Walks cell positions i while j holds the next element number. Each
                            // position becomes a spacer, a range label, a jump of j or an element
                            // cell, and only labels and element cells move j forward. In the
                            // default form, positions 1..135 place elements 1..127.
                            for (i in 1..cellCount) {

                                if (i in vSpace_ids) {
                                    view {
                                        id = 10000 + i
                                    }.lparams(dip(vSpace_h[space_i].first), dip(cellDimens.second)) {
                                        // The spacer follows the last element placed (id j - 1).
                                        // At i = 2 in the default form it follows element 1 and is
                                        // 16 cells wide, which pushes element 2 to the far right.
                                        rightOf(j - 1)
                                        if (!(vSpace_h[space_i].second <= 0)) {
                                            below(vSpace_h[space_i].second)
                                        }
                                    }
                                    space_i++

                                } else if (i in bottomSpace_ids) {
                                    textView(textStyle[1]) {
                                        id = 100000 + i

                                        textColor = ContextCompat.getColor(context, R.color.read_default_color)


                                        text = bottomSpace_text[space_b] as String
                                    }.lparams(dip(cellDimens.first), dip(cellDimens.second)) {
                                        below(bottomSpace_text[space_b + 1] as Int)
                                        rightOf(bottomSpace_text[space_b + 2] as Int)

                                    }
                                    space_b += 3

                                    // A label stands for 15 elements: at i = 60 in the default
                                    // form, j goes from 57 to 72. After the label at 96 in the
                                    // default and "table3" forms, j returns to 57 so the detached
                                    // rows start with the lanthanides.
                                    j = when {
                                        i == 96 -> 57
                                        else -> j + 15
                                    }
                                    // Only "table2" has a label at 94.
                                    if (i == 94) h++
                                } else if (i in space_l) {

                                    // In the default form, i = 112 sets j to 89 and i = 128 sets j
                                    // to 121.
                                    j = space_a[space_l_i]
                                    space_l_i++

                                } else {
                                    val symbol = elementSymbols[j - 1]
                                    textView(textStyle[0]) {
                                        // The symbol view's id is the element number itself, which
                                        // selectCategory and styleCell rely on.
                                        id = j
                                        // The element is passed as the zero-based index j - 1.
                                        setOnClickListener(ElementClickListener(this, j - 1))
                                        text = symbol

                                    }.lparams(dip(cellDimens.first), dip(cellDimens.second)) {
                                        // A row-start cell aligns to the left edge, or sits right
                                        // of stub_a for a detached row. For example, default i =
                                        // 97 places element 57 right of element 120.
                                        if (h < hSpace_ids.size && i == hSpace_ids[h]) {
                                            if (j in vSpace_x_tvName_x0) {
                                                rightOf(stub_a)

                                            } else {
                                                alignParentLeft()
                                            }
                                            h++
                                        } else {
                                            // Otherwise the cell follows the previous view: a
                                            // spacer (10000 + i - 1), a label (100000 + i - 1) or
                                            // element j - 1.
                                            rightOf((if (i - 1 in vSpace_ids) 10000 + i
                                            else if (i - 1 in bottomSpace_ids) 100000 + i else j) - 1)
                                        }

                                        // Positions 1..3 form the top row. Later cells go below
                                        // the first element of the row above, because h has
                                        // already moved past the current row start; default i = 13
                                        // sets h to 2 and puts element 11 below element 3.
                                        if (i > 3) {
                                            below(firstRowHorElements[h - 1])
                                        }

                                    }
                                    // Names are made only outside compact form, and styleCell
                                    // skips them under the same check.
                                    if (!isCompact) {
                                        val name = elementNames[j - 1]
                                        textView(R.style.tvName) {
                                            id = j + nameIdOffset
                                            text = name

                                        }.lparams {
                                            sameLeft(j)
                                            sameRight(j)
                                            sameBottom(j)
                                        }
                                    }
                                    textView(textStyle[1]) {
                                        id = j + numberIdOffset
                                        text = "$j"
                                    }.lparams {
                                        sameTop(j)
                                        sameLeft(j)
                                    }
                                    // Elements 43, 61 and 83..118 get a 4dp dot in the top-right
                                    // corner of their cell.
                                    if ((j in 83..118) || j in arrayOf(43, 61)) {
                                        view {
                                            backgroundResource = R.drawable.circle_radio_table
                                        }.lparams(width = dip(4), height = dip(4)) {
                                            sameRight(j)
                                            sameTop(j)
                                            rightMargin = dip(4)
                                            topMargin = dip(4)
                                        }
                                    }
                                    // Strip along the bottom of the cell that styleCell tints with
                                    // the category colour; it is 3dp high in the light theme and
                                    // 1.5dp otherwise.
                                    imageView {
                                        id = j + imageIdOffset

                                    }.lparams(wrapContent, dip(if (prefs.isLightTheme) 3f else 1.5f)) {
                                        sameLeft(j)
                                        sameRight(j)
                                        sameBottom(j)
                                        horizontalMargin = dip(0.8f)
                                    }
                                    j++
                                }

                            }

                            // The logo exists only in compact form, and onActivityCreated returns
                            // under the same condition before createAnimator looks up id 323232.
                            if (!isCompact) return@relativeLayout

                            // Logo placed above element 23, 2.5 cells wide and 2 cells high;
                            // clicking it opens the category dialog.
                            imageView {
                                id = 323232
                                setOnClickListener(CategoryDialogClickListener(this))
                                setImageResource(R.drawable.ic_chernykh)

                            }.lparams(dip(cellDimens.first.toFloat() * 2.5f), dip(cellDimens.second * 2)) {
                                sameLeft(23)
                                above(23)
                                bottomMargin = dip(0.5f * cellDimens.second)
                            }

                            // The title and subtitle are positioned against the logo id 323232 and
                            // the title id 123123.
                            textView(R.style.LogoTextAppearance_full_Title) {
                                id = 123123
                                text = "Brightvale"

                            }.lparams {
                                rightOf(323232)
                                sameTop(323232)
                                leftMargin = dip(-3)
                            }
                            textView(R.style.LogoTextAppearance_full_Subtitle) {
                                text = "Studio"
                            }.lparams {

                                sameRight(123123)
                                sameBottom(323232)
                                below(123123)

                                topMargin = dip(-7)
                            }
                        }.lparams {
                            bottomMargin = dip(10)
                        }

                    }.lparams {
                        // The grid sits under the header row, indented 4dp to match the header's
                        // padding cells.
                        below(1001)
                        horizontalMargin = dip(4)
                    }
                }
            }
        }

        return layout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Category 11 falls into the show-all branch of selectCategory.
        selectCategory(11)
        if (!isCompact) return
        // Shrinks the logo to 0.8 and grows it back to 1.0, 500 ms per step after a 1 s delay.
        // With count 0 and limit 2, AnimationLoopListener runs the whole set twice.
        val set = AnimatorSet()
        set.duration = 500
        set.interpolator = DecelerateInterpolator()

        set.startDelay = 1000

        set.addListener(AnimationLoopListener(set, 0, 2))

        val scaleUpX: Animator = createAnimator("scaleX", 1.0f)
        val scaleDownX: Animator = createAnimator("scaleX", 0.8f)
        val scaleUpY: Animator = createAnimator("scaleY", 1.0f)
        val scaleDownY: Animator = createAnimator("scaleY", 0.8f)
        // Both scale-down animators start together first, then both scale-up animators run
        // together.
        set.play(scaleUpX).with(scaleUpY).after(scaleDownX).after(scaleDownY)
        set.start()
    }

    /**
     * Animates one float property of the logo view from its current value to value. The logo must
     * exist, so this works only in compact form.
     */
    private fun createAnimator(propertyName: String, value: Float): Animator {
        return ObjectAnimator
            .ofFloat(view?.findViewById<View>(323232) as ImageView, propertyName, value)
    }

    /**
     * Colours every element 1..127. Categories 0..10 highlight their listed elements with colour
     * number category + 1 and dim the rest; any other value shows each element in its own colour
     * from elementsCategories. The host activity must implement OnCategoryChanged, because it is
     * cast and notified at the end.
     */
    fun selectCategory(category: Int) {
        val categoryCell =
            Pair(R.color.read_default_color, category + 1)
        val defaultCell =
            Pair(R.color.read_text_color_dark, 88 + 11)
        var category_ids: Array<Int>
        // Colour number of each element, indexed by element number minus 1. The values 1..11 match
        // category + 1 of the branches below: element 3 holds 3, the same value used when category
        // 2 is selected.
        val elementsCategories = arrayOf(
            2,6,3,1,9,2,
            2,2,4,6,3,1,
            7,9,2,2,4,6,
            3,1,5,5,5,5,
            5,5,5,5,5,5,
            7,9,9,2,4,6,
            3,1,5,5,5,5,
            5,5,5,5,5,5,
            7,7,9,9,4,6,
            3,1,8,8,8,8,
            8,8,8,8,8,8,
            8,8,8,8,8,5,
            5,5,5,5,5,5,
            5,5,7,7,7,9,
            4,6,3,1,10,10,
            10,10,10,10,10,10,
            10,10,10,10,10,10,
            10,5,5,5,5,5,
            5,5,5,5,7,7,
            7,7,4,6,3,1,
            11,11,11,11,11,11,
            11
        )

        when (category) {
            0 ->
                category_ids = arrayOf(4, 12, 20, 38, 56, 88, 120) // Щелочноземельные металлы
            1 ->
                category_ids = arrayOf(1, 6, 7, 8, 15, 16, 34) // Неметаллы
            2 ->
                category_ids = arrayOf(3, 11, 19, 37, 55, 87, 119) // Щелочные металлы
            3 ->
                category_ids = arrayOf(9, 17, 35, 53, 85, 117) // Галогены
            4 ->
                category_ids =
                    arrayOf(21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 39, 40, 41, 42, 43, 44, 45, 46, 47,
                        48, 72, 73, 74, 75, 76, 77, 78, 79, 80, 104, 105, 106, 107, 108, 109, 110, 111, 112)
            5 ->
                category_ids = arrayOf(2, 10, 18, 36, 54, 86, 118) // Инертные газы
            6 ->
                category_ids = arrayOf(13, 31, 49, 50, 81, 82, 83, 113, 114, 115, 116) // Bad metals
            7 ->
                category_ids = arrayOf(57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71) // Лантаноиды
            8 ->
                category_ids = arrayOf(5, 14, 32, 33, 51, 52, 84) // Полуметаллы
            9 -> category_ids =
                arrayOf(89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103) // Актиноиды
            10 -> category_ids = arrayOf(121, 122, 123, 124, 125, 126, 127) // Сверхтяжелые элементы
            else -> category_ids = arrayOf(-1) // Все категории
        }

        // For example, selectCategory(7) gives elements 57..71 the default text colour with strip
        // colour 8, and every other element the dark text colour with an inactive strip.
        for (i in 1..127) {
            val cell: Pair<Int, Int> =
                if (category_ids.size == 1) Pair(
                    categoryCell.first,
                    elementsCategories[i - 1]
                )
                else if (i in category_ids) categoryCell
                else defaultCell

            styleCell(i, cell.first, cell.second)
        }

        (activity as OnCategoryChanged).onCategoryChanged(category)
    }

    /**
     * Sets the text colour of the symbol, name and number views of element tvId, then sets its
     * strip. catColor 99 gives the inactive drawable and clears the tint; any other value tints
     * the strip with the colour resource named cat plus catColor, which must exist.
     */
    private fun styleCell(tvId: Int, @ColorRes textColor: Int, catColor: Int) {
        (view?.findViewById<View>(tvId) as TextView).setTextColor(ContextCompat.getColor(context!!, textColor))
        if (!isCompact)
            (view?.findViewById<View>(nameIdOffset + tvId) as TextView).setTextColor(
                ContextCompat.getColor(
                    context!!, textColor

                )
            )
        (view?.findViewById<View>(numberIdOffset + tvId) as TextView)
            .setTextColor(ContextCompat.getColor(context!!, textColor))

        (view?.findViewById<View>(tvId + imageIdOffset) as ImageView).apply {
            val catBack: Int
            if (catColor == 99) {
                catBack = R.drawable.el_cat_light_background_inactive
                clearColorFilter()
            }else {
                catBack = R.drawable.el_cat_light_background
                setColorFilter(ContextCompat.getColor(context!!, resources.getIdentifier("cat$catColor", "color", context!!.packageName)))
            }
            setImageResource(catBack)
        }
    }
}
