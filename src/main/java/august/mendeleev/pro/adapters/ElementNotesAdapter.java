/*
 * Lists every element in a RecyclerView, showing its name in bold, its symbol, a colored category
 * circle and either a user note or the built-in summary. Four parallel resource arrays are indexed
 * by the 0-based row, while NotesStore keys notes by the 1-based row, so saveNote and
 * onBindViewHolder convert between the two. A click on a row hands that row and its full text to
 * OnNoteClickListener through ViewHolderClickListener. saveNote writes changed text to the store
 * and refreshes the row, and clearNotes closes the store.
 */
package august.mendeleev.pro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import august.mendeleev.pro.components.HtmlFormatter;
import august.mendeleev.pro.note.NotesStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ElementNotesAdapter extends RecyclerView.Adapter<ElementNotesAdapter.ElementViewHolder> {
    private final Context context;
    private final OnNoteClickListener listener;
    /**
     * names, symbols, summaries and categories are read once and share the same 0-based row index;
     * the list length comes from names, so the other three must be at least as long.
     */
    private final String[] names;
    private final String[] symbols;
    private final String[] summaries;
    private final String[] categories;
    /**
     * Created here from the context and owned by the adapter until clearNotes closes it.
     */
    private final NotesStore notes;

    /**
     * Receives the 0-based row and the text bound for it, including any name prefix that the shown
     * description strips.
     */
    public interface OnNoteClickListener {
        void onNoteClick(int position, String text);
    }

    public ElementNotesAdapter(Context context, OnNoteClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = listener;

        String[] namesArray = this.context.getResources().getStringArray(R.array.element_name);
        Intrinsics.checkNotNullExpressionValue(namesArray, "context.resources.getStr\u2026ray(R.array.element_name)");
        this.names = namesArray;

        String[] symbolsArray = this.context.getResources().getStringArray(R.array.element_symbol);
        Intrinsics.checkNotNullExpressionValue(symbolsArray, "context.resources.getStr\u2026y(R.array.element_symbol)");
        this.symbols = symbolsArray;

        String[] summariesArray = this.context.getResources().getStringArray(R.array.element_summary);
        Intrinsics.checkNotNullExpressionValue(summariesArray, "context.resources.getStr\u2026(R.array.element_summary)");
        this.summaries = summariesArray;

        String[] categoriesArray = this.context.getResources().getStringArray(R.array.element_category);
        Intrinsics.checkNotNullExpressionValue(categoriesArray, "context.resources.getStr\u2026R.array.element_category)");
        this.categories = categoriesArray;

        this.notes = new NotesStore(this.context);
    }

    @Override
    public int getItemCount() {
        return this.names.length;
    }

    /**
     * pos is 1-based: pos 1 is compared against summaries[0], stored under key 1, and row 0 is
     * refreshed. Text equal to the built-in summary is not written and shows no toast, but the row
     * is refreshed either way so that it rebinds from the store.
     */
    public final void saveNote(int pos, String newData) {
        Intrinsics.checkNotNullParameter(newData, "newData");

        if (!Intrinsics.areEqual(newData, this.summaries[pos - 1])) {
            this.notes.saveNote(pos, newData);
            Toast toast = Toast.makeText(this.context, R.string.note_read_save, Toast.LENGTH_LONG);
            toast.show();
            Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        }

        notifyItemChanged(pos - 1);
    }

    @Override
    public void onBindViewHolder(ElementViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        holder.getName().setText(HtmlFormatter.instance.fromHtml("<b>" + names[position] + "</b>"));

        // Note keys are 1-based, so row 0 reads note 1; a missing note (null) falls back to the
        // summary.
        String text = notes.getNoteText(position + 1);

        if (text == null) {
            text = summaries[position];
        }

        // Removes every "name - " occurrence before rendering, so name X and text "X - a gas" give
        // "a gas"; the match is case-sensitive.
        holder.getDescription().setText(HtmlFormatter.instance.
                fromHtml(StringsKt.replace(text,names[position] +" - ", "", false)));

        // The click listener gets the unstripped text, which is the same string that saveNote
        // compares with the summary.
        holder.bind(listener, position, text);
        holder.getSymbol().setText(symbols[position]);

        String category = categories[position];

        if (category != null) {
            // A one-character string's hashCode is its character code, so 65 to 75 select A to K,
            // except F, which has no case. The equals check confirms each match, and every hit
            // returns so that the fallback below is skipped.
            switch (category.hashCode()) {
                case 65:
                    if (category.equals("A")) {
                        holder.getCircle().
                                setBackgroundResource(R.drawable.circle_cat3);
                        return;
                    }
                    break;
                case 66:
                    if (category.equals("B")) {
                        holder.getCircle().
                                setBackgroundResource(R.drawable.circle_cat1);
                        return;
                    }
                    break;
                case 69:
                    if (category.equals("E")) {
                        holder.getCircle().
                                setBackgroundResource(R.drawable.circle_cat9);
                        return;
                    }
                    break;
                case 67:
                    if (category.equals("C")) {
                        holder.getCircle().
                                setBackgroundResource(R.drawable.circle_cat5);
                        return;
                    }
                    break;
                case 68:
                    if (category.equals("D")) {
                        holder.getCircle().
                                setBackgroundResource(R.drawable.circle_cat7);
                        return;
                    }
                    break;
                case 74:
                    if (category.equals("J")) {
                        holder.getCircle().
                                setBackgroundResource(R.drawable.circle_cat8);
                        return;
                    }
                    break;
                case 71:
                    if (category.equals("G")) {
                        holder.getCircle().
                                setBackgroundResource(R.drawable.circle_cat2);
                        return;
                    }
                    break;
                case 72:
                    if (category.equals("H")) {
                        holder.getCircle().
                                setBackgroundResource(R.drawable.circle_cat4);
                        return;
                    }
                    break;
                case 73:
                    if (category.equals("I")) {
                        holder.getCircle().
                                setBackgroundResource(R.drawable.circle_cat6);
                        return;
                    }
                    break;
                case 75:
                    if (category.equals("K")) {
                        holder.getCircle().
                                setBackgroundResource(R.drawable.circle_cat10);
                        return;
                    }
            }
        }
         // Reached for a null category, for F, and for any other string outside the listed
         // letters, including multi-character ones.
         holder.getCircle().
                setBackgroundResource(R.drawable.circle_cat11);
    }

    @Override
    public ElementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is still passed so that its layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new ElementViewHolder(v);
    }

    /**
     * Only closes the NotesStore; the field is not replaced, so later binds and saves reach the
     * closed store.
     */
    public final void clearNotes() {
        this.notes.close();
    }

    /**
     * Looks up the four views of item_note once per holder, so binding does not repeat the
     * findViewById calls; a missing id fails at construction.
     */
    public final class ElementViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView descriptionView;
        private TextView symbolView;
        private ImageView circleView;

        public ElementViewHolder(View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");

            View nameItem = v.findViewById(R.id.tv_name);
            Intrinsics.checkNotNullExpressionValue(nameItem, "v.findViewById(R.id.tv_name)");
            this.nameView = (TextView)nameItem;

            View descriptionItem = v.findViewById(R.id.tv_descr);
            Intrinsics.checkNotNullExpressionValue(descriptionItem, "v.findViewById(R.id.tv_descr)");
            this.descriptionView = (TextView)descriptionItem;

            View symbolItem = v.findViewById(R.id.tv_symbol);
            Intrinsics.checkNotNullExpressionValue(symbolItem, "v.findViewById(R.id.tv_symbol)");
            this.symbolView = (TextView)symbolItem;

            View circleItem = v.findViewById(R.id.iv_circle);
            Intrinsics.checkNotNullExpressionValue(circleItem, "v.findViewById(R.id.iv_circle)");
            this.circleView = (ImageView)circleItem;
        }

        public final TextView getDescription() {
            return this.descriptionView;
        }

        public final TextView getName() {
            return this.nameView;
        }

        public final TextView getSymbol() {
            return this.symbolView;
        }

        public final ImageView getCircle() {
            return this.circleView;
        }

        /**
         * Holders are recycled, so a new listener is set on each bind; it captures this bind's row
         * and text, and a click reports those values.
         */
        public final void bind(OnNoteClickListener listener, int position, String text) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            Intrinsics.checkNotNullParameter(text, "text");

            this.itemView.setOnClickListener(new ViewHolderClickListener(listener, position, text));
        }
    }
}
