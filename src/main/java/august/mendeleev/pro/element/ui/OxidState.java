/*
 * Holds a holder factory, which defaults to OxidStateFactory and only wraps an inflated view, and
 * fills a row of fifteen cells for states -5 through +9. bind sets a title from a string resource.
 * It then reads a comma-separated list, one entry per cell starting at -5. Each cell is sized
 * square relative to the text size and given a background by its value. bind returns a summary of
 * the title line followed by the signed states it showed.
 */
package august.mendeleev.pro.element.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import java.util.List;

public final class OxidState {
    /**
     * The factory takes an inflated view; inflation happens in the caller.
     */
    private final kotlin.jvm.functions.Function1<View, OxidStateHolder> viewHolderFactory;

    public OxidState(kotlin.jvm.functions.Function1<? super View, OxidStateHolder> factory) {
        this.viewHolderFactory = (kotlin.jvm.functions.Function1<View, OxidStateHolder>) factory;
    }

    public OxidState(kotlin.jvm.functions.Function1 factory, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? OxidStateFactory.INSTANCE : factory);
    }

    public OxidState() {
        this(null, 1, null);
    }

    public final kotlin.jvm.functions.Function1<View, OxidStateHolder> getViewHolderFactory() {
        return this.viewHolderFactory;
    }

    @SuppressLint("SetTextI18n")
    public final String bind(RecyclerView.ViewHolder holder, int titleRes, String data, float textSize) {
        OxidStateHolder oxidStateHolder = (OxidStateHolder) holder;
        oxidStateHolder.getOxidTextView().setTextSize(textSize);
        oxidStateHolder.getOxidTextView().setText(titleRes);
        StringBuilder sb = new StringBuilder();
        // Reads the title back from the view, so the summary uses the resolved resource string
        // rather than the id.
        sb.append(oxidStateHolder.getOxidTextView().getText().toString());
        sb.append("\n");
        String result = sb.toString();
        // Index maps to state: 0 is -5, 5 is the zero cell, and 14 is +9.
        TextView[] cells = {oxidStateHolder.getMinus5Text(), oxidStateHolder.getMinus4Text(), oxidStateHolder.getMinus3Text(), oxidStateHolder.getMinus2Text(), oxidStateHolder.getMinus1Text(), oxidStateHolder.getZeroText(), oxidStateHolder.getPlus1Text(), oxidStateHolder.getPlus2Text(), oxidStateHolder.getPlus3Text(), oxidStateHolder.getPlus4Text(), oxidStateHolder.getPlus5Text(), oxidStateHolder.getPlus6Text(), oxidStateHolder.getPlus7Text(), oxidStateHolder.getPlus8Text(), oxidStateHolder.getPlus9Text()};
        View view = oxidStateHolder.itemView;
        Context context = view.getContext();
        // Truncated to whole pixels; for example, textSize 16 at density 2 gives 1.5 × 16 × 2 = 48
        // px per side.
        int cellSize = (int) ((1.5f * textSize) * context.getResources().getDisplayMetrics().density);
        // Cells before the zero cell hold negative states, from the zero cell on positive ones
        String sign = "-";
        int iconId = R.drawable.okisl_minus;
        int index = 0;
        List<String> values = kotlin.text.StringsKt.split(data, new String[]{","}, false, 0);
        for (String value : values) {
            int next = index + 1;
            // From index 5 on, the sign is "+", so a value other than "0" or "-" in the zero cell
            // is shown as positive.
            if (index == 5) {
                sign = "+";
                iconId = R.drawable.okisl_plus;
            }
            // The cell text is 4 units smaller than the title.
            cells[index].setTextSize(textSize - 4.0f);
            TextView textView = cells[index];
            ViewGroup.LayoutParams layoutParams = cells[index].getLayoutParams();
            layoutParams.width = cellSize;
            layoutParams.height = cellSize;
            textView.setLayoutParams(layoutParams);
            // The hash check only shortcuts the comparison; equals decides the match, and "0" and
            // "-" hash to 48 and 45.
            int hashCode = value.hashCode();
            // "0" gets the zero background and is left out of the returned summary.
            if (hashCode == 48 && value.equals("0")) {
                cells[index].setText(value);
                cells[index].setBackgroundResource(R.drawable.okisl_zero);
            } else if (hashCode == 45 && value.equals("-")) {
                cells[index].setText("-");
                cells[index].setBackgroundResource(R.drawable.okisl_null);
            } else {
                // Other values are magnitudes that get the current sign; for example, "2" at index
                // 7 shows "+2" and appends ",+2".
                cells[index].setText(sign + value);
                cells[index].setBackgroundResource(iconId);
                result = result + "," + sign + value;
            }
            index = next;
        }
        // Drops the first comma; for example, title T with data "-,-,-,2,-,0,-,2,-,4" builds
        // "T\n,-2,+2,+4" and returns "T\n-2,+2,+4".
        return kotlin.text.StringsKt.replaceFirst(result, ",", "", false);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            // Equality depends only on the factory.
            return (o instanceof OxidState) && Intrinsics.areEqual(this.viewHolderFactory, ((OxidState) o).viewHolderFactory);
        }
        return true;
    }

    @Override
    public int hashCode() {
        kotlin.jvm.functions.Function1<View, OxidStateHolder> factory = this.viewHolderFactory;
        if (factory != null) {
            return factory.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "OxidState(holder=" + this.viewHolderFactory + ")";
    }

    /**
     * Holds the title view and the fifteen state cells, each found once when the holder is built.
     */
    public static final class OxidStateHolder extends RecyclerView.ViewHolder {
        private final TextView minus1Text;
        private final TextView minus2Text;
        private final TextView minus3Text;
        private final TextView minus4Text;
        private final TextView minus5Text;
        private final TextView oxidTextView;
        private final TextView plus1Text;
        private final TextView plus2Text;
        private final TextView plus3Text;
        private final TextView plus4Text;
        private final TextView plus5Text;
        private final TextView plus6Text;
        private final TextView plus7Text;
        private final TextView plus8Text;
        private final TextView plus9Text;
        private final TextView zeroText;

        public OxidStateHolder(View itemView) {
            super(itemView);
            this.oxidTextView = itemView.findViewById(R.id.oxidTextTv);
            this.minus5Text = itemView.findViewById(R.id.oxM5);
            this.minus4Text = itemView.findViewById(R.id.oxM4);
            this.minus3Text = itemView.findViewById(R.id.oxM3);
            this.minus2Text = itemView.findViewById(R.id.oxM2);
            this.minus1Text = itemView.findViewById(R.id.oxM1);
            this.zeroText = itemView.findViewById(R.id.oxZero);
            this.plus1Text = itemView.findViewById(R.id.oxP1);
            this.plus2Text = itemView.findViewById(R.id.oxP2);
            this.plus3Text = itemView.findViewById(R.id.oxP3);
            this.plus4Text = itemView.findViewById(R.id.oxP4);
            this.plus5Text = itemView.findViewById(R.id.oxP5);
            this.plus6Text = itemView.findViewById(R.id.oxP6);
            this.plus7Text = itemView.findViewById(R.id.oxP7);
            this.plus8Text = itemView.findViewById(R.id.oxP8);
            this.plus9Text = itemView.findViewById(R.id.oxP9);
        }

        public final TextView getMinus1Text() {
            return this.minus1Text;
        }

        public final TextView getMinus2Text() {
            return this.minus2Text;
        }

        public final TextView getMinus3Text() {
            return this.minus3Text;
        }

        public final TextView getMinus4Text() {
            return this.minus4Text;
        }

        public final TextView getMinus5Text() {
            return this.minus5Text;
        }

        public final TextView getPlus1Text() {
            return this.plus1Text;
        }

        public final TextView getPlus2Text() {
            return this.plus2Text;
        }

        public final TextView getPlus3Text() {
            return this.plus3Text;
        }

        public final TextView getPlus4Text() {
            return this.plus4Text;
        }

        public final TextView getPlus5Text() {
            return this.plus5Text;
        }

        public final TextView getPlus6Text() {
            return this.plus6Text;
        }

        public final TextView getPlus7Text() {
            return this.plus7Text;
        }

        public final TextView getPlus8Text() {
            return this.plus8Text;
        }

        public final TextView getPlus9Text() {
            return this.plus9Text;
        }

        public final TextView getZeroText() {
            return this.zeroText;
        }

        public final TextView getOxidTextView() {
            return this.oxidTextView;
        }
    }
}
