/*
 * Calculates and shows the molar mass of a chemical formula typed into a text field. An input
 * filter on the field strips unsupported characters, splits off a leading coefficient, stores a
 * new FormulaMassCalculator in analysis and shows the formula with subscripted digits. A
 * TextWatcher then reads analysis to round and show the mass, fill the element list, close
 * brackets automatically and set the keyboard's capitalisation. The filter must therefore run
 * before the watcher on each edit. Buttons copy the result, save it as a favorite through the
 * host's Callback, and insert square brackets, with bracketState shared between the button and the
 * watcher.
 */
package august.mendeleev.pro.calculators.masses.favorites

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import august.mendeleev.pro.ActivityReadElement
import august.mendeleev.pro.adapters.ElementAdapter
import august.mendeleev.pro.calculators.masses.FormulaMassCalculator
import august.mendeleev.pro.components.AppPreferences2
import august.mendeleev.pro.components.HtmlFormatter
import august.mendeleev.pro.components.ListStyler
import com.baas.tg343.R

import java.util.Locale
import kotlin.math.pow
import kotlin.math.round

class MolarMassFragment : Fragment() {

    /**
     * Set in onAttach from the host context; the like button calls it, so the fragment must be
     * attached before any click.
     */
    private lateinit var callback: Callback

    /**
     * Supplies the button side (hand) and the decimal count for rounding (roundPrecision); it is
     * created in onCreateView before either is read.
     */
    private lateinit var prefs: AppPreferences2

    // field of analysis
    private lateinit var analysis: FormulaMassCalculator

    /**
     * 0 when no square bracket is open and 1 after a "[" is inserted, whether typed or by the
     * button; the button's second press writes "]" and resets it.
     */
    private var bracketState = 0

    //raw input text
    private var input: String = ""
    /**
     * Markup of the last formula shown, with digits in sub/small tags and the coefficient in
     * front, e.g. "2H<sub><small>2</small></sub>O"; the like button saves this markup, not plain
     * text.
     */
    private var favoriteName: String = ""


    /**
     * fillAfter keeps the animation's end state, so the bracket button stays rotated until the
     * reverse animation runs.
     */
    private fun playAnimation(view: View, animationId: Int) {
        val anim = AnimationUtils.loadAnimation(activity, animationId)
        anim.fillAfter = true
        view.startAnimation(anim)
    }

