/*
 * Displays a two-column grid with dividers. Each cell pairs a name from a string array resource
 * with a hard-coded solubility string and three drawables, all chosen by the same position.
 * onCreate applies the stored locale and inflates the layout, then reaches the toolbar and list
 * through findCachedView, so every lookup goes through one lazily built map. The toolbar's back
 * arrow finishes the activity, and any item of its inflated menu opens an external viewer on an
 * article chosen by the device language. CarbonAdapter loads all its data once in its constructor
 * and binds it by index into CarbonViewHolder, which resolves its six child views once per
 * inflated row.
 */
package august.mendeleev.pro.tables;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.pro.ViewIds;
import august.mendeleev.pro.components.HtmlFormatter;
import august.mendeleev.pro.prefs.LocaleHelper;

import com.baas.tg343.R;

import java.util.HashMap;
import java.util.Locale;

public final class PolyaromaticCarbonsActivity extends AppCompatActivity {

    /**
     * Lazily created map from view id to view, filled by findCachedView and never cleared
     * while the activity lives.
     */
    private HashMap viewCache;

    /**
     * Holds five parallel arrays indexed by list position. The row count comes from the resource
     * array alone, so that array must have no more entries than the 14 in each hard-coded array,
     * or binding a later row throws ArrayIndexOutOfBoundsException.
     */
    public static final class CarbonAdapter extends RecyclerView.Adapter<CarbonAdapter.CarbonViewHolder> {

        private String[] names;
        private int[] circleImages;
        private int[] lineImages;
        private int[] polyImages;

        /**
         * Text for the description view of the row at the same index. Like the names, it passes
         * through HtmlFormatter, so any markup in an entry is interpreted rather than shown.
         */
        private String[] solubilities;

        public CarbonAdapter(Context context){
            this.names = context.getResources().getStringArray(R.array.poly_uglerod_name);

            this.solubilities = new String[]{"0.0031g/100mL",
                    "0.000347g/100mL", "0.000019g/100mL", "0.000118g/100mL", "0.00000434g/100mL",
                    "0.0000265g/100mL", "0.0000013g/100mL", "0.0000014g/100mL", "0.00000018g/100mL",
                    "0.00000012g/100mL", "0.000000055g/100mL", "0.00000005g/100mL",
                    "0.000000026g/100mL", "0.0000062g/100mL"
            };

            // The three drawable arrays share one numbering and each skips 13 after 11, so index
            // 11 holds the drawable numbered 13. When adding or removing an entry, keep all three
            // arrays and the solubilities aligned.
            this.lineImages = new int[]{R.drawable.line_poly1, R.drawable.line_poly2,
                    R.drawable.line_poly3, R.drawable.line_poly4, R.drawable.line_poly5,
                    R.drawable.line_poly6, R.drawable.line_poly7, R.drawable.line_poly8,
                    R.drawable.line_poly9, R.drawable.line_poly10, R.drawable.line_poly11,
                    R.drawable.line_poly13, R.drawable.line_poly14, R.drawable.line_poly15
            };

            this.circleImages = new int[]{R.drawable.circle_poly1, R.drawable.circle_poly2,
                    R.drawable.circle_poly3, R.drawable.circle_poly4, R.drawable.circle_poly5,
                    R.drawable.circle_poly6, R.drawable.circle_poly7, R.drawable.circle_poly8,
                    R.drawable.circle_poly9, R.drawable.circle_poly10, R.drawable.circle_poly11,
                    R.drawable.circle_poly13, R.drawable.circle_poly14, R.drawable.circle_poly15
            };

            this.polyImages = new int[]{R.drawable.poly_1, R.drawable.poly_2,
                    R.drawable.poly_3, R.drawable.poly_4, R.drawable.poly_5,
                    R.drawable.poly_6, R.drawable.poly_7, R.drawable.poly_8,
                    R.drawable.poly_9, R.drawable.poly_10, R.drawable.poly_11,
                    R.drawable.poly_13, R.drawable.poly_14, R.drawable.poly_15
            };
        }

        @Override
        public int getItemCount() {
            return this.names.length;
        }

