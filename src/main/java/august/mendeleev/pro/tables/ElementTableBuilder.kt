/*
 * Builds the periodic table screen as a tree of Anko views and returns its root, a horizontal
 * layout with a column of row headers beside a horizontally scrollable grid. The grid is filled by
 * walking every slot of every row in order with one shared position counter. Each slot becomes a
 * spacer, a range label, an invisible jump that resets the element number, or an element cell. The
 * tables that steer the walk must line up with rowCounts, and the walk advances private cursors on
 * the builder as it goes. The solubility flag swaps header texts for caller-supplied HTML and
 * changes what a cell shows and what a tap does.
 */
package august.mendeleev.pro.tables

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.baas.tg343.R

import august.mendeleev.pro.ActivityReadElement
import august.mendeleev.pro.components.HtmlFormatter

import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalScrollView
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.themedTextView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * Callers set the public tables before calling createView. symbols, and names unless solubility is
 * set, are indexed by element number minus one and need at least 126 entries, the highest number
 * the walk reaches.
 */
class ElementTableBuilder(
  private val globalContext: Context
) {
  var thickLines = false
  var solubility = false
  var symbols = arrayOf<String>()
  var names = arrayOf<String>()

  /**
   * Cursors of the walk: elementNumber is the next element to draw, cellPosition is the 1-based
   * slot counted across all rows, and the three indexes point into cellWidths, rangeLabels and
   * jumpTargets; createView advances them and never resets them.
   */
  private var elementNumber = 1
  private var cellPosition = 1
  private var widthIndex = 0
  private var readIndex = 0
  private var jumpIndex = 0
  private var compactMode = false

  /**
   * Width first, height second, in dp.
   */
  var cellSize = Pair(58, 58)
  /**
   * Order matters: 0 styles symbols, 1 styles atomic numbers and range labels, 2 styles row and
   * column headers.
   */
  var textStyles = arrayOf(
      R.style.tvSymbol,
      R.style.tvNumber,
      R.style.TextView_Group_Period
  )
  private var numbersStyle = 1

  /**
   * padding sizes the top header row as column width and height, and gap sizes the left column as
   * width and row height. These, like cellWidths, are computed once from the initial cellSize, so
   * assigning cellSize later leaves them unchanged.
   */
  var padding = Pair(cellSize.first, 20)
  var gap = Pair(20, cellSize.first)

  /**
   * Each spacer slot takes the next cellWidths entry in order. Slot 2 spans 16 cells between H and
   * He, slots 6 and 15 span 10 cells in rows two and three, and slots 97, 114 and 131 indent the
   * three lower rows by two cells.
   */
  var spacerPositions = arrayOf(2, 6, 15, 97, 114, 131)
  private var cellWidths = arrayOf(
      cellSize.first * 16,
      cellSize.first * 10,
      cellSize.first * 10,
      cellSize.first * 2,
      cellSize.first * 2,
      cellSize.first * 2
  )

  /**
   * At slot 60 elementNumber is 57 and rises by 15 to 72, skipping the range the label names. Slot
   * 78 takes 89 to 104, and slot 96, ending row eight, resets it to 57 for the lower rows.
   */
  var readPositions = arrayOf(60, 78, 96)
  private var rangeLabels = arrayOf(
      "57-71\nLa-Lu",
      "89-103\nAc-Lr",
      "121-126\nUbu-Ubh"
  )

  /**
   * These slots draw nothing and only set elementNumber from jumpTargets. They open rows ten and
   * eleven, so those rows hold one view fewer than their counts: slot 113 sets 89 after 57 to 71
   * filled row nine, and slot 130 sets 121.
   */
  var jumpPositions = arrayOf(113, 130)
  private var jumpTargets = arrayOf(89, 121)

  /**
   * Slots per row; they sum to 137, and with the tables above the walk places elements 1 to 126.
   */
  var rowCounts = arrayOf(3, 9, 9, 18, 18, 18, 18, 3, 16, 17, 8)

  var headers = arrayOf<String>()
  var footers = arrayOf<String>()

  @SuppressLint("ResourceType", "NewApi")
  fun createView(): View {
    return globalContext.linearLayout {
      lparams(matchParent, matchParent)
      layoutDirection = View.LAYOUT_DIRECTION_LTR

      // Row headers; scrolled only together with the table
      val scrollView = scrollView {
        if (!compactMode || solubility) {
          backgroundColorResource = R.color.table_number_background
        }

        isVerticalScrollBarEnabled = false
        // Consuming every touch stops this column from scrolling on its own; it moves only through
        // the grid's scroll listener.
        setOnTouchListener { _, _ -> true }

        verticalLayout {
          // A blank block as tall as the top header row, so the row headers start level with the
          // first grid row.
          view().lparams(context.dip(gap.first), context.dip(padding.second))

          val rowPrefix = if (numbersStyle == 1) "text_hor" else "rim_num"
          // One header per row. With solubility, headers needs one HTML entry per row; otherwise
          // rows 1 to 8 read string resources looked up by name, text_hor1 to text_hor8, and the
          // remaining rows get an empty label.
          for (y in 1..rowCounts.size) {
            val header = if (solubility) {
              HtmlFormatter.instance.fromHtml(headers[y - 1])
            } else {
              val packageName = context.packageName
              if (y < (if (numbersStyle == 1) 9 else 12)) {
                context.resources.getString(resources.getIdentifier(rowPrefix + y, "string", packageName))
              } else {
                ""
              }
            }

            themedTextView(header, textStyles[2]).lparams(context.dip(gap.first), context.dip(gap.second))
          }
        }
      }.lparams(context.dip(gap.first), wrapContent)

      horizontalScrollView {
        isHorizontalScrollBarEnabled = false

        verticalLayout {
          linearLayout {
            view {
              if (!compactMode || solubility) {
                backgroundColorResource = R.color.table_number_background
              }
            }.lparams(context.dip(4), context.dip(padding.second))

            // With solubility, 23 column headers come from footers, which therefore needs 23
            // entries; otherwise 18 come from text_hor resources.
            val range = if (solubility) 1..23 else 1..18
            for (number in range) {
              val text = if (solubility) {
                HtmlFormatter.instance.fromHtml(footers[number - 1])
              } else {
                val columnPrefix = if (numbersStyle == 2) "rim_num" else "text_hor"
                // Under style 2, columns above 10 are skipped, column 9 reads the resource for 8,
                // and columns 8 and 10 are then shown blank.
                val index = if (numbersStyle == 2) {
                  if (number > 10) continue

                  if (number == 9) number - 1 else number
                } else {
                  number
                }

                val packageName = context.packageName
                context.resources.getString(resources.getIdentifier(columnPrefix + index, "string", packageName))
              }

              themedTextView(textStyles[2]) {
                if (!compactMode || solubility) {
                  backgroundColorResource = R.color.table_number_background
                }

                this.text = if (numbersStyle == 2 && number in arrayOf(8, 10)) "" else text
              }.lparams(context.dip(padding.first), context.dip(padding.second))
            }

            view {
              if (!compactMode || solubility) {
                backgroundColorResource = R.color.table_number_background
              }
            }.lparams(context.dip(4), context.dip(padding.second))
          }

          nestedScrollView {
            isVerticalScrollBarEnabled = false

            // Keeps the row headers in line with the table
            setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, scrollX, scrollY, _, _ ->
              scrollView.scrollTo(scrollX, scrollY)
            })

            verticalLayout {
              rowCounts.forEachIndexed { _, rowCount ->
                linearLayout {
                  for (index in 1..rowCount) {
                    // Cases are checked in this order. Only the last one draws an element and
                    // advances elementNumber.
                    when (cellPosition) {
                      in spacerPositions -> {
                        view {
                        }.lparams(context.dip(cellWidths[widthIndex]), context.dip(cellSize.second))

                        widthIndex++
                      }

                      in readPositions -> {
                        // Range labels get no click listener.
                        themedTextView(rangeLabels[readIndex], textStyles[1]) {
                          textColor = ContextCompat.getColor(context, R.color.read_default_color)
                        }.lparams(context.dip(cellSize.first), context.dip(cellSize.second))

                        readIndex++
                        elementNumber = if (cellPosition == 96) 57 else (elementNumber + 15)
                      }

                      in jumpPositions -> {
                        elementNumber = jumpTargets[jumpIndex]
                        jumpIndex++
                      }

                      else -> {
                        relativeLayout {
                          lparams(context.dip(cellSize.first), context.dip(cellSize.second))

                          themedTextView(symbols[elementNumber - 1], textStyles[0]) {
                            // The symbol's id is the element number, which the other views in the
                            // cell align to. Name, number and underline add 200, 400 and 600,
                            // which keeps ids for elements 1 to 126 apart.
                            id = elementNumber

                            // Copied to a local so each listener keeps its own element; the lambda
                            // would otherwise read the shared field, which has moved past 126 by
                            // the time of any tap.
                            val elementIndex = elementNumber - 1
                            setOnClickListener {
                              // In solubility mode a tap calls into the host, so globalContext
                              // must then be a SolubilityTableActivity or the cast throws
                              // ClassCastException.
                              if (!solubility) {
                                val intent = Intent(context, ActivityReadElement::class.java)
                                intent.putExtra("elementIndex", elementIndex)
                                context.startActivity(intent)
                              } else {
                                (globalContext as SolubilityTableActivity).clickCloseButton()
                              }
                            }
                          }.lparams(context.dip(cellSize.first), context.dip(cellSize.second))

                          // The name sits along the bottom of the symbol and spans its width, only
                          // outside compact and solubility modes.
                          if (!compactMode && !solubility) {
                            themedTextView(names[elementNumber - 1], R.style.tvName) {
                              id = elementNumber + 200
                            }.lparams {
                              addRule(RelativeLayout.ALIGN_LEFT, elementNumber)
                              addRule(RelativeLayout.ALIGN_RIGHT, elementNumber)
                              addRule(RelativeLayout.ALIGN_BOTTOM, elementNumber)
                            }
                          }

                          if (!solubility) {
                            themedTextView(elementNumber.toString(), textStyles[1]) {
                              id = elementNumber + 400
                            }.lparams {
                              addRule(RelativeLayout.ALIGN_TOP, elementNumber)
                              addRule(RelativeLayout.ALIGN_LEFT, elementNumber)
                            }
                          }

                          if (!solubility) {
                            // A 4 dp dot in the top-right corner marks elements 84 to 118, 43 and
                            // 61.
                            if (elementNumber in 84..118 || elementNumber in arrayOf(43, 61)) {
                              view {
                                backgroundResource = R.drawable.circle_white2
                              }.lparams(context.dip(4), context.dip(4)) {
                                addRule(RelativeLayout.ALIGN_RIGHT, elementNumber)
                                addRule(RelativeLayout.ALIGN_TOP, elementNumber)
                                rightMargin = context.dip(4)
                                topMargin = context.dip(4)
                              }
                            }
                          }

                          // An underline along the cell's bottom edge, 3 dp thick with thickLines
                          // and 1.5 dp otherwise.
                          imageView {
                            id = elementNumber + 600
                            backgroundResource = R.drawable.el_cat_light_background
                          }.lparams(wrapContent, context.dip(if (thickLines) 3f else 1.5f)) {
                            addRule(RelativeLayout.ALIGN_LEFT, elementNumber)
                            addRule(RelativeLayout.ALIGN_RIGHT, elementNumber)
                            addRule(RelativeLayout.ALIGN_BOTTOM, elementNumber)

                            margin = context.dip(0.8f)
                          }
                        }.lparams(context.dip(cellSize.first), context.dip(cellSize.second))

                        elementNumber++
                      }
                    }

                    // Every slot advances the position, including spacers, labels and jumps, so
                    // the positions in the tables count all slots.
                    cellPosition++
                  }
                }
              }
            }.lparams {
              // Matches the 4 dp block at the start of the top header row so columns sit under
              // their headers.
              leftMargin = context.dip(4)
            }
          }
        }
      }
    }
  }
}
