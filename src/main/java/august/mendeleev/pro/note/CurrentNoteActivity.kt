/*
 * Shows one element's note in an editable rich-text field and hands the edited text back to the
 * caller as an activity result. onCreate reads the element index and note text from the intent,
 * bolds the element's name in the text and stores the shown text as HTML in startHtml. Each edit
 * rebuilds curText as HTML and shows the save button only while the field's HTML differs from
 * startHtml. A text-selection action mode adds superscript and subscript items that wrap the
 * selection. The back key, any options item and the save button all lead to saveAndClose, which
 * sets a result only for changed, non-empty text.
 */
package august.mendeleev.pro.note

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ActionBarContextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import august.mendeleev.pro.components.AppPreferences2
import august.mendeleev.pro.components.CAB_EditText
import august.mendeleev.pro.components.HtmlFormatter
import august.mendeleev.pro.prefs.LocaleHelper

import com.baas.tg343.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

class CurrentNoteActivity : AppCompatActivity() {

  /**
   * Note text from the "recText" extra; assigned only when that extra is present.
   */
  private lateinit var recText: String
  private lateinit var startHtml: String
  private val noteInputField by lazy { findViewById<CAB_EditText>(R.id.noteInputField) }
  private val notesListToolbar by lazy { findViewById<Toolbar>(R.id.notesListToolbar) }
  private val noteCollapsing by lazy { findViewById<CollapsingToolbarLayout>(R.id.noteCollapsing) }
  private val noteElementName by lazy { findViewById<TextView>(R.id.noteElementName) }
  private val noteHeaderBackground by lazy { findViewById<ImageView>(R.id.noteHeaderBackground) }
  private val noteButtonSave by lazy { findViewById<View>(R.id.noteButtonSave) }
  private lateinit var elName: String
  /**
   * Index from the "ElementIndex" extra, used to look up both the element_name and
   * element_category arrays; -1 if the extra is absent.
   */
  private var elIndex: Int = 0
  /**
   * HTML of the field as it now stands, rebuilt on every edit; saveAndClose returns it as
   * "newText".
   */
  private lateinit var curText: String
  private lateinit var prefs: AppPreferences2
  /**
   * Installed as the field's customSelectionActionModeCallback, so its items appear in the menu
   * shown for a text selection.
   */
  private val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
      val small = "<small><small>"
      val smallEnd = "</small></small>"
      // Ids 1 and 2 are the ones onActionItemClicked handles; the titles render as x with a small
      // raised or lowered 2.
      menu.add(0, 1, 0, HtmlFormatter.instance.fromHtml("x<sup>" + small + "2" + smallEnd + "</sup>"))
      menu.add(0, 2, 0, HtmlFormatter.instance.fromHtml("x<sub>" + small + "2" + smallEnd + "</sub>"))
      return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
      // Set to true here and back to false in onDestroyActionMode, so it stays on for as long as
      // the selection menu is open.
      noteInputField.setWindowFocusWait(true)

