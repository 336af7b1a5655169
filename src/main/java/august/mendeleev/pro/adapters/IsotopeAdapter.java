/*
 * Binds isotope rows from a database cursor into list items. For each row, bindItem reads the text
 * columns and turns the half-life text and its unit code into a number, a unit label and a
 * highlight color. It then builds HTML for the period and mass lines and picks a circle background
 * from a category letter. onCreateViewHolder inflates the row layout, and the inner holder caches
 * its views, so binding only writes text, colors and backgrounds. Every row shows the same element
 * name given to the constructor.
 */
package august.mendeleev.pro.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import august.mendeleev.pro.components.HtmlFormatter;

public final class IsotopeAdapter extends CursorRecyclerAdapter<IsotopeAdapter.IsotopeViewHolder> {

    /**
     * Used for inflation, string and plural lookups and colors, and held for the adapter's whole
     * life.
     */
    private final Context context;
    private final String internationalName;


    public IsotopeAdapter(Context context, String internationalName) {
        super(context);
        this.context = context;
        this.internationalName = internationalName;
    }

    @Override
    public void bindItem(IsotopeAdapter.IsotopeViewHolder holder, Cursor cursor, int position, Context context) {
        // Columns are looked up by name on every bind, and any of them may be null; only period,
        // period2, massa and color are null-checked below before use.
        String colorString = cursor.getString(cursor.getColumnIndex("color"));
        String symbol = cursor.getString(cursor.getColumnIndex("symbol"));
        String nucleid = cursor.getString(cursor.getColumnIndex("nucleid"));
        String spin = cursor.getString(cursor.getColumnIndex("spin"));
        String massa = cursor.getString(cursor.getColumnIndex("massa"));
        String period = cursor.getString(cursor.getColumnIndex("period"));
        String period2 = cursor.getString(cursor.getColumnIndex("period2"));

        // A null period becomes an empty string, so the length check and the later display never
        // see null.
        String periodString = period == null ? "" : period;
        int periodValue = 0;
        // Only values longer than one character that are not the lone dash are parsed, so a
        // one-digit period like "5" keeps periodValue at 0 for the plural lookups.
        if (periodString.length() > 1 && !periodString.equals("-")) {
            // Deletes every character that is neither a digit nor a dot, so "4.5*10" becomes
            // "4.510"; the next line drops the trailing dot-and-digits part, giving "4" and
            // periodValue 4. A remainder that is empty or still has a dot, such as "1.2.3" leaving
            // "1.2", makes parseInt throw NumberFormatException.
            String digitsOnly = periodString.replaceAll("[\\D&&[^.]]", "");
            String periodNumber = digitsOnly.replaceAll("\\.\\d+$", "");
            periodValue = Integer.parseInt(periodNumber);
        }

        // This fallback color and the empty unit are used when period2 is null or matches none of
        // the codes below.
        String periodColor = "#c6c013";
        String periodText = "";
        if (period2 != null) {
            // This is a switch on String compiled to its hashCode: each label is the hash of a
            // one-character string, which equals its character code (for example "*" is 42 and "A"
            // is 65), and the equals check rejects other strings that share the hash.
            switch (period2.hashCode()) {
                case 42:
                    if (period2.equals("*")) {
                        periodColor = "#d40000";
                        periodText = this.context.getResources().getString(R.string.isotop_stab);
                    }
                    break;

                case 48:
                    if (period2.equals("0")) {          //год
                        periodColor = "#f3501d";
                        // The day, minute, hour and both year codes use plural resources chosen by
                        // periodValue, so the parsed number decides the grammatical form; the
                        // other units use fixed strings.
                        periodText = this.context.getResources().getQuantityString(R.plurals.isotop_year, periodValue);
                    }
                    break;

                case 49:
                    if (period2.equals("1")) {      //сек
                        periodColor = "#1C6E8C";
                        periodText = this.context.getResources().getString(R.string.isotop_sec);
                    }
                    break;

                case 50:
                    if (period2.equals("2")) {      //мсек
                        periodColor = "#f5be25";
                        periodText = this.context.getResources().getString(R.string.isotop_msec);
                    }
                    break;

                case 51:
                    if (period2.equals("3")) {     //нсек
                        periodColor = "#0a7f42";
                        periodText = this.context.getResources().getString(R.string.isotop_nsec);
                    }
                    break;

                case 52:
                    if (period2.equals("4")) {     //дни
                        periodColor = "#cf6142";
                        periodText = this.context.getResources().getQuantityString(R.plurals.isotop_day, periodValue);
                    }
                    break;

                case 53:
                    if (period2.equals("5")) {      //исек
                        periodColor = "#029ae4";
                        periodText = this.context.getResources().getString(R.string.isotop_isec);
                    }
                    break;

                case 54:
                    if (period2.equals("6")) {      //зсек
                        periodColor = "#3f58a9";
                        periodText = this.context.getResources().getString(R.string.isotop_zsec);
                    }
                    break;

                case 55:
                    if (period2.equals("7")) {    //пссек
                        periodColor = "#a97823";
                        periodText = this.context.getResources().getString(R.string.isotop_psec);
                    }
                    break;

                case 56:
                    if (period2.equals("8")) {    //мксек
                        periodColor = "#004f7c";
                        periodText = this.context.getResources().getString(R.string.isotop_mksec);
                    }
                    break;

                case 57:
                    if (period2.equals("9")) {    //мин
                        periodColor = "#f3501d";
                        periodText = this.context.getResources().getQuantityString(R.plurals.isotop_min, periodValue);
                    }
                    break;

                case 65:
                    if (period2.equals("A")) {       //лет
                        periodColor = "#EA7F07";
                        periodText = this.context.getResources().getQuantityString(R.plurals.isotop_year, periodValue);
                    }
                    break;

                case 66:
                    if (period2.equals("B")) {       //час
                        periodColor = "#087e8b";
                        periodText = this.context.getResources().getQuantityString(R.plurals.isotop_hour, periodValue);
                    }
                    break;
            }
        }

        // The unit follows the printed period, so a "%d " placeholder in the resource text is
        // removed rather than formatted; a string without one passes through unchanged.
        String unitText = periodText.replace("%d ", "");

        holder.getNameView().setText(this.internationalName);
        holder.getSymbolView().setText(symbol);
        holder.getNucleidView().setText(nucleid);
        // The nucleide text takes the same color as the unit label, which ties both to the period
        // code.
        holder.getNucleidView().setTextColor(Color.parseColor(periodColor));
        holder.getSpinView().setText(spin);

        // Any "*" in the period is shown as a spaced dot operator, and the unit goes inside a
        // colored small-font tag that HtmlFormatter turns into styled text.
        String periodHtml = this.context.getResources().getString(R.string.isotop_period) + " " + periodString.replace("*", " \u22c5 ") + "<font color=" +
                periodColor + "> <small>" + unitText + "</small></font>";
        holder.getPeriodView().setText(HtmlFormatter.instance.fromHtml(periodHtml));
        // Both branches set the text color as well as the text, because a recycled holder would
        // otherwise keep the color from the row it showed before.
        if (massa != null) {
            holder.getMassaView().setTextColor(this.context.getResources().getColor(R.color.white));
            holder.getMassaView().setText(HtmlFormatter.instance.fromHtml(this.context.getResources().getString(R.string.isotop_massa) + " " + massa + " <small>" + this.context.getResources().getString(R.string.read_gramm_moll) + "</small>"));
        } else {
            holder.getMassaView().setTextColor(ContextCompat.getColor(this.context, R.color.read_text_color_dark));
            holder.getMassaView().setText(HtmlFormatter.instance.fromHtml(this.context.getResources().getString(R.string.isotop_massa) + " -"));
        }

        if (colorString != null)
            switch (colorString.hashCode()) {
                // Each matched letter sets its drawable and returns at once; a null, unlisted or
                // hash-colliding value falls out of the switch and reaches the default below.
                case 65:
                    if (colorString.equals("A")) {
                        holder.getCircleView().setBackgroundResource(R.drawable.circle_cat3);
                        return;
                    }
                    break;

                case 67:
                    if (colorString.equals("C")) {
                        holder.getCircleView().setBackgroundResource(R.drawable.circle_cat5);
                        return;
                    }
                    break;

                case 68:
                    if (colorString.equals("D")) {
                        holder.getCircleView().setBackgroundResource(R.drawable.circle_cat7);
                        return;
                    }
                    break;

                case 69:
                    if (colorString.equals("E")) {
                        holder.getCircleView().setBackgroundResource(R.drawable.circle_cat9);
                        return;
                    }
                    break;

                case 71:
                    if (colorString.equals("G")) {
                        holder.getCircleView().setBackgroundResource(R.drawable.circle_cat2);
                        return;
                    }
                    break;

                case 72:
                    if (colorString.equals("H")) {
                        holder.getCircleView().setBackgroundResource(R.drawable.circle_cat4);
                        return;
                    }
                    break;

                case 73:
                    if (colorString.equals("I")) {
                        holder.getCircleView().setBackgroundResource(R.drawable.circle_cat6);
                        return;
                    }
                    break;

                case 74:
                    if (colorString.equals("J")) {
                        holder.getCircleView().setBackgroundResource(R.drawable.circle_cat8);
                        return;
                    }
                    break;

                case 75:
                    if (colorString.equals("K")) {
                        holder.getCircleView().setBackgroundResource(R.drawable.circle_cat10);
                        return;
                    }
                    break;

                case 76:
                    if (colorString.equals("L")) {
                        holder.getCircleView().setBackgroundResource(R.drawable.circle_cat11);
                        return;
                    }
                    break;
            }

        // "B", "F" and unknown categories use the default circle
        holder.getCircleView().setBackgroundResource(R.drawable.circle_cat1);
    }

