/*
 * Shows chemical reactions as list rows with subscripted digits, a highlighted search formula and
 * a randomly colored side line. The list lives in a DataProperty delegate reached through the
 * static properties reference, so setData diffs the old and new lists and updates rows through
 * DiffCallback. setFormula and setBackgroundColor only store values that bindReaction reads on the
 * next bind.
 */
package august.mendeleev.pro.adapters;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import august.mendeleev.pro.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class ReactionAdapter extends RecyclerView.Adapter<ReactionAdapter.ReactionViewHolder> {
    // color resource used to highlight the searched formula
    private int backgroundColor;

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    private final ReadWriteProperty dataDelegate;

    private String formula = "";


    public final String getFormula() {
        return this.formula;
    }

    public final ArrayList<String> getData() {
        // Reads through the delegate with the static data property reference; setData below goes
        // through DataProperty.afterChange, which diffs against the current list.
        return (ArrayList<String>) dataDelegate.getValue(this, properties[0]);
    }

    public final void setData(ArrayList<String> list) {
        dataDelegate.setValue(this, properties[0], list);
    }


    @Override
    public int getItemCount() {
        return getData().size();
    }


    public final void setFormula(String formula) {
        // Only rows bound after this call show the new highlight, because nothing here asks the
        // list to rebind.
        this.formula = formula;
    }

    @Override
    public ReactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReactionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_element_reaction, parent, false));
    }

    @Override
    public void onBindViewHolder(ReactionViewHolder holder, int position) {
        holder.bindReaction(getData().get(position));
    }

    @Override
    public void onBindViewHolder(ReactionViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored, so a partial update rebinds the whole row just like the
        // two-argument version.
        holder.bindReaction(getData().get(position));
    }

    /**
     * Takes a color resource id, which bindReaction resolves with ContextCompat.getColor at each
     * bind, so pass an R.color id rather than a color value.
     */
    public final void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public ReactionAdapter(ArrayList<String> rawData) {
        super();
        // The same list serves as both the raw data and the initial value, so the first setData
        // diffs against the list given here.
        this.dataDelegate = new DataProperty(rawData, rawData, this);
    }

    public final class ReactionViewHolder extends RecyclerView.ViewHolder {
        private final int randomColor() {
            double random = Math.random();
            double maxColor = 16777215;
            // Math.random is below 1, so the product stays between 0 and 0xFFFFFE, and OR-ing in
            // 0xff000000 makes the color fully opaque. Each bind draws a new color, so a rebound
            // row changes its line.
            return (int) (random * maxColor) | 0xff000000;
        }

        public final void bindReaction(String reaction) {
            String spacedReaction = reaction.replace("+", " + ");
            String formatedReaction = spacedReaction.replace("=", " = ");
            SpannableString result = new SpannableString(formatedReaction);

            // a run of digits directly after a letter becomes one subscript
            for (int digit = 0; digit <= 9; digit++) {
                // There is one pass per leading digit, and the lookbehind requires a letter right
                // before that digit. In "C12H22" the pass for 1 marks "12" and the pass for 2
                // marks "22", while the 2 inside "12" fails the lookbehind, so no run is marked
                // twice; a coefficient as in "2H2" gets no subscript.
                String digitPattern = "(?<=[A-z])" + digit + "\\d*";
                Matcher digitMatcher = Pattern.compile(digitPattern).matcher(formatedReaction);

                while (digitMatcher.find()) {
                    result.setSpan(new SubscriptSpan(), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    result.setSpan(new RelativeSizeSpan(0.8F), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // The formula is quoted so it matches literally, and it is searched in the spaced
            // text, so a formula written as "H2+O" finds nothing once the reaction reads "H2 + O".
            String escapedExpression = Pattern.quote(getFormula());
            Pattern pattern = Pattern.compile(escapedExpression, 0);
            Matcher matcher = pattern.matcher(formatedReaction);

            while (matcher.find()) {
                result.setSpan(new BackgroundColorSpan(ContextCompat.getColor(this.itemView.getContext(), getBackgroundColor())), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            TextView valueView = this.itemView.findViewById(ViewIds.tv_value);
            valueView.setText(result);

            itemView.findViewById(ViewIds.iv_line).setBackgroundColor(randomColor());
        }

        public ReactionViewHolder(View v) {
            super(v);
        }
    }

    static final class DiffCallback extends DiffUtil.Callback {
        private final ArrayList<String> oldItems;
        private final ArrayList<String> newItems;

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Never reporting two rows as the same item makes DiffUtil treat every change as
            // removals plus insertions, so setData replaces rows instead of updating them in
            // place.
            return false;
        }

        @Override
        public int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public int getOldListSize() {
            return this.oldItems.size();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return Objects.equals(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
        }

        @Override
        public Object getChangePayload(int oldPosition, int newPosition) {
            return kotlin.collections.CollectionsKt.listOf(new Void[]{null});
        }

        public DiffCallback(ArrayList<String> oldItems, ArrayList<String> newItems) {
            super();
            this.oldItems = oldItems;
            this.newItems = newItems;
        }
    }

    static final KProperty[] properties;

    static {
        KProperty[] propertyArray = new KProperty[1];
        // This is the data property reference that the delegate's getValue and setValue calls
        // receive; static initialization fills it before any adapter can call getData.
        MutablePropertyReference1Impl dataReference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ReactionAdapter.class), "data", "getData()Ljava/util/ArrayList;");
        Reflection.mutableProperty1(dataReference);
        propertyArray[0] = dataReference;
        properties = propertyArray;
    }

}