      // Only below API 23 is the context bar recoloured to ab_color.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        val actionModeBar = this@CurrentNoteActivity.window.decorView.findViewById<ActionBarContextView>(R.id.action_mode_bar)
        actionModeBar.setBackgroundColor(ContextCompat.getColor(this@CurrentNoteActivity, R.color.ab_color))
      }

      // Returning false tells the framework that this call left the menu unchanged.
      return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {

      if (item.itemId == 1 || item.itemId == 2) {

        // Item 2 gives "b", building a "sub" tag; item 1 gives "p", building "sup".
        val letter = if (item.itemId == 2) "b" else "p"

        val noteText = noteInputField.text!!
        // A selection made backwards starts after its end.
        val start = minOf(noteInputField.selectionStart, noteInputField.selectionEnd)
        val end = maxOf(noteInputField.selectionStart, noteInputField.selectionEnd)
        // Wraps the selection in the tag in place, so the formatting around it stays. For example,
        // selecting "2" in "H2O" with item 2 gives "H<sub><small>2</small></sub>O".
        // The replace fires afterTextChanged, which rebuilds curText from the new spans.
        noteText.replace(start, end, HtmlFormatter.instance.fromHtml("<su" + letter + "><small>"
            + TextUtils.htmlEncode(noteText.substring(start, end))
            + "</small></su" + letter + ">"))
        return true
      }
      return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
      noteInputField.setWindowFocusWait(false)
    }
  }

  /**
   * Picks the header colour from the category code at elIndex; any code not listed, such as "F",
   * falls through to cat11.
   */
  private fun setHeaderColor(context: Context, view: ImageView) {
    val elementType = context.resources.getStringArray(R.array.element_category)[elIndex]
    val headerColor: Int = when (elementType) {
      "A" -> ContextCompat.getColor(context, R.color.cat3)
      "B" -> ContextCompat.getColor(context, R.color.cat1)
      "C" -> ContextCompat.getColor(context, R.color.cat5)
      "D" -> ContextCompat.getColor(context, R.color.cat7)
      "E" -> ContextCompat.getColor(context, R.color.cat9)
      "G" -> ContextCompat.getColor(context, R.color.cat2)
      "H" -> ContextCompat.getColor(context, R.color.cat4)
      "I" -> ContextCompat.getColor(context, R.color.cat6)
      "J" -> ContextCompat.getColor(context, R.color.cat8)
      "K" -> ContextCompat.getColor(context, R.color.cat10)
      else -> ContextCompat.getColor(context, R.color.cat11)
    }
    view.setBackgroundColor(headerColor)
  }

  @SuppressLint("RestrictedApi")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    LocaleHelper.instance.applyStoredLocale(this)
    setContentView(R.layout.activity_current_note)
    this@CurrentNoteActivity.elIndex = intent.getIntExtra("ElementIndex", -1)

    val receivedText = intent.getStringExtra("recText")
    // Without the text extra, onCreate stops after setContentView and none of the rest of the
    // setup runs.
    when {
      receivedText != null -> this@CurrentNoteActivity.recText = receivedText
      else -> return
    }
    // Until the first edit, curText is the unformatted received text.
    this.curText = recText

    val elements = resources.getStringArray(R.array.element_name)
    this.elName = elements[elIndex]
    this.prefs = AppPreferences2(this)

    noteInputField.textSize = prefs.textSize
    notesListToolbar.setNavigationOnClickListener { finish() }

    setSupportActionBar(notesListToolbar)
    supportActionBar!!.setDisplayShowHomeEnabled(true)
    supportActionBar!!.setDisplayShowTitleEnabled(false)

    // Collapsing toolbar
    findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
      // -1 marks the scroll range as not yet read; it is read once, on the first offset callback.
      private var scrollRange = -1
      private var wasCollapsed = false
      override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (scrollRange == -1) {
          scrollRange = appBarLayout.totalScrollRange
        }
        // Fully collapsed when the offset equals minus the range, e.g. range 300 and offset -300
        // sum to 0; the wasCollapsed flag makes the title reset run only once after leaving that
        // state.
        if (scrollRange + verticalOffset == 0) {
          noteCollapsing.title = noteElementName.text.toString()
          wasCollapsed = true
        } else if (wasCollapsed) {
          noteCollapsing.title = " "  //carefully there should be a space
          wasCollapsed = false
        }
      }
    })

    setHeaderColor(this, noteHeaderBackground)

    noteElementName.text = elName
    // Every occurrence of the name is bolded before parsing, e.g. "Iron" in "Iron rusts" becomes
    // "<b>Iron</b> rusts", so that bold markup is also part of startHtml and of curText.
    noteInputField.setText(HtmlFormatter.instance.fromHtml(recText.replace(elName, "<b>$elName</b>")))
    // The text as shown, in the HTML form the edits are compared in.
    startHtml = HtmlCompat.toHtml(noteInputField.editableText, HtmlCompat.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL)
    // Hidden until an edit makes the field's HTML differ from startHtml.
    noteButtonSave.visibility = View.GONE
    noteButtonSave.setOnClickListener { saveAndClose() }

    noteInputField.addTextChangedListener(object : TextWatcher {

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable) {
        // toHtml writes sub and sup inside a font-size span (0.80em, or 0,80em where the locale
        // writes a decimal comma); these replacements turn that back into the "<small>" form the
        // action mode inserts.
        this@CurrentNoteActivity.curText = HtmlCompat
            .toHtml(s, HtmlCompat.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL)
            .replace(Regex("<span style=\"font-size:0[.,]80em;\"><sub>"), "<sub><small>")
            .replace("</sub></span>", "</small></sub>")
            .replace(Regex("<span style=\"font-size:0[.,]80em;\"><sup>"), "<sup><small>")
            .replace("</sup></span>", "</small></sup>")
        Log.i("CUR TEXT", curText)
        // Compares a fresh toHtml of the field, not curText, because startHtml has none of the
        // small-tag rewrites; undoing edits back to the start hides the button again.
        noteButtonSave.visibility = if (HtmlCompat
                .toHtml(noteInputField.editableText, HtmlCompat.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL) == startHtml) View.GONE else View.VISIBLE

      }
    })
    noteInputField.customSelectionActionModeCallback = actionModeCallback
  }

  /**
   * Back saves and closes; every other key returns false without reaching the superclass.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    when (keyCode) {
      KeyEvent.KEYCODE_BACK -> {

        saveAndClose()
        return true

      }
      else -> {
        return false
      }
    }
  }

  /**
   * Any options item, including the home button, saves and closes before the superclass handles
   * it.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    saveAndClose()
    return super.onOptionsItemSelected(item)
  }

  private fun saveAndClose() {
    // A result is set only if the HTML changed and the field still holds text; clearing the note
    // entirely finishes with no result set, so the caller gets RESULT_CANCELED.
    if (startHtml != HtmlCompat
            .toHtml(noteInputField.editableText, HtmlCompat.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL) && noteInputField.text.toString().isNotEmpty()) {
      val data = Intent()
      // Sent one-based, so index 0 is reported as 1.
      data.putExtra("elNumber", elIndex + 1)
      data.putExtra("newText", curText)
      setResult(RESULT_OK, data)
    }
    finish()
  }


}
