/*
 * Shows the app's menu as a RecyclerView list and turns each tapped row into an integer action
 * code. onActivityCreated fills the list with HeaderMenuAdapter in portrait and MenuAdapter
 * otherwise. Both adapters report clicks through OnMenuItemClickListener, which the fragment
 * itself implements. onItemClick then maps the code to an activity launch, a settings screen
 * started for result, or a share chooser. A settings result with request 1100 and RESULT_OK
 * recreates the host activity. Views are looked up through a per-fragment id cache that
 * onDestroyView empties.
 */
package august.mendeleev.pro.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.pro.ViewIds;
import august.mendeleev.pro.about_app;
import august.mendeleev.pro.calculators.masses.ActivityCalculator;
import august.mendeleev.pro.calculators.reactions.ReactionsActivity;
import august.mendeleev.pro.note.ElementNotesListActivity;
import august.mendeleev.pro.prefs.AppPreferences;
import august.mendeleev.pro.pro.terms.TermsActivity;
import august.mendeleev.pro.tables.AllTablesActivity;

import androidx.core.content.ContextCompat;

import com.baas.tg343.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

/**
 * Passes itself as the listener to whichever adapter onActivityCreated builds, so row clicks from
 * either layout end in onItemClick.
 */
public final class MenuFragment extends Fragment implements OnMenuItemClickListener {
    /**
     * Views keyed by resource id; null until the first lookup and emptied whenever
     * clearFindViewByIdCache() runs.
     */
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the id cache because the views it holds belong to the hierarchy just torn down;
        // a later onCreateView produces new views with the same ids.
        clearFindViewByIdCache();
    }

    /**
     * Returns the cached view for the id, otherwise searches under getView() and stores the result.
     * A null result is stored too, but the next call still treats it as a miss and searches again.
     * Returns null without caching when getView() yields null.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View found = rootView.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), found);
        return found;
    }

    /**
     * Keeps the map object and only removes its entries; does nothing if no lookup has happened
     * yet.
     */
    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // container itself.
        return inflater.inflate(R.layout.fragment_tab_all_tables, container, false);
    }

    /**
     * Opens the system chooser for a plain-text share. The subject is the app name and version
     * joined by a space, and the body is the share string followed by a store link. Called only
     * from onItemClick for code 8.
     */
    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String shareText = getResources().getString(R.string.share_friend)
                + " https://play.google.com/store/apps/details?id=mendeleev.redlime";
        String appName = getResources().getString(R.string.app_name);
        intent.putExtra(Intent.EXTRA_SUBJECT, appName + " " + getResources().getString(R.string.app_version));
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Maps action codes: 0 AllTablesActivity, 1 TermsActivity, 2 ActivityCalculator, 3
     * ReactionsActivity, 5 ElementNotesListActivity, 7 about_app, 6 AppPreferences for result, 8
     * share. Any other code does nothing. Code 4 is never sent, because HeaderMenuAdapter does not
     * bind its divider row at position 4.
     */
    @Override
    public void onItemClick(int code) {
        Intent intent;
        if (code == 0) {
            intent = new Intent(getActivity(), AllTablesActivity.class);
        } else if (code == 1) {
            intent = new Intent(getActivity(), TermsActivity.class);
        } else if (code == 3) {
            intent = new Intent(getActivity(), ReactionsActivity.class);
        } else if (code == 2) {
            intent = new Intent(getActivity(), ActivityCalculator.class);
        } else if (code == 5) {
            intent = new Intent(getActivity(), ElementNotesListActivity.class);
        } else if (code == 7) {
            intent = new Intent(getActivity(), about_app.class);
        } else if (code != 6) {
            if (code == 8) {
                shareApp();
            }
            return;
        } else {
            // Started for result so onActivityResult can recreate the activity; the request code
            // 1100 must match the check there.
            startActivityForResult(new Intent(getActivity(), AppPreferences.class), 1100);
            return;
        }
        // Only the activity-launching branches reach this line; the 6 and 8 branches return
        // earlier.
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Settings changed: rebuild the activity to apply them
        if (requestCode == 1100 && resultCode == Activity.RESULT_OK) {
            // Only request 1100 with RESULT_OK gets here; a cancelled settings screen leaves
            // the activity as it is.
            Activity activity = getActivity();
            // A fragment with no activity at this point ends in a NullPointerException rather than
            // a skipped recreate.
            if (activity != null) {
                activity.recreate();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Context context = getContext();
        // getContext() is null before attach or after detach; here that throws instead of skipping
        // setup.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context!!.resources");
        // Orientation is only logged here; the adapter choice below reads it again from a fresh
        // getContext() call.
        Log.i("orientation", String.valueOf(resources.getConfiguration().orientation));
        context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context!!.resources");
        // Portrait shows the full list with headers, landscape the compact menu
        RecyclerView.Adapter adapter = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? new HeaderMenuAdapter(this) : new MenuAdapter(this);
        // onCreateView has already run, so getView() is set; the id must exist in
        // fragment_tab_all_tables, or the null result fails on the next call.
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.calcFavoriteRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Vertical, matching the vertical list of the LinearLayoutManager.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Tells RecyclerView its own size does not depend on adapter content; neither adapter
        // changes its row count after creation.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Compact list of six rows: row 0 is a horizontal header with four tiles, row 1 a divider, and
     * rows 2 to 5 the four entries of items. View types are layout ids, so onCreateViewHolder
     * inflates the type it is given.
     */
    public static final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
        private final OnMenuItemClickListener listener;
        /**
         * Order matters: index i sits at position i + 2 and sends code i + 5, so the first entry
         * sends 5 and the last sends 8.
         */
        private final OtherListItem[] items = new OtherListItem[]{new OtherListItem(R.drawable.ccat12, R.string.dm_left10, R.string.note_read_hint), new OtherListItem(R.drawable.ccat11, R.string.dm_left4_1, R.string.sett_grid_form2), new OtherListItem(R.drawable.ccat10, R.string.dm_left5, R.string.sett_about), new OtherListItem(R.drawable.ccat6, R.string.dm_left4, R.string.share_friend)};

        static {
            new Companion(null);
        }

        /**
         * Holds the three views of a menu row; for the header row it instead wires four tiles to
         * codes 0 to 3.
         */
        public final class MenuViewHolder extends RecyclerView.ViewHolder {
            private ImageView iconView;
            private TextView titleView;
            private TextView descriptionView;

            /**
             * viewType is the layout id. The divider layout leaves all three views null.
             */
            public MenuViewHolder(View view, int viewType) {
                super(view);
                Intrinsics.checkParameterIsNotNull(view, "v");
                // The tile listeners are set once at creation, since the header row's codes never
                // depend on the bound position.
                switch (viewType) {
                    case R.layout.item_other_headers_horizontal:
                        // Each tile is cast to RelativeLayout, so the header layout must use that
                        // type for all four ids.
                        View tile = view.findViewById(R.id.tablesItem);
                        Intrinsics.checkExpressionValueIsNotNull(tile, "findViewById(id)");
                        ((RelativeLayout) tile).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View clicked) {
                                MenuAdapter.getListener(MenuAdapter.this).onItemClick(0);
                            }
                        });
                        tile = view.findViewById(R.id.dictionaryItem);
                        Intrinsics.checkExpressionValueIsNotNull(tile, "findViewById(id)");
                        ((RelativeLayout) tile).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View clicked) {
                                MenuAdapter.getListener(MenuAdapter.this).onItemClick(1);
                            }
                        });
                        tile = view.findViewById(R.id.calcItem);
                        Intrinsics.checkExpressionValueIsNotNull(tile, "findViewById(id)");
                        ((RelativeLayout) tile).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View clicked) {
                                MenuAdapter.getListener(MenuAdapter.this).onItemClick(2);
                            }
                        });
                        tile = view.findViewById(R.id.reactionsListItem);
                        Intrinsics.checkExpressionValueIsNotNull(tile, "findViewById(id)");
                        ((RelativeLayout) tile).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View clicked) {
                                MenuAdapter.getListener(MenuAdapter.this).onItemClick(3);
                            }
                        });
                        return;
                    case R.layout.item_other_menu:
                        View found = view.findViewById(R.id.otherListTitleTv);
                        Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(id)");
                        this.titleView = (TextView) found;
                        found = view.findViewById(R.id.otherListDescrTv);
                        Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(id)");
                        this.descriptionView = (TextView) found;
                        found = view.findViewById(R.id.otherListIv);
                        Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(id)");
                        this.iconView = (ImageView) found;
                        return;
                    default:
                        return;
                }
            }

            /**
             * Replaces any earlier listener on the row, so a recycled holder sends the code from
             * its latest binding.
             */
            public final void bindItemClick(final int code) {
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        MenuAdapter.getListener(MenuAdapter.this).onItemClick(code);
                    }
                });
            }

            public final TextView getDescriptionView() {
                return this.descriptionView;
            }

            public final ImageView getIcon() {
                return this.iconView;
            }

            public final TextView getTitleView() {
                return this.titleView;
            }
        }

        /**
         * Value holder of three resource ids: icon drawable, title string and description string.
         * Equality, hash and string form all use the three fields.
         */
        public static final class OtherListItem {
            private int description;
            private int drawable;
            private int title;

            public OtherListItem(int drawable, int title, int description) {
                this.drawable = drawable;
                this.title = title;
                this.description = description;
            }

            public final int getDescription() {
                return this.description;
            }

            public final int getDrawable() {
                return this.drawable;
            }

            public final int getTitle() {
                return this.title;
            }

            @Override
            public boolean equals(Object obj) {
                // The same reference is equal at once; otherwise obj must be an OtherListItem with
                // matching drawable, title and description.
                if (this != obj) {
                    if (!(obj instanceof OtherListItem)) {
                        return false;
                    }
                    OtherListItem other = (OtherListItem)obj;
                    if (!((this.drawable == other.drawable && this.title == other.title && this.description == other.description))) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Combines the ids in the order drawable, title, description. Ids 1, 2, 3 give (1
                // * 31 + 2) * 31 + 3 = 1026, since Integer.hashCode returns the int itself.
                return (Integer.hashCode(this.drawable) * 31 + Integer.hashCode(this.title)) * 31 + Integer.hashCode(this.description);
            }

            @Override
            public String toString() {
                // Ids 1, 2, 3 give OtherListItem(drawable=1, title=2, description=3).
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("OtherListItem(drawable=");
                stringBuilder.append(this.drawable);
                stringBuilder.append(", title=");
                stringBuilder.append(this.title);
                stringBuilder.append(", description=");
                stringBuilder.append(this.description);
                stringBuilder.append(")");
                return stringBuilder.toString();
            }
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

        public MenuAdapter(OnMenuItemClickListener listener) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            this.listener = listener;
        }

        /**
         * Static accessor the holder listeners use to reach the adapter's listener at click time.
         */
        public static final OnMenuItemClickListener getListener(MenuAdapter adapter) {
            return adapter.listener;
        }

        // One horizontal header row and one divider precede the menu items
        @Override
        public int getItemCount() {
            // With the four items this gives 6.
            return this.items.length + 2;
        }

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            // viewType is a layout id from getItemViewType, inflated with attachToRoot false
            // because RecyclerView adds the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "v");
            return new MenuViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(MenuViewHolder holder, int position) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            // Only menu rows are bound: the header row's tiles were wired in the holder
            // constructor, and the divider has nothing to fill.
            if (getItemViewType(position) == R.layout.item_other_menu) {
                // Rows start at position 2, so position 2 reads items[0] and position 5 reads
                // items[3].
                OtherListItem item = this.items[position - 2];
                TextView titleView = holder.getTitleView();
                if (titleView != null) {
                    titleView.setText(item.getTitle());
                    TextView descriptionView = holder.getDescriptionView();
                    if (descriptionView != null) {
                        View itemView = holder.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                        String description = itemView.getContext().getString(item.getDescription());
                        Intrinsics.checkExpressionValueIsNotNull(description, "itemView.context.getString(obj.description)");
                        // Removes every colon from the description, so a:b: becomes ab.
                        descriptionView.setText(StringsKt.replace(description, ":", "", false));
                        ImageView icon = holder.getIcon();
                        if (icon != null) {
                            icon.setImageResource(item.getDrawable());
                            // Menu positions map to the listener's action codes
                            holder.bindItemClick(position + 3);
                            return;
                        }
                        // A menu row holder without an icon view ends here in a
                        // NullPointerException; the two throws below do the same for description
                        // and title.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return R.layout.item_other_headers_horizontal;
            }
            if (position != 1) {
                return R.layout.item_other_menu;
            }
            return R.layout.item_other_divider;
        }
    }

    /**
     * Full list of nine rows driven by parallel arrays indexed by position: four colored headers,
     * a divider at position 4, then four menu rows. Each bound row sends its own position as the
     * action code, so headers send 0 to 3 and menu rows send 5 to 8.
     */
    public static final class HeaderMenuAdapter extends RecyclerView.Adapter<HeaderMenuAdapter.HeaderViewHolder> {
        /**
         * icons, titles and descriptions are read at the same position and each has nine entries.
         * Index 4 is the divider row, which onBindViewHolder skips, so the entries there are never
         * read.
         */
        private final int[] icons = new int[]{R.drawable.prew1, R.drawable.prew13, R.drawable.prew12, R.drawable.prew16, 0, R.drawable.ccat12, R.drawable.ccat11, R.drawable.ccat10, R.drawable.ccat6};
        private final OnMenuItemClickListener listener;
        private final Integer[] titles = new Integer[]{R.string.dm_left0, R.string.dm_left7, R.string.dm_left1, R.string.chem_reaction, Integer.valueOf(0), R.string.dm_left10, R.string.dm_left4_1, R.string.dm_left5, R.string.dm_left4};
        /**
         * A null entry means the row's description view keeps its inflated text; only the four
         * menu rows get text here.
         */
        private final Integer[] descriptions = new Integer[]{null, null, null, null, Integer.valueOf(-1), R.string.note_read_hint, R.string.sett_grid_form2, R.string.sett_about, R.string.share_friend};
        /**
         * Read only for header positions, so it needs at least headerCount entries; position 0
         * uses cat2 and position 3 uses cat8.
         */
        private final Integer[] colors = new Integer[]{R.color.cat2, R.color.cat4, R.color.cat6, R.color.cat8};
        /**
         * Number of header rows, set to 4 in the constructor. getItemViewType puts the divider at
         * this position, and colors must cover every index below it.
         */
        private final int headerCount;

        static {
            new Companion(null);
        }

        /**
         * Non-divider rows look up title, description and icon; only the header layout also has
         * the color view.
         */
        public final class HeaderViewHolder extends RecyclerView.ViewHolder {
            private ImageView colorView;
            private TextView descriptionView;
            private ImageView iconView;
            private TextView titleView;

            public HeaderViewHolder(View view, int viewType) {
                super(view);
                Intrinsics.checkParameterIsNotNull(view, "v");
                if (viewType != R.layout.item_other_divider) {
                    this.titleView = view.findViewById(R.id.otherListTitleTv);
                    this.descriptionView = view.findViewById(R.id.otherListDescrTv);
                    this.iconView = view.findViewById(R.id.otherListIv);
                    if (viewType == R.layout.item_other_header) {
                        this.colorView = view.findViewById(R.id.iv_color);
                    }
                }
            }

            /**
             * Installs a new HeaderItemClickListener on each bind, so a recycled holder sends the
             * position it was last bound to.
             */
            public final void bind(OnMenuItemClickListener listener, int position) {
                Intrinsics.checkParameterIsNotNull(listener, "listener");
                this.itemView.setOnClickListener(new HeaderItemClickListener(listener, position));
            }

            public final TextView getDescriptionView() {
                return this.descriptionView;
            }

            public final ImageView getIcon() {
                return this.iconView;
            }

            public final ImageView getColorView() {
                return this.colorView;
            }

            public final TextView getTitleView() {
                return this.titleView;
            }
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

        public HeaderMenuAdapter(OnMenuItemClickListener listener) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            this.listener = listener;
            this.headerCount = 4;
        }

        @Override
        public int getItemCount() {
            // titles has nine entries, so the list has nine rows, including the divider.
            return this.titles.length;
        }

        @Override
        public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "v");
            return new HeaderViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(HeaderViewHolder holder, int position) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            // The divider gets no listener and no content, which is why code 4 never reaches
            // onItemClick.
            if (getItemViewType(position) != R.layout.item_other_divider) {
                holder.bind(this.listener, position);
                // Title and icon are set without null checks, so a non-divider layout missing
                // otherListTitleTv or otherListIv fails here.
                holder.getTitleView().setText(this.titles[position].intValue());
                Integer descriptionId = this.descriptions[position];
                if (descriptionId != null) {
                    TextView descriptionView = holder.getDescriptionView();
                    String description = holder.itemView.getContext().getString(descriptionId);
                    Intrinsics.checkExpressionValueIsNotNull(description, "itemView.context.getString(it)");
                    // Colons are removed, as in MenuAdapter.
                    descriptionView.setText(StringsKt.replace(description, ":", "", false));
                }
                holder.getIcon().setImageResource(this.icons[position]);
                // Only positions 0 to 3 reach this branch, each taking its background from
                // colors[position].
                if (getItemViewType(position) == R.layout.item_other_header) {
                    ImageView colorView = holder.getColorView();
                    if (colorView != null) {
                        colorView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), this.colors[position].intValue()));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            }
        }

        // Positions before headerCount are headers, the one at headerCount is a divider
        @Override
        public int getItemViewType(int position) {
            // With headerCount 4, positions 0 to 3 are headers, 4 is the divider, and 5 to 8 are
            // menu rows.
            int headers = this.headerCount;
            if (position < headers) {
                return R.layout.item_other_header;
            }
            return position == headers ? R.layout.item_other_divider : R.layout.item_other_menu;
        }
    }
}
