/*
 * Shows a list of element properties, each row drawn by a delegate picked by its view type.
 * onCreateViewHolder asks the matching delegate for a holder factory and inflates that row's
 * layout. onBindViewHolder then has a fresh delegate bind the title, value and text size. The
 * adapter takes three parallel arrays indexed by position, and data sets the item count. Each bind
 * returns a value that is kept with an action code and handed, wrapped in an ElementInfo, to the
 * ActionListener when the row is long-pressed.
 */
package august.mendeleev.pro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import august.mendeleev.pro.element.ui.CrystalGrid;
import august.mendeleev.pro.element.ui.Electro;
import august.mendeleev.pro.element.ui.ElementInfo;
import august.mendeleev.pro.element.ui.NfpaGrid;
import august.mendeleev.pro.element.ui.OxidState;
import august.mendeleev.pro.element.ui.SimpleText;
import august.mendeleev.pro.element.ui.SimpleTextColor;
import august.mendeleev.pro.element.ui.SimpleTextDelegate;
import august.mendeleev.pro.element.ui.SpectrumDelegate;
import kotlin.jvm.functions.Function1;

public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to every binder, so all rows share one text size.
     */
    private final float textSize;
    /**
     * String resource ids, one per row, used both when binding and as the title reported on long
     * press.
     */
    private final Integer[] titles;
    private final String[] data;
    /**
     * View type per row: 0 to 4 and 6 to 8 have their own holders and binders, and any other value
     * falls back to plain text.
     */
    private final Integer[] viewTypes;
    private final MultiTypeAdapter.ActionListener listener;

    public MultiTypeAdapter(Integer[] titles, String[] data, Integer[] viewTypes, MultiTypeAdapter.ActionListener listener, float textSize) {
        super();
        this.titles = titles;
        this.data = data;
        this.viewTypes = viewTypes;
        this.listener = listener;
        this.textSize = textSize;
    }

    @Override
    public int getItemCount() {
        // Only data sets the count; a shorter titles or viewTypes array fails with
        // ArrayIndexOutOfBoundsException once that position is reached.
        return this.data.length;
    }

    @Override
    public int getItemViewType(int position) {
        return this.viewTypes[position];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Function1 factory;
        // Starts as the parent so that case 4, which inflates nothing, still has a view to hand to
        // its factory.
        View view = parent;
        // Types 0, 1, 2, 3 and the default share the simple-text layout and differ only in holder
        // factory, while 6, 7 and 8 have layouts of their own.
        switch(viewType) {
            case 0:
                factory = (new SimpleText(null, 1, null)).getHolderFactory();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_text, parent, false);
                break;
            case 1:
                factory = (new SpectrumDelegate(null, 1, null)).getFactory();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_text, parent, false);
                break;
            case 2:
                factory = (new SimpleTextDelegate(null, 1, null)).getFactory();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_text, parent, false);
                break;
            case 3:
                factory = (new SimpleTextColor(null, 1, null)).getHolderFactory();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_text, parent, false);
                break;
            case 4:
                // No layout is inflated here; the parent itself is handed to the factory.
                factory = (new Electro()).getHolder();
                break;
            default:
                factory = (new SimpleText(null, 1, null)).getHolderFactory();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_text, parent, false);
                break;
            case 6:
                factory = (new OxidState(null, 1, null)).getViewHolderFactory();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oxidation_states, parent, false);
                break;
            case 7:
                factory = (new CrystalGrid(null, 1, null)).getFactory();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crystal_grid, parent, false);
                break;
            case 8:
                factory = (new NfpaGrid(null, 1, null)).getViewHolderFactory();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nfpa_grid, parent, false);
                break;
        }

        // The factory is an untyped Kotlin function, so its result is cast to the ViewHolder that
        // RecyclerView expects.
        return (RecyclerView.ViewHolder) factory.invoke(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int viewType = this.viewTypes[position];
        // first is the bound text that the long press passes on, second the action code sent with
        // it: 1 for types 1 and 3, 0 for type 4, -1 for all others.
        final kotlin.Pair pair;
        switch (viewType) {
            case 0:
            // Any other type, 5 included, was created as plain text and is bound as type 0.
            default:
                // 16 marks the fifth argument as left to its default
                pair = new kotlin.Pair<>(SimpleText.bindText$default(new SimpleText(null, 1, null), holder,
                        this.titles[position].intValue(), this.data[position], this.textSize, null, 16, null), -1);
                break;
            case 1:
                pair = new kotlin.Pair<>(new SpectrumDelegate(null, 1, null)
                        .bindSpectrum(holder, this.titles[position].intValue(), this.data[position], this.textSize), 1);
                break;
            case 2:
                pair = new kotlin.Pair<>(new SimpleTextDelegate(null, 1, null)
                        .bindState(holder, this.titles[position].intValue(), this.data[position], this.textSize), -1);
                break;
            case 3:
                pair = new kotlin.Pair<>(new SimpleTextColor(null, 1, null)
                        .bindColor(holder, this.titles[position].intValue(), this.data[position], this.textSize), 1);
                break;
            case 4:
                pair = new kotlin.Pair<>(new Electro()
                        .bindHolder(holder, this.titles[position].intValue(), this.data[position], this.textSize), 0);
                break;
            case 6:
                pair = new kotlin.Pair<>(new OxidState(null, 1, null)
                        .bind(holder, this.titles[position].intValue(), this.data[position], this.textSize), -1);
                break;
            case 7:
                pair = new kotlin.Pair<>(new CrystalGrid(null, 1, null)
                        .bind(holder, this.titles[position].intValue(), this.data[position], this.textSize), -1);
                break;
            case 8:
                // This binder takes no title, only the value and text size.
                pair = new kotlin.Pair<>(new NfpaGrid(null, 1, null).bind(holder, this.data[position], this.textSize), -1);
                break;
        }
        // The listener is replaced on every bind, so a recycled view reports the row it was last
        // bound to rather than an earlier one.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                // Crystal-grid rows report a fixed title instead of their own; for example, a
                // type-7 row at position 2 sends R.string.kr0 rather than titles[2].
                int textRes = viewTypes[position].intValue() != 7 ? titles[position].intValue() : R.string.kr0;
                String copyText = (String) pair.getFirst();
                int actionId = ((Number) pair.getSecond()).intValue();
                // The row position prefixed with a bar, so position 5 gives "|5".
                String favData = "|" + position;
                ElementInfo elementInfo = new ElementInfo(textRes, copyText, actionId, favData, false, view, 16, null);
                listener.onAction(elementInfo);
                // Returning true consumes the long press, so no click or other long-press handling
                // follows.
                return true;
            }
        });
    }

    /**
     * Receives one ElementInfo per long press, carrying the title resource, bound text, action
     * code and the pressed view.
     */
    public interface ActionListener {
        void onAction(ElementInfo item);
    }
}