        @Override
        public void onBindViewHolder(CarbonViewHolder holder, int position) {
            holder.getName().setText(HtmlFormatter.instance.fromHtml(names[position]));
            holder.getSymbol().setText(HtmlFormatter.instance.fromHtml(names[position]));
            holder.getDescription().setText(HtmlFormatter.instance.fromHtml(solubilities[position]));

            // The line drawable is set as the image content, while the other two drawables are set
            // as backgrounds, which are drawn to fill their views' bounds.
            holder.getLineImage().setImageResource(lineImages[position]);

            holder.getImage().setBackgroundResource(polyImages[position]);

            holder.getCircleImage().setBackgroundResource(circleImages[position]);
        }

        @Override
        public CarbonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself; parent is
            // passed only so the layout's params are resolved against it.
            return new CarbonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poly_uglerod, parent, false));
        }

        /**
         * Looks up its six child views once per inflated row, so each bind only calls setters on
         * stored references.
         */
        public static final class CarbonViewHolder extends RecyclerView.ViewHolder {

            public CarbonViewHolder(View v){
                super(v);
                this.name = v.findViewById(R.id.tv_name);
                this.symbol = v.findViewById(R.id.tv_symbol);
                this.description = v.findViewById(R.id.tv_text);
                this.lineImage = v.findViewById(R.id.iv_line);
                this.image = v.findViewById(R.id.iv_img);
                this.circleImage = v.findViewById(R.id.iv_circle);
            }

            public final ImageView getCircleImage() {
                return circleImage;
            }

            public final ImageView getLineImage() {
                return lineImage;
            }

            public final ImageView getImage() {
                return image;
            }

            public final TextView getDescription() {
                return description;
            }

            private TextView name;
            private TextView symbol;
            private TextView description;
            private ImageView lineImage;
            private ImageView image;

            private ImageView circleImage;

            public final TextView getName() {
                return name;
            }

            public final TextView getSymbol() {
                return symbol;
            }
        }
    }

    /**
     * Returns the view for id, searching the content view only on a cache miss. A null result is
     * stored too, but because get then yields null again, the next call searches afresh. A call
     * made before setContentView therefore doesn't leave a lasting miss. Once a view is found,
     * that same object is returned for the activity's lifetime.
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
        // Called before setContentView, so whatever it changes is already in effect when the
        // layout is inflated and the adapter reads its string array.
        LocaleHelper.instance.applyStoredLocale(this);
        setContentView(R.layout.activity_poly_carbons);
        ((Toolbar) findCachedView(ViewIds.carbonsToolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PolyaromaticCarbonsActivity.this.finish();
            }
        });
        ((Toolbar) findCachedView(ViewIds.carbonsToolbar)).inflateMenu(R.menu.menu_read);
        ((Toolbar) findCachedView(ViewIds.carbonsToolbar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                Uri uri;
                String language;
                
                // getLanguage returns the lowercase language code, for example uk for Ukrainian,
                // which is the form the checks below compare against.
                language = Locale.getDefault().getLanguage();
                
                // Russian, Ukrainian and Belarusian locales open the Russian article
                if ("ru".equals(language) || "uk".equals(language) || "be".equals(language)) {
                    uri = Uri.parse("https://ru.wikipedia.org/wiki/%D0%9F%D0%BE%D0%BB%D0%B8%D1%86%D0%B8%D0%BA%D0%BB%D0%B8%D1%87%D0%B5%D1%81%D0%BA%D0%B8%D0%B5_%D0%B0%D1%80%D0%BE%D0%BC%D0%B0%D1%82%D0%B8%D1%87%D0%B5%D1%81%D0%BA%D0%B8%D0%B5_%D1%83%D0%B3%D0%BB%D0%B5%D0%B2%D0%BE%D0%B4%D0%BE%D1%80%D0%BE%D0%B4%D1%8B");
                } else {
                    uri = Uri.parse("https://en.wikipedia.org/wiki/Polycyclic_aromatic_hydrocarbon");
                }
                // ACTION_VIEW with a web URI lets the system choose which app handles it. The item
                // is never inspected, so every menu item opens the article and returns true to
                // mark the click as consumed.
                PolyaromaticCarbonsActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.carbonsRecycler);
        // Two columns. Adding both a HORIZONTAL and a VERTICAL divider draws lines on both axes
        // between cells. The content never changes after the adapter is built,
        // which fits the fixed-size hint.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new CarbonAdapter(this));
    }
}
