/*
 * Lists the properties of several alkanes in one vertical column separated by dividers. Each row
 * combines a name from a string array resource with hard-coded density, melting-point and
 * boiling-point strings, a per-row colour and two drawables, all picked by the same position.
 * onCreate applies the stored locale, inflates the layout, makes the toolbar's back arrow finish
 * the activity, and attaches PropertiesAdapter to the list found through findCachedView. That
 * lookup memoises findViewById results in a map that lives as long as the activity.
 */
package august.mendeleev.pro.tables;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.pro.ViewIds;
import august.mendeleev.pro.components.HtmlFormatter;
import august.mendeleev.pro.prefs.LocaleHelper;

import com.baas.tg343.R;

import java.util.HashMap;

public final class SomeAlkanesPropertiesActivity extends AppCompatActivity {

    private HashMap viewCache;

    /**
     * Seven parallel arrays indexed by position. getItemCount uses the resource array, so it may
     * hold at most the 8 entries that every hard-coded array has; a ninth name would make binding
     * throw ArrayIndexOutOfBoundsException.
     */
    public static final class PropertiesAdapter extends RecyclerView.Adapter<PropertiesAdapter.PropertiesViewHolder> {

        private String[] names;
        private String[] densities;
        private String[] meltingPoints;
        private String[] boilingPoints;

        private int[] categoryImages;
        private int[] lineImages;
        private String[] colors;

        public PropertiesAdapter(Context context){
            this.names = context.getResources().getStringArray(R.array.svva_alkanov);

            // Bare numbers; the label and the unit string are added around them at bind time.
            this.densities = new String[]{"0.415", "0.561", "0.583",
                    "0.500", "0.563", "0.626",
                    "0.620", "0.613"
            };

            // Celsius values without a unit, as are the boiling points below. onBindViewHolder
            // appends a coloured degree sign to each.
            this.meltingPoints = new String[]{"-182.5", "-182.8", "-187.6",
                    "-138.3", "-159.4", "-129.7",
                    "-159.9", "-16.6"
            };

            this.boilingPoints = new String[]{"-161.5", "-88.6", "-42.1",
                    "-0.5", "-11.7", "36.07",
                    "27.9", "9.5"
            };

            // The drawable numbers fall as position rises, so row 0 gets ccat10 and row 7 gets
            // ccat3.
            this.categoryImages = new int[]{R.drawable.ccat10, R.drawable.ccat9,
                    R.drawable.ccat8, R.drawable.ccat7,
                    R.drawable.ccat6, R.drawable.ccat5,
                    R.drawable.ccat4, R.drawable.ccat3};

            this.lineImages = new int[]{R.drawable.line_alkan1, R.drawable.line_alkan2,
                    R.drawable.line_alkan3, R.drawable.line_alkan4,
                    R.drawable.line_alkan5, R.drawable.line_alkan6,
                    R.drawable.line_alkan7, R.drawable.line_alkan8};

            // Hex colours inserted into a font tag at bind time, one per row, in the same order as
            // the names.
            this.colors = new String[]{"#0F5257", "#636363",
                    "#a97823", "#3f58a9", "#029ae4",
                    "#cf6142", "#0a7f42", "#f5be25"
            };
        }

        @Override
        public int getItemCount() {
            return this.names.length;
        }

        @Override
        public void onBindViewHolder(PropertiesViewHolder holder, int position) {
            // Strings are read from the row's own context, so they follow that context's
            // configuration.
            Resources resources = holder.itemView.getContext().getResources();

            holder.getName().setText(HtmlFormatter.instance.fromHtml(names[position]));
            // String.format calls toString on the Spanned returned by fromHtml, so any styling in
            // a density entry is dropped. Row 0, for example, reads the density label, then 0.415,
            // then the unit string, separated by single spaces.
            holder.getDensity().setText(String.format("%s %s %s",
                            resources.getString(R.string.svva_alkanov_plotnost),
                            HtmlFormatter.instance.fromHtml(densities[position]),
                            resources.getString(R.string.read_gramm_santim)));

            // Row 0 builds -182.5 followed by °C wrapped in a font tag with colour #0F5257, so
            // only the unit takes that row's colour and the number keeps the view's own colour.
            holder.getMeltingPoint().setText(HtmlFormatter.instance.fromHtml(meltingPoints[position] + "<font color=" +
                    colors[position] + ">°C</font>"));
            holder.getBoilingPoint().setText(HtmlFormatter.instance.fromHtml(boilingPoints[position] + "<font color=" +
                    colors[position] + ">°C</font>"));

            holder.getCircleImage().setBackgroundResource(categoryImages[position]);
            holder.getLineImage().setBackgroundResource(lineImages[position]);
        }

        @Override
        public PropertiesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PropertiesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_svva_alkanov, parent, false));
        }

        public static final class PropertiesViewHolder extends RecyclerView.ViewHolder {

            private TextView name;
            private TextView density;
            private TextView meltingPoint;
            private TextView boilingPoint;

            private ImageView circleImage;
            private ImageView lineImage;

            public final ImageView getCircleImage() {
                return circleImage;
            }

            public final ImageView getLineImage() {
                return lineImage;
            }

            /**
             * Resolves the six child views once per inflated row, so each bind only calls setters
             * on stored references.
             */
            public PropertiesViewHolder(View v){
                super(v);

                this.name = v.findViewById(R.id.tv_name);
                this.density = v.findViewById(R.id.tv_plot);
                this.meltingPoint = v.findViewById(R.id.tv_t1);
                this.boilingPoint = v.findViewById(R.id.tv_t2);

                this.circleImage = v.findViewById(R.id.iv_circle);
                this.lineImage = v.findViewById(R.id.iv_line);
            }

            public final TextView getName() {
                return name;
            }

            public final TextView getDensity() {
                return density;
            }

            public final TextView getMeltingPoint() {
                return meltingPoint;
            }

            public final TextView getBoilingPoint() {
                return boilingPoint;
            }
        }
    }

    /**
     * Same memoising lookup as in the other table screens. A null result is stored but still
     * searched again on the next call, and a view once found is returned for the activity's
     * lifetime.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.instance.applyStoredLocale(this);
        setContentView(R.layout.activity_some_alkanes_properties);
        ((Toolbar) findCachedView(ViewIds.someAlkanesToolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SomeAlkanesPropertiesActivity.this.finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.someAlkanesRecycler);
        // setHasFixedSize below fits because the adapter's data never changes after construction.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new PropertiesAdapter(this));
    }
}
