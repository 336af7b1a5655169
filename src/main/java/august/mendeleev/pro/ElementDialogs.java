/*
 * Builds full-screen AlertDialogs from inflated layouts: a picker grid for categories or filter
 * properties, an electron-shell view with eight circular rings, and two image viewers. Each method
 * inflates a layout, creates the dialog with a style, sets the view and shows it, and then looks
 * up views inside the inflated layout. The picker sends the chosen grid position back through
 * DialogItemListener, which the passed Context must implement. The shell dialog can start
 * ElectronShellActivity or open a second dialog with explanatory text.
 */
package august.mendeleev.pro;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import august.mendeleev.pro.adapters.ElectronAdapter;
import august.mendeleev.pro.components.HtmlFormatter;
import august.mendeleev.pro.tables.ElectronShellActivity;

import com.baas.tg343.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sababado.circularview.CircularView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElementDialogs {
    /**
     * The tab value chooses the content: R.id.tab2 shows the property filters with their icons,
     * and any other value shows the category names with circle drawables. The same value later
     * decides which callback a click reaches.
     */
    public static void showCategoryDialog (Context context
            , int tab) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated without a parent because setView hands it to the dialog.
        final View dialogLayout = inflater.inflate(R.layout.full_screen_category, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.FullCategory);
        final AlertDialog dialog = builder.create();
        dialog.setView(dialogLayout);
        dialog.show();

        // These lookups search the inflated layout directly, so they do not depend on the dialog's
        // window having been built.
        TextView textDialog = dialogLayout.findViewById(R.id.tvDialogTitle);
        RelativeLayout btnClose = dialogLayout.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        GridView gvCategory = dialogLayout.findViewById(R.id.gv_category);


        // The category names are the default and are replaced only for tab2. Names must have at
        // least as many entries as backgrounds, because the loop below indexes both arrays with
        // the same position; both drawable lists hold 12 entries.
        String[] names = context.getResources().getStringArray(R.array.categ_name_new);

        int[] backgrounds = new int[] {R.drawable.circle_cat1, R.drawable.circle_cat2, R.drawable.circle_cat3, R.drawable.circle_cat4
                , R.drawable.circle_cat5, R.drawable.circle_cat6, R.drawable.circle_cat7, R.drawable.circle_cat8
                , R.drawable.circle_cat9, R.drawable.circle_cat10, R.drawable.circle_cat11, R.drawable.circle_cat_rainbow};

        // The default branch is written first but matches every value except R.id.tab2, the only
        // case label.
        switch (tab) {
            default:
                textDialog.setText(R.string.rm_category_head);
                // Relative compound drawables exist only from API 17 (JELLY_BEAN_MR1), so older
                // devices get the icon as a plain left drawable.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
                    textDialog.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_filter, 0, 0, 0);
                else
                    textDialog.setCompoundDrawablesRelativeWithIntrinsicBounds( R.drawable.ic_filter, 0, 0, 0);
                break;
            case R.id.tab2:
                names = context.getResources().getStringArray(R.array.spinner_filter);
                backgrounds = new int[] {R.drawable.ic_filter_all, R.drawable.ic_filter_name, R.drawable.ic_filter_symbol
                        , R.drawable.ic_filter_number, R.drawable.ic_filter_year, R.drawable.ic_filter_massa, R.drawable.ic_filter_plot
                        , R.drawable.ic_filter_electro, R.drawable.ic_filter_cas, R.drawable.ic_filter_electrootric, R.drawable.ic_filter_radius
                        , R.drawable.ic_filter_electron};
                // The title is the properties label followed by " :", for example "Label :".
                textDialog.setText( String.format("%s%s", context.getResources().getString(R.string.calc_properties), " :"));
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
                    textDialog.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_filter_toolbar, 0, 0, 0);
                else
                    textDialog.setCompoundDrawablesRelativeWithIntrinsicBounds( R.drawable.ic_filter_toolbar, 0, 0, 0);
                break;
        }

        List<Map<String, String>> gvItems = new ArrayList<>();

        // The grid gets exactly one item per drawable, which is 12 items for either tab.
        for (int i = 0; i < backgrounds.length; i++) {
            Map<String, String> item;
            item = new HashMap<>();
            item.put("name", names[i]);
            // The drawable id is stored as a decimal string. When SimpleAdapter binds a String to
            // an ImageView, it parses the string as an int and sets it as the image resource.
            item.put("color", Integer.toString(backgrounds[i]));
            gvItems.add(item);
        }

        // The keys and view ids pair up by position: "color" fills iv_back and "name" fills
        // tv_name.
        SimpleAdapter sAdapter = new SimpleAdapter(context, gvItems, R.layout.item_search_category
                , new String[] {"color", "name"}, new int[] {R.id.iv_back, R.id.tv_name});

        gvCategory.setAdapter(sAdapter);

        gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // The dialog closes before the callback runs, so it is gone whatever the callback
                // does.
                dialog.dismiss();
                // Precondition: the context must implement DialogItemListener, or this cast throws
                // ClassCastException on the first click.
                DialogItemListener itemPicker = (DialogItemListener) context;
                // The position is the zero-based index into the same names and backgrounds arrays
                // that built the grid. Only tab1 and tab2 lead to a callback.
                switch (tab) {
                    case R.id.tab1:
                        itemPicker.onCategoryPicked(position);
                        break;
                    case R.id.tab2:
                        itemPicker.onFilterPicked(position);
                        break;
                }
            }
        });

    }

    /**
     * The eight adapters fill circular_view_1 through circular_view_8 in parameter order K, L, M,
     * N, O, P, Q, R. The shells value is appended after the shell label. The config value may be null.
     * The position value is handed to ElectronShellActivity.
     */
    public static void showElementShellDialog(final Context context, ElectronAdapter adapter_k
            , ElectronAdapter adapter_l, ElectronAdapter adapter_m, ElectronAdapter adapter_n
            , ElectronAdapter adapter_o, ElectronAdapter adapter_p, ElectronAdapter adapter_q
            , ElectronAdapter adapter_r, String shells, String config
            , final int position) {


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View dialogLayout = inflater.inflate(R.layout.full_screen_obolochka, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Full_Obolocha);
        final AlertDialog dialog = builder.create();
        dialog.setView(dialogLayout);
        dialog.show();

        // A tap on the root layout cancels the whole dialog. The two buttons below have their own
        // listeners and handle their own taps.
        View parentLayout = dialogLayout.findViewById(R.id.rl_obolochk_parent);

        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        CircularView circularView = dialogLayout.findViewById(R.id.circular_view_1);

        circularView.setAdapter(adapter_k);

        circularView = dialogLayout.findViewById(R.id.circular_view_2);

        circularView.setAdapter(adapter_l);

        circularView = dialogLayout.findViewById(R.id.circular_view_3);

        circularView.setAdapter(adapter_m);

        circularView = dialogLayout.findViewById(R.id.circular_view_4);
        circularView.setAdapter(adapter_n);
        circularView = dialogLayout.findViewById(R.id.circular_view_5);
        circularView.setAdapter(adapter_o);
        circularView = dialogLayout.findViewById(R.id.circular_view_6);
        circularView.setAdapter(adapter_p);
        circularView = dialogLayout.findViewById(R.id.circular_view_7);
        circularView.setAdapter(adapter_q);
        circularView = dialogLayout.findViewById(R.id.circular_view_8);
        circularView.setAdapter(adapter_r);

        TextView shellText = dialogLayout.findViewById(R.id.tv_obolochka);

        // The shells value is inserted into HTML as-is, so any markup it contains gets interpreted.
        shellText.setText(HtmlFormatter.instance.fromHtml(context.getResources().getString(R.string.el_obolochka)
                + "<br>" + shells));

        // When config is null, tv_el_config keeps whatever text the layout defines.
        TextView configText = dialogLayout.findViewById(R.id.tv_el_config);

        if (config != null) {
            if (config.contains("=")) {
                // The text is split on "=" and an optional space after it, and the first two parts
                // go on separate lines. For example, "A= B" and "A=B" become "A<br>B", and "A= "
                // becomes "A<br>". Anything after a second "=" is dropped.
                String[] parts = config.split("= ?", -1);
                config = parts[0] + "<br>" + parts[1];
            }
            configText.setText(HtmlFormatter.instance.fromHtml(context.getResources().getString(R.string.el_config)
                    + "<br>" + config));
        }

        // Starts the shell activity with the element index under the "ElementIndex" extra. This
        // dialog is not closed here.
        dialogLayout.findViewById(R.id.goToShellButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ElectronShellActivity.class);
                intent.putExtra("ElementIndex", position);
                context.startActivity(intent);
            }
        });


        // Opens a second dialog stacked on the shell dialog. Its local inflater and dialogLayout
        // shadow the outer ones, so every lookup inside refers to the read_terms layout.
        dialogLayout.findViewById(R.id.shellInfoButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                final View dialogLayout = inflater.inflate(R.layout.read_terms, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Full_Obolocha);
                final AlertDialog dialogTerms = builder.create();
                dialogTerms.setView(dialogLayout);
                dialogTerms.show();


                final TextView tvHead = dialogLayout.findViewById(R.id.tv_name_header);
                TextView tvDetail = dialogLayout.findViewById(R.id.tv_description);

                // The header reuses the shell label with every ":" removed, so "X:" becomes "X".
                tvHead.setText(context.getResources().getString(R.string.el_obolochka).replace(":", ""));

                // The two description strings are joined by a blank line and set as plain text,
                // not HTML.
                String detail = context.getResources().getString(R.string.el_obolochka_descr1) + "\n\n"
                        + context.getResources().getString(R.string.el_obolochka_descr2);

                tvDetail.setText(detail);

                FloatingActionButton fabRefresh = dialogLayout.findViewById(R.id.fab);
                // The button is hidden and ll_random is set to GONE, so neither takes space in
                // this dialog.
                fabRefresh.hide();

                dialogLayout.findViewById(R.id.ll_random).setVisibility(View.GONE);

                Toolbar toolbar = dialogLayout.findViewById(R.id.readTermToolbar);
                // The toolbar's navigation icon closes only the info dialog, and the shell dialog
                // stays underneath.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogTerms.cancel();
                    }
                });


            }
        });
    }

    /**
     * Package-private viewer that shows one drawable full-screen with a close button.
     */
    static void showFullImageDialog (Context context
            , int imageRes) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View dialogLayout = inflater.inflate(R.layout.full_screen_image, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Full_Obolocha);
        final AlertDialog dialog = builder.create();
        dialog.setView(dialogLayout);
        dialog.show();




       ((ImageView)dialogLayout.findViewById(R.id.img_full)).setImageResource(imageRes);

        RelativeLayout btnClose = dialogLayout.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

    }

    /**
     * Same sequence as showFullImageDialog, but it uses the spectrum layout and its spectrImage
     * view.
     */
    public static void showSpectrumImageDialog (Context context
            , int imageRes) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View dialogLayout = inflater.inflate(R.layout.full_screen_spectr_image, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Full_Obolocha);
        final AlertDialog dialog = builder.create();
        dialog.setView(dialogLayout);
        dialog.show();


        ImageView spectrImageView = dialogLayout.findViewById(R.id.spectrImage);

        spectrImageView.setImageResource(imageRes);

        RelativeLayout btnClose = dialogLayout.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

    }

    /**
     * This is the contract for the Context passed to showCategoryDialog. Each callback receives
     * the zero-based grid position, and tab1 picks go to onCategoryPicked while tab2 picks go to
     * onFilterPicked.
     */
    public interface DialogItemListener {
        void onFilterPicked(int position);
        void onCategoryPicked(int position);
    }

}