    private fun alignButton(
        layout: View,
        button: ImageButton
    ) {
        // Only the left-hand setting changes the layout; otherwise the button keeps the params
        // from its XML. The new params replace every rule the button had before.
        if (prefs.hand == "val_left") {

            val lp = RelativeLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.square_button_size),
                resources.getDimensionPixelSize(R.dimen.square_button_size)
            )
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)

            // ALIGN_PARENT_START exists only from API 17; older devices rely on the
            // ALIGN_PARENT_LEFT rule above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
            }
            layout.findViewById<LinearLayout>(R.id.ll_btn).gravity = Gravity.START
            button.layoutParams = lp
        }
    }

    private fun installInputFilter(inputField: EditText) {

        // Replaces any filters already on the field. A returned Spanned replaces the inserted
        // text, and null keeps the text unchanged.
        inputField.filters = arrayOf(object : InputFilter {
            override fun filter(
                src: CharSequence?, start: Int, end: Int,
                dst: Spanned?, dstart: Int, dend: Int
            ): Spanned? {

                if (src != null) {

                    val raw = src.toString()
                    // Keeps only Latin letters, digits and both kinds of bracket, e.g. "H2 O!"
                    // becomes "H2O".
                    var filtered = raw.replace("[^A-Za-z0-9()\\[\\]]".toRegex(), "")

                    if (filtered.isNotEmpty()) {
                        Log.i("FILTER", filtered)

                        // leading coefficient of the formula
                        val coefficient = filtered.replace("^\\d+".toRegex().replaceFirst(filtered, ""), "")

                        // The coefficient is found by removing the leading digits to get the rest,
                        // then deleting that rest from the whole: "2H2O" gives rest "H2O" and
                        // coefficient "2", while "H2O" gives an empty coefficient, so coef stays
                        // 1.
                        var coef = 1
                        if ("\\d+".toRegex().matches(coefficient)) {
                            coef = coefficient.toIntOrNull() ?: Int.MAX_VALUE
                            // The coefficient is digits only, so as a regex it matches itself, and
                            // the first match is the leading one: "2H2O" becomes "H2O". A run of
                            // digits beyond Int range counts as the largest Int.
                            filtered = coefficient.toRegex().replaceFirst(filtered, "")
                        }
                        // analysing formula
                        analysis =
                            FormulaMassCalculator(
                                filtered,
                                coef
                            )
                        // painting numbers on index
                        for (i in 0..9) {
                            // Digits are wrapped in order from 0 to 9; the inserted tags hold no
                            // digits, so no digit is wrapped twice. "H2O" becomes
                            // "H<sub><small>2</small></sub>O".
                            filtered = filtered.replace(
                                i.toString(),
                                "<sub><small>$i</small></sub>"
                            )
                        }
                        // painting coefficient
                        if ("\\d+".toRegex().matches(coefficient)) {
                            // The coefficient goes back in front unwrapped, so it shows at full
                            // size before the subscripted formula.
                            filtered = "$coefficient$filtered"
                        }

                        favoriteName = filtered
                        requireView().findViewById<TextView>(R.id.calcTvFavoriteItemMolarMass).text = HtmlFormatter.instance.fromHtml(filtered)
                    }
                    // setting value to field
                    return HtmlFormatter.instance.fromHtml(filtered)
                }
                // With a null source, returning null tells the framework to keep the original
                // input.
                return null
            }

        })
    }

    /**
     * toString on the formula label drops the subscript spans, so the copied text is plain, e.g.
     * "H2O = 18.015".
     */
    private fun copyResult() {
        val formula =
            requireView().findViewById<TextView>(R.id.calcTvFavoriteItemMolarMass).text.toString()
        val result = requireView().findViewById<TextView>(R.id.calcTvMolarMass).text.toString()
        val text = "$formula = $result"
        val clipboard =
            context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", text)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(
            context,
            resources.getString(R.string.calc_copy_toast, text),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Builds the footer for the element list. Its report button opens an email draft whose body
     * lists the app name, locale, device, Android release and SDK level, and the current formula
     * and mass.
     */
    private fun createErrorFooter(): View {
        val view = layoutInflater.inflate(R.layout.calc_error_footer, null)

        view.findViewById<RelativeLayout>(R.id.calcBtnReport).setOnClickListener {
            val message =
                "App name: ${resources.getString(R.string.app_name)} - ${Locale.getDefault()}\n" +
                        "App version: ${resources.getString(R.string.app_version)}\n" +
                        "Device: ${Build.DEVICE} ${Build.MODEL}\n" +
                        "Android: ${Build.VERSION.RELEASE} (SDK:${Build.VERSION.SDK_INT}) \n" +
                        "Formula: ${requireView().findViewById<TextView>(R.id.calcTvFavoriteItemMolarMass).text.toString()}(${requireView().findViewById<TextView>(
                            R.id.calcTvMolarMass
                        ).text}${resources.getString(R.string.read_gramm_moll)}) \n" +
                        "Your message: " + ""

            // ACTION_SENDTO with a mailto URI is handled only by email apps; the subject and body
            // go in as extras.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(
                "mailto:feedback@mail.example" +
                        ", support@mail.example"
            ))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name) + " - Calculator(Error)")
            emailIntent.putExtra(Intent.EXTRA_TEXT, message)
            try {
                startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
                // No app handles mailto, so there is nothing to report with.
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Preferences are created first because alignButton and the text watcher read them.
        prefs = AppPreferences2(context!!)

        val layout = inflater.inflate(R.layout.calc_frag1_calc, container, false)

        layout.findViewById<ImageButton>(R.id.calcBtnCopy).setOnClickListener {
            copyResult()
        }
        layout.findViewById<ImageButton>(R.id.calcBtnLike).setOnClickListener {
            // Passes the markup in favoriteName and the displayed mass string to the host; the
            // toast shows whatever the host does with them.
            callback.saveFavorite(favoriteName,  layout.findViewById<TextView>(R.id.calcTvMolarMass).text.toString())
            Toast.makeText(context, R.string.success_favorite, Toast.LENGTH_SHORT).show()
        }
        layout.findViewById<ImageButton>(R.id.calcSquareScopeButton).setOnClickListener {
            // Presses cycle the state: at 1 the button appends "[" and rotates; at 2 it appends
            // "]", reverses the rotation and resets to 0. Each append also runs the input filter
            // and the text watcher.
            bracketState += 1
            when (bracketState) {
                1 -> {
                    layout.findViewById<EditText>(R.id.calcInputField).append("[")
                    playAnimation(requireView().findViewById(R.id.calcSquareScopeButton),
                        R.anim.rotate_button
                    )
                }
                2 -> {
                    layout.findViewById<EditText>(R.id.calcInputField).append("]")
                    playAnimation(requireView().findViewById(R.id.calcSquareScopeButton),
                        R.anim.rotate_button_reverse
                    )
                    bracketState = 0
                }
            }
        }

        alignButton(layout, layout.findViewById(R.id.calcSquareScopeButton))

        ListStyler.style(layout.findViewById(R.id.propertyList))
        // The footer is added before any adapter is set, because ListView before API 19 rejects
        // addFooterView after setAdapter.
        layout.findViewById<ListView>(R.id.propertyList).addFooterView(createErrorFooter())

        layout.findViewById<ListView>(R.id.propertyList).setOnItemClickListener { _ , view, _, _ ->
            val elements = context!!.resources.getStringArray(R.array.element_symbol)
            val symbol = view.findViewById<TextView>(R.id.tv_symbol).text.toString()
            // retrieving index of this element in table
            var index = -1
            // Looks up the tapped row's symbol in the element_symbol array; the last matching
            // position wins, and with no match index stays -1 and nothing opens.
            var tempIndex = 0
            elements.forEach {
                if (it == symbol) {
                    index = tempIndex
                }
                tempIndex++
            }

            if (index != -1) {
                // The position in that array is passed as elementIndex to the element detail
                // screen.
                val intent = Intent(context, ActivityReadElement::class.java)
                intent.putExtra("elementIndex", index)
                startActivity(intent)
            }

        }

        installInputFilter(layout.findViewById(R.id.calcInputField))

        // Tracks whether the right drawable is set; the touch listener checks it first because
        // compoundDrawables[2] is null when there is no icon.
        var hasClearIcon = false

        // doing right icon for clearing text field
        layout.findViewById<EditText>(R.id.calcInputField).setOnTouchListener { _, event ->

            if (hasClearIcon) {
            if (event.action == MotionEvent.ACTION_UP) {
                // A release counts as a tap on the clear icon when its x lies within one drawable
                // width of the field's right edge.
                if (event.rawX >= layout.findViewById<EditText>(R.id.calcInputField).right - layout.findViewById<EditText>(R.id.calcInputField).compoundDrawables[2].bounds.width()) {

                        // Emptying the text also runs the watcher's empty branch, which resets the
                        // labels and the bracket state.
                        layout.findViewById<EditText>(R.id.calcInputField).setText("")
                        requireView().findViewById<TextView>(R.id.calcTvFavoriteItemMolarMass).text =
                            "-----"

                        requireView().findViewById<TextView>(R.id.calcTvMolarMass).text = "0.0"
                        requireView().findViewById<ImageButton>(R.id.calcSquareScopeButton)
                            .visibility = View.VISIBLE

                        // Consuming the event keeps the EditText from also handling the tap.
                        return@setOnTouchListener true
                    }
                }

            }

            // Every other touch goes on to the EditText's normal handling.
            false

        }

        layout.findViewById<EditText>(R.id.calcInputField).addTextChangedListener(object : TextWatcher {
            // Flips on every afterTextChanged call, so only every other call rewrites the field.
            private var toggle = false
            // Marks a "[" that is still waiting to be closed automatically.
            private var squareBracketOpen = false

            override fun afterTextChanged(s: Editable) {
                // Non-empty text shows the clear icon and recomputes everything; empty text goes
                // to the reset branch.
                if (layout.findViewById<EditText>(R.id.calcInputField).length() > 0) {

                    layout.findViewById<EditText>(R.id.calcInputField).setCompoundDrawablesWithIntrinsicBounds(null,null,
                        ResourcesCompat.getDrawable(context!!.resources, R.drawable.ic_close_dr, null),
                        null
                    )
                    hasClearIcon = true
                    // showing additional functional buttons
                    requireView().findViewById<LinearLayout>(R.id.dopFunLay).visibility = View.VISIBLE

                    // input its raw input string
                    input = s.toString()

                    Log.i("ATC", input)

                    // precision of finding
                    var precision = 10.0.pow(prefs.roundPrecision.toDouble())

                    // special rounding
                    if (input.contains("Cl") && precision == 1.0) {
                        // With zero decimals set in preferences, formulas containing "Cl" still
                        // keep one: precision 1 becomes 10.
                        precision = 10.0
                    }
                    // count of digits of the mass
                    val mass = analysis.calculateTotalMass()
                    // analysis must already hold the calculator for this text, set by the input
                    // filter. Every digit of the mass string is counted, e.g. 18.015 gives 5.
                    val digitCount = mass.toString().replace(".", "").length


                    // The zeros in precision's integer form equal the preferred number of decimals
                    // (1000 gives "000", so 3); if that exceeds digitCount, precision drops to
                    // 10^digitCount.
                    if (precision.toInt().toString().replace("1", "").length > digitCount) {
                        precision = 10.0.pow(digitCount.toDouble())
                    }


                    // rounding molar mass of input formula by precision
                    val roundedMass = (round(mass.toDouble() * precision) / precision).toString()
                        .replace("\\.0+$".toRegex(), "")
                    // The mass is multiplied by precision, rounded to a whole number and divided
                    // back, then a trailing ".0" is stripped: 58.443 with precision 100 gives
                    // 5844.3, then 5844, then 58.44, while 18.0 shows as "18".
                    layout.findViewById<TextView>(R.id.calcTvMolarMass).text =
                        roundedMass.replace(",", ".")


                    // sync square scope button with a typed bracket
                    if (input.endsWith("[")) {
                        // A "[" at the end puts the button in its open state, so its next press
                        // writes "]".
                        bracketState = 1
                        playAnimation(requireView().findViewById(R.id.calcSquareScopeButton),
                            R.anim.rotate_button
                        )
                        squareBracketOpen = true
                    }

                    // closing bracket automatically
                    if (input.endsWith("(")) {
                        // Only the local copy grows; the field gets the ")" when it is rewritten
                        // below, and the saved cursor position falls between the brackets, so
                        // "Ca(" becomes "Ca()" with the cursor inside.
                        input += ")"

                    }
                    // closing square scope
                    val selection = layout.findViewById<EditText>(R.id.calcInputField).selectionStart
                    // Once a bracket group gets its count while a square bracket is open, "]" is
                    // appended, e.g. "[Cu(NH3)4" becomes "[Cu(NH3)4]", and the button returns to
                    // its closed state.
                    if (s.toString().matches(".*\\)\\d$".toRegex()) && squareBracketOpen) {
                        input += "]"
                        bracketState = 0
                        playAnimation(
                            requireView().findViewById(R.id.calcSquareScopeButton),
                            R.anim.rotate_button_reverse
                        )
                        squareBracketOpen = false
                    }


                    // setText inside the watcher calls afterTextChanged again; that nested call
                    // flips toggle back to false and skips the rewrite, so each user edit causes
                    // exactly one rewrite and no loop.
                    toggle = !toggle
                    // stop loop in edit text
                    if (toggle) {
                        // Rewriting the field runs the input filter again on the whole text,
                        // rebuilding analysis from it.
                        layout.findViewById<EditText>(R.id.calcInputField).setText(input)
                        // restore cursor position after inserting text
                        layout.findViewById<EditText>(R.id.calcInputField).setSelection(selection)

                    }

                    // modifying main list view
                    val adapter = ElementAdapter(
                        activity!!,
                        analysis.elements,
                        analysis.elementMasses,
                        analysis.atomicMasses,
                        analysis.getPercentComposition(),
                        analysis.coefficient
                    )

                    // Each edit gets a new adapter built from analysis (elements, their masses,
                    // atomic masses, percent composition and coefficient), and styling is applied
                    // again after the swap.
                    requireView().findViewById<ListView>(R.id.propertyList).adapter = adapter
                    ListStyler.style(requireView().findViewById(R.id.propertyList))
                    // Saving last char after typing
                    val lastChar = s.subSequence(s.length - 1, s.length).toString()
                    // Choosing keyboard capitalisation depending on the last typed char
                    layout.findViewById<EditText>(R.id.calcInputField).inputType =
                        if (lastChar.contains("[a-z\\dHOPSKWV()]".toRegex())) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                        else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                }else {
                    // clear compound icon

                    layout.findViewById<EditText>(R.id.calcInputField).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)

                    // Without the icon, the touch listener stops looking for taps on it.
                    hasClearIcon = false
                    // hiding additional functional buttons
                    requireView().findViewById<LinearLayout>(R.id.dopFunLay).visibility = View.INVISIBLE

                    // show square scope button
                    requireView().findViewById<ImageButton>(R.id.calcSquareScopeButton).visibility =
                        View.VISIBLE

                    // clear all Tv
                    requireView().findViewById<TextView>(R.id.calcTvFavoriteItemMolarMass).text =
                        "-----"
                    // These are the same placeholders that a tap on the clear icon sets.
                    requireView().findViewById<TextView>(R.id.calcTvMolarMass).text = "0.0"

                    // reset buttons
                    bracketState = 0
                    // The state and the button's rotation are both reset, so the next press starts
                    // again from "[".
                    playAnimation(requireView().findViewById(R.id.calcSquareScopeButton),
                        R.anim.rotate_button_reverse
                    )

                }

            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })


        return layout
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Callback; any other host throws ClassCastException
        // here.
        callback = context as Callback
    }

    interface Callback {
        /**
         * The host receives the formula markup and the displayed mass text of the favorite.
         */
        fun saveFavorite(favoriteName: String, favoriteMass: String)
    }

}