    @Override
    public IsotopeAdapter.IsotopeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout
        // parameters and leaves the attaching to RecyclerView.
        return new IsotopeAdapter.IsotopeViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_isotop, parent, false));
    }

    /**
     * Looks up each child view once when the holder is created, so every bind reuses the same
     * references.
     */
    public final class IsotopeViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView symbolView;
        private TextView nucleidView;
        private TextView spinView;
        private TextView periodView;
        private TextView massaView;
        private ImageView circleView;

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getSymbolView() {
            return this.symbolView;
        }

        public final TextView getNucleidView() {
            return this.nucleidView;
        }

        public final TextView getSpinView() {
            return this.spinView;
        }

        public final TextView getPeriodView() {
            return this.periodView;
        }

        public final TextView getMassaView() {
            return this.massaView;
        }

        public final ImageView getCircleView() {
            return this.circleView;
        }

        /**
         * Each id must exist in item_isotop; a missing one leaves its field null, and the first
         * call on it in bindItem throws.
         */
        public IsotopeViewHolder(View v) {
            super(v);
            this.nameView = v.findViewById(R.id.tv_name);
            this.symbolView = v.findViewById(R.id.tv_symbol);
            this.nucleidView = v.findViewById(R.id.tv_nucleid);
            this.spinView = v.findViewById(R.id.tv_spin);
            this.periodView = v.findViewById(R.id.tv_period);
            this.massaView = v.findViewById(R.id.tv_massa);
            this.circleView = v.findViewById(R.id.isotopeCircleBack);
        }
    }

}
