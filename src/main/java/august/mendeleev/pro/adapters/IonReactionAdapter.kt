/*
 * Shows a fixed table of qualitative ion reactions in a RecyclerView, with one card per reaction
 * and a search filter over the table. The master array `reactions` is built once from the
 * context's strings. `filter` copies matching entries into `filteredReactions`, which is the list
 * the adapter counts and binds. `onBindViewHolder` fills each card's text, colours and icons, then
 * hands the entry to the holder's `bind`. `bind` sets the collapsed or expanded height from the
 * entry's mutable `expandedState`, and a tap flips that flag and animates the change. Because the
 * flag lives on the shared `ReactionData` instance, a card stays open or closed across recycling
 * and filtering.
 */
package august.mendeleev.pro.adapters

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.baas.tg343.R

import august.mendeleev.pro.components.HtmlFormatter

import org.jetbrains.anko.dip

/**
 * `ctx` resolves the strings baked into the table and the strings searched by `filter`. `onEmpty`
 * receives true when a filter leaves no rows, so the caller can show an empty state.
 */
class IonReactionAdapter(
    private val ctx: Context,
    private val onEmpty: (Boolean) -> Unit
) : RecyclerView.Adapter<IonReactionAdapter.ReactionViewHolder>() {

    /**
     * Formula strings use a small notation that `formatIonFormula` turns into HTML. A digit
     * followed by a space becomes a subscript, and a digit followed by a sign becomes a
     * superscripted charge. Some reagents embed `<small>` markup or localized words directly. Rows
     * built with six arguments keep the default `lineColor`. The `OH-` indicator row passes 0 for
     * `lineColor`, which has no effect because its `circleDrawable` is also 0.
     */
    private val reactions = arrayOf(
        ReactionData("H+",ctx.getString(R.string.table_kation_anion_react_indicator),  "-",R.string.table_kation_anion_descr1, 0, 0),
        ReactionData("NH4 +", "OH-", "NH3 ↑", R.string.table_kation_anion_descr2, 0, 0),
        ReactionData("Ba2+", "SO4 2-", "BaSO4 ↓",R.string.table_kation_anion_descr3, R.string.table_kation_anion_color1, R.drawable.anion_cation1,R.color.kationAnion1),
        ReactionData("Ca2+", "CO3 2-", "CaCO3 ↓",R.string.table_kation_anion_descr4, R.string.table_kation_anion_color1, R.drawable.anion_cation1,R.color.kationAnion1),
        ReactionData("Ca2+", "SO3 2-", "CaSO3 ↓",R.string.table_kation_anion_descr4, R.string.table_kation_anion_color1, R.drawable.anion_cation1,R.color.kationAnion1),
        ReactionData("Mg2+", "OH-", "Mg(OH)2 ↓",R.string.table_kation_anion_descr5, R.string.table_kation_anion_color1, R.drawable.anion_cation1,R.color.kationAnion1),
        ReactionData(
            "Al3+",
            "OH-<small>(${ctx.getString(R.string.table_kation_anion_react_none)})</small>",
            "Al(OH)3 ↓",R.string.table_kation_anion_descr6, R.string.table_kation_anion_color1, R.drawable.anion_cation1,R.color.kationAnion1
        ),
        ReactionData(
            "Zn2+",
            "OH-<small>(${ctx.getString(R.string.table_kation_anion_react_none)})</small>",
            "Zn(OH)2 ↓",R.string.table_kation_anion_descr6, R.string.table_kation_anion_color1, R.drawable.anion_cation1,R.color.kationAnion1
        ),
        ReactionData(
            "Cr3+",
            "OH-<small>(${ctx.getString(R.string.table_kation_anion_react_none)})</small>",
            "Cr(OH)3 ↓",R.string.table_kation_anion_descr6, R.string.table_kation_anion_color2, R.drawable.anion_cation2,R.color.kationAnion2
        ),
        ReactionData("Fe2+", "OH-", "Fe(OH)2 ↓",R.string.table_kation_anion_descr7, R.string.table_kation_anion_color3, R.drawable.anion_cation3,R.color.kationAnion3),
        ReactionData("Fe2+", "K3 [Fe(CN)6 ]", "Fe3 [Fe(CN)6 ]2 ↓",R.string.table_kation_anion_descr8, R.string.table_kation_anion_color4, R.drawable.anion_cation4,R.color.kationAnion4),
        ReactionData("Fe3+", "OH-", "Fe(OH)3 ↓", 0, R.string.table_kation_anion_color5, R.drawable.anion_cation5,R.color.kationAnion5),
        ReactionData("Fe3+", "K4 [Fe(CN)6 ]", "Fe4 [Fe(CN)6 ]3 ↓",R.string.table_kation_anion_descr9, R.string.table_kation_anion_color4, R.drawable.anion_cation4,R.color.kationAnion4),
        ReactionData("Fe3+", "SCN-", "[Fe(SCN)6 ]3 -", 0, R.string.table_kation_anion_color6, R.drawable.anion_cation6,R.color.kationAnion6),
        ReactionData("Cu2+", "OH-", "Cu(OH)2 ↓",R.string.table_kation_anion_descr10, R.string.table_kation_anion_color7, R.drawable.anion_cation7,R.color.kationAnion7),
        ReactionData("Ag+", "Cl-", "AgCl↓",R.string.table_kation_anion_descr11, R.string.table_kation_anion_color1, R.drawable.anion_cation1,R.color.kationAnion1),
        ReactionData("OH-",ctx.getString(R.string.table_kation_anion_react_indicator), "-",R.string.table_kation_anion_descr1, 0, 0, 0),
        ReactionData("Cl-", "Ag+", "AgCl↓",R.string.table_kation_anion_descr12, R.string.table_kation_anion_color1, R.drawable.anion_cation1,R.color.kationAnion1),
        ReactionData("Br-", "Ag+", "AgBr↓",R.string.table_kation_anion_descr13, R.string.table_kation_anion_color8, R.drawable.anion_cation8,R.color.kationAnion8),
        ReactionData("I-", "Ag+", "AgI↓",R.string.table_kation_anion_descr14, R.string.table_kation_anion_color9, R.drawable.anion_cation9,R.color.kationAnion9),
        ReactionData("I-", "Cl2 + ${ctx.getString(R.string.table_kation_anion_react_starch)}", "-",R.string.table_kation_anion_descr22, R.string.table_kation_anion_color4, R.drawable.anion_cation4,R.color.kationAnion4),
        ReactionData("S2-", "H+", "H2 S↑",R.string.table_kation_anion_descr15, R.string.table_kation_anion_color1, R.drawable.anion_cation1,R.color.kationAnion1),
        ReactionData("S2-", "Cu2+", "CuS↓", 0, R.string.table_kation_anion_color10, R.drawable.anion_cation10,R.color.kationAnion10),
        ReactionData("S2-", "Pb2+", "PbS↓", 0, R.string.table_kation_anion_color10, R.drawable.anion_cation10,R.color.kationAnion10),
        ReactionData("S2-", "Ag+", "Ag2 S↓", 0, R.string.table_kation_anion_color10, R.drawable.anion_cation10,R.color.kationAnion10),
        ReactionData("S2-", "Cd2+", "CdS↓", 0, R.string.table_kation_anion_color9, R.drawable.anion_cation9,R.color.kationAnion9),
        ReactionData("S2-", "Mn2+", "MnS↓", 0, R.string.table_kation_anion_color11, R.drawable.anion_cation11,R.color.kationAnion11),
        ReactionData("SO4 2-", "Ba2+", "BaSO4 ↓",R.string.table_kation_anion_descr3, R.string.table_kation_anion_color1, R.drawable.anion_cation1,R.color.kationAnion1),
        ReactionData("SO4 2-", "Ag+", "Ag2 SO4 ↓", 0, R.string.table_kation_anion_color1, R.drawable.anion_cation1,R.color.kationAnion1),
        ReactionData("SO3 2-", "H+", "SO2 ↑",R.string.table_kation_anion_descr16, R.string.table_kation_anion_color1, R.drawable.anion_cation1,R.color.kationAnion1),
        ReactionData("SO3 2-", "Ba2+", "BaSO3 ↓", R.string.table_kation_anion_descr17,R.string.table_kation_anion_color1, R.drawable.anion_cation1,R.color.kationAnion1),
        ReactionData("SO3 2-", "Ag+", "Ag2 SO3 ↓", 0, R.string.table_kation_anion_color1, R.drawable.anion_cation1,R.color.kationAnion1),
        ReactionData("NO3 -", "Cu", "NO2 ↑",R.string.table_kation_anion_descr18, R.string.table_kation_anion_color12, R.drawable.anion_cation12,R.color.kationAnion12),
        ReactionData("NO3 -", "H2 SO4 <small>(${ctx.getString(R.string.table_kation_anion_react_concentr)})</small>", "NO2 ↑",R.string.table_kation_anion_descr18, R.string.table_kation_anion_color12, R.drawable.anion_cation12,R.color.kationAnion12),
        ReactionData("PO4 3-", "Ag+", "Ag3 PO4 ↓", 0, R.string.table_kation_anion_color9, R.drawable.anion_cation9,R.color.kationAnion9),
        ReactionData("PO4 3-", "Ca2+", "Ca3 (PO4 )2 ↓",R.string.table_kation_anion_descr19, R.string.table_kation_anion_color1, R.drawable.anion_cation1,R.color.kationAnion1),
        ReactionData("CO3 2-", "H+", "CO2 ↑",R.string.table_kation_anion_descr20, R.string.table_kation_anion_color1, R.drawable.anion_cation1,R.color.kationAnion1),
        ReactionData("SiO3 2-", "H+", "H2 SiO3 ↓",R.string.table_kation_anion_descr21, R.string.table_kation_anion_color1, R.drawable.anion_cation1,R.color.kationAnion1)
    )
    /**
     * Holds the same `ReactionData` instances as `reactions`, not copies. Expansion flags set on a
     * visible row therefore stay on the master entry while it is filtered out.
     */
    private val filteredReactions = arrayListOf<ReactionData>().apply { addAll(reactions) }

    /**
     * A value of 0 in descriptionRes means no description, and the row shows "----". A value of 0
     * in circleDrawable means no colour row, and lineColor is then ignored.
     */
    data class ReactionData(
        val ion: String,
        val reagent: String,
        val reactionProduct: String,
        val descriptionRes: Int,
        val productColorName: Int,
        val circleDrawable: Int,
        val lineColor: Int = R.color.dark2,
        var expandedState: Boolean = false
    )

    /**
     * Caches the card's views once per inflated layout. `bind` must run on every bind, because a
     * recycled holder otherwise keeps the previous row's height, arrow angle and click target.
     */
    inner class ReactionViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Height of the open detail area in dp. A closed card uses 1 dp instead of 0, and the
         * animation runs between these two values.
         */
        private val expandedHeightDp = 104
        val circle: ImageView = itemView.findViewById(R.id.iv_circle)
        val circleImage: ImageView = itemView.findViewById(R.id.iv_circle_img)
        val ionImage: ImageView = itemView.findViewById(R.id.ivImg)
        val ionText: TextView = itemView.findViewById(R.id.tvIon2_main)
        val reagentText: TextView = itemView.findViewById(R.id.tvReact2_main)

        val divider: ImageView = itemView.findViewById(R.id.dividerList)
        val colorLayout: LinearLayout = itemView.findViewById(R.id.llColor)
        val dividerColor: View = itemView.findViewById(R.id.dividerColor)
        val colorImage: ImageView = itemView.findViewById(R.id.ivColor)
        val colorNameText: TextView = itemView.findViewById(R.id.tvColor)
        val formulaText: TextView = itemView.findViewById(R.id.tvFormula)
        val descriptionText: TextView = itemView.findViewById(R.id.tvDescr)
        private val expandablePart: RelativeLayout = itemView.findViewById(R.id.expandablePart)
        private val expandArrow: ImageView = itemView.findViewById(R.id.expandArrow)

        /**
         * Applies the stored state instantly, with no animation, so that scrolling never replays
         * transitions.
         */
        fun bind(reaction: ReactionData) {
            val context = itemView.context

            if (reaction.expandedState) {
                expandArrow.rotation = 180f
                expandablePart.layoutParams.height = context.dip(expandedHeightDp)
            } else {
                expandArrow.rotation = 0f
                expandablePart.layoutParams.height = context.dip(1)
            }

            // Needed after changing `layoutParams.height` directly, since changing the field alone
            // does not relayout the view.
            expandablePart.requestLayout()

            // Replaced on each bind so the listener captures the entry now shown. The flag is
            // flipped before animating, so `animateExpansion` receives the target state.
            itemView.setOnClickListener {
                reaction.expandedState = !reaction.expandedState
                animateExpansion(reaction.expandedState)
            }
        }

        /**
         * Runs the height change and the arrow rotation together for 300 ms. The set's
         * interpolator applies to both animators. The start values are fixed from the target state
         * rather than read from the current view.
         */
        private fun animateExpansion(expanded: Boolean) {
            val context = itemView.context
            val (startRotation, endRotation) = if (expanded) 0f to 180f else 180f to 0f
            val (startHeight, endHeight) = if (expanded) {
                context.dip(1) to context.dip(expandedHeightDp)
            } else {
                context.dip(expandedHeightDp) to context.dip(1)
            }

            // Each frame writes the animated pixel height into the layout params and requests a
            // layout, which is what makes the card grow or shrink on screen.
            val heightAnimator = ValueAnimator.ofInt(startHeight, endHeight).setDuration(300).apply {
                addUpdateListener { animator ->
                    expandablePart.layoutParams.height = animator.animatedValue as Int
                    expandablePart.requestLayout()
                }
            }

            val rotateAnimator = ObjectAnimator.ofFloat(expandArrow, "rotation", startRotation, endRotation)
                .setDuration(300)

            AnimatorSet().apply {
                interpolator = AccelerateDecelerateInterpolator()
                play(heightAnimator).with(rotateAnimator)
            }.start()
        }
    }

    /**
     * Used by `filter`. A resource id of 0 marks a missing description or colour name, and it
     * becomes an empty string instead of a lookup.
     */
    private fun getStringOrEmpty(context: Context, res: Int): String {
        return if (res > 0) context.getString(res) else ""
    }

    /**
     * Converts the formula notation to HTML by plain text replacement. For example, `SO4 2-` first
     * becomes `SO4 <sup><small>2</small></sup>-` through the `2-` rule. Then `4 ` becomes a
     * subscript, and finally every `-` is wrapped as a superscript. Only digits 2 to 9 are
     * handled, so `H+` gets only the sign wrapped. The `+ ` test means `Cl2 + …` keeps a plain
     * plus sign. In contrast, `NH4 +` loses its space to the subscript rule, and its `+` is then
     * superscripted.
     */
    private fun formatIonFormula(formula: String): String {
        var formatted = formula

        // цифры как индексы (например, 2-9)
        for (i in 2..9) {
            // Within each digit, the sign rules run before the space rule. So `3+` in `Fe3+` is
            // taken as a charge, while `3 ` in `K3 [` is taken as a subscript.
            formatted = formatted
                .replace("$i+", "<sup><small>$i</small></sup>+")
                .replace("$i-", "<sup><small>$i</small></sup>-")
                .replace("$i ", "<sub><small>$i</small></sub>")
        }

        // обработка знаков + и - без цифр
        formatted = formatted
            .replace(if (!formatted.contains("+ ")) "+" else "nothing", "<sup><small>+</small></sup>")
            .replace("-", "<sup><small>-</small></sup>")

        return formatted
    }

    override fun getItemCount(): Int = filteredReactions.size

    /**
     * Formula HTML is built on each bind rather than stored, so `reactions` keeps the searchable
     * raw notation that `filter` matches against.
     */
    override fun onBindViewHolder(holder: ReactionViewHolder, position: Int) {
        val context = holder.itemView.context
        val reaction = filteredReactions[position]

        holder.ionText.text = HtmlFormatter.instance.fromHtml(
            ctx.getString(R.string.table_kation_anion_ion) +
                    " <b>${formatIonFormula(reaction.ion)}</b>"
        )

        holder.reagentText.text = HtmlFormatter.instance.fromHtml(
            ctx.getString(R.string.table_kation_anion_react) +
                    " <b>${formatIonFormula(reaction.reagent)}</b>"
        )

        // A non-zero `circleDrawable` shows the colour row, sets both circles to that drawable and
        // tints the divider with `lineColor`. The else branch resets the same views to neutral
        // values, which a recycled card needs.
        if (reaction.circleDrawable != 0) {
            holder.colorLayout.visibility = View.VISIBLE
            holder.dividerColor.visibility = View.VISIBLE
            holder.colorImage.setBackgroundResource(reaction.circleDrawable)
            holder.circle.apply { setBackgroundResource(reaction.circleDrawable) }
            holder.colorNameText.setText(reaction.productColorName)
            holder.divider.setBackgroundResource(reaction.lineColor)
        } else {
            holder.colorLayout.visibility = View.GONE
            holder.dividerColor.visibility = View.GONE
            holder.divider.setBackgroundResource(R.color.dark2)
            holder.colorImage.setBackgroundResource(R.drawable.circle_white)
            holder.circle.setBackgroundResource(R.drawable.circle_white)
        }

        // The product string chooses the icon. A `↓` gives one image and a `↑` gives another, and
        // any other product, such as `-` or a complex ion, falls to the third.
        val imgResId = when {
            reaction.reactionProduct.contains("↓") -> R.drawable.ic_kation1
            reaction.reactionProduct.contains("↑") -> R.drawable.ic_kation2
            else -> R.drawable.ic_kation3
        }

        holder.circleImage.setImageResource(imgResId)
        holder.ionImage.setImageResource(imgResId)
        holder.formulaText.text = HtmlFormatter.instance.fromHtml(
            "<b>${formatIonFormula(reaction.reactionProduct)}</b>"
        )

        holder.descriptionText.apply {
            // The text colour is set in both branches because a recycled view would otherwise keep
            // the other branch's colour.
            text = if (reaction.descriptionRes == 0) {
                setTextColor(ContextCompat.getColor(context, R.color.read_text_color_dark))
                "----"
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.white))
                HtmlFormatter.instance.fromHtml("<i>${ctx.getString(reaction.descriptionRes)}</i>")
            }
        }

        holder.bind(reaction)
    }

    /**
     * Matching ignores case and also searches the localized description and colour name. An empty
     * query matches every row, which restores the full list.
     */
    fun filter(query: String) {
        // Snapshot of the rows now shown, taken before clearing. DiffUtil needs the old list to
        // compute the moves, inserts and removals from it.
        val oldReactions = arrayListOf<ReactionData>().apply { addAll(filteredReactions) }
        filteredReactions.clear()

        // Iterates the master array, so the result keeps the table's original order regardless of
        // earlier filters. A query matching several fields still adds the entry only once.
        reactions.forEach {
            if (it.ion.contains(query, true) ||
                it.reagent.contains(query, true) ||
                it.reactionProduct.contains(query, true) ||
                getStringOrEmpty(ctx, it.descriptionRes).contains(query, true) ||
                getStringOrEmpty(ctx, it.productColorName).contains(query, true)) {
                filteredReactions.add(it)
            }
        }

        // Called before the diff is dispatched, so the empty state can update in the same pass as
        // the list animation.
        onEmpty(filteredReactions.isEmpty())

        // Sends fine-grained change notifications instead of a full reset, so rows that remain
        // keep their views and animate into place.
        DiffUtil
            .calculateDiff(ReactionDiffCallback(oldReactions, filteredReactions))
            .dispatchUpdatesTo(this)
    }

    /**
     * `attachToRoot` is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReactionViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_table_kation_anion, parent, false)


        return ReactionViewHolder(itemView)
    }

    /**
     * Both checks use data class equality over every field, including `expandedState`. Both lists
     * hold the master instances, so a row in both lists compares equal to itself and is kept
     * rather than rebound.
     */
    private class ReactionDiffCallback(
        private val oldList: ArrayList<ReactionData>,
        private val newList: ArrayList<ReactionData>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
