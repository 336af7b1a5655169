/*
 * Builds the third pager page. It does the same description, colour and line-background styling as
 * the other pages, then fills the three tv_ph text views with fixed strings. Those strings compare
 * the bracketed ion labels and give numeric bounds of 3.1 and 4.4. Each styling step first
 * re-checks getContext and throws NullPointerException if it is null, so the text views are filled
 * only after all the styling has succeeded.
 */
package august.mendeleev.pro.tables.ph_rastvor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import august.mendeleev.pro.ViewIds;

import androidx.core.content.ContextCompat;

import com.baas.tg343.R;

import java.util.HashMap;

public final class PhRastvorThirdFragment extends Fragment {
    private HashMap findViewCache;

    public void clearFindViewByIdCache() {
        // Leaves a map that was never created alone; otherwise removes all entries.
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView each time the view is torn down.
        clearFindViewByIdCache();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_ph_rastvor_new, container, false);
        TextView descriptionView = view.findViewById(ViewIds.tv_descr);
        // Sets the description from this page's own string resource; the layout is shared with the
        // other pages.
        descriptionView.setText(getResources().getString(R.string.ph_rastvor_name3_descr));
        TextView bigText1 = view.findViewById(ViewIds.tv_big1);
        Context context = getContext();
        if (context != null) {
            // This and the next two calls give each large text view a different colour resource.
            bigText1.setTextColor(ContextCompat.getColor(context, R.color.ph_mo_red));
            TextView bigText2 = view.findViewById(ViewIds.tv_big2);
            Context context2 = getContext();
            if (context2 != null) {
                bigText2.setTextColor(ContextCompat.getColor(context2, R.color.ph_mo_orange));
                TextView bigText3 = view.findViewById(ViewIds.tv_big3);
                Context context3 = getContext();
                if (context3 != null) {
                    bigText3.setTextColor(ContextCompat.getColor(context3, R.color.ph_mo_yellow));
                    ImageView line1 = view.findViewById(ViewIds.line1);
                    Context context4 = getContext();
                    if (context4 != null) {
                        line1.setBackground(ContextCompat.getDrawable(context4, R.drawable.ph_line_card3_color1));
                        ImageView line2 = view.findViewById(ViewIds.line2);
                        Context context5 = getContext();
                        if (context5 != null) {
                            line2.setBackground(ContextCompat.getDrawable(context5, R.drawable.ph_line_card3_color2));
                            ImageView line3 = view.findViewById(ViewIds.line3);
                            Context context6 = getContext();
                            if (context6 != null) {
                                line3.setBackground(ContextCompat.getDrawable(context6, R.drawable.ph_line_card3_color3));
                                // Only this page writes the tv_ph texts; the other pages keep
                                // whatever the layout defines. The literal strings bypass
                                // resources, which is why SetTextI18n is suppressed on the method.
                                TextView ph1Text = view.findViewById(ViewIds.tv_ph1);
                                ph1Text.setText("[H+] > [OH-] \u0440\u041d < 3.1");
                                TextView ph2Text = view.findViewById(ViewIds.tv_ph2);
                                // The middle row covers 3.1 to 4.4 inclusive, while the rows on
                                // either side use strict < 3.1 and > 4.4, so the three rows
                                // together leave no gap.
                                ph2Text.setText("[H+] = [OH-] \u0440\u041d = 3.1-4.4");
                                TextView ph3Text = view.findViewById(ViewIds.tv_ph3);
                                ph3Text.setText("[OH-] > [H+] \u0440\u041d > 4.4");
                                return view;
                            }
                            throw new NullPointerException();
                        }
                        throw new NullPointerException();
                    }
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
            throw new NullPointerException();
        }
        // Thrown when the first getContext call returns null, before any colour or drawable has
        // been applied.
        throw new NullPointerException();
    }
}
