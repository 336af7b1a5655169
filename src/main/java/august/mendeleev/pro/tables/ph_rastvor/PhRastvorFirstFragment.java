/*
 * Builds the view for the first pager page from the layout shared by all three pages. It sets the
 * description text, colours three large text views and gives three line images their backgrounds.
 * Before each ContextCompat call the method reads getContext again and throws NullPointerException
 * if it is null, so the method either returns a fully styled view or throws. findViewCache is only
 * ever cleared, in onDestroyView. Views are found directly on the inflated root instead.
 */
package august.mendeleev.pro.tables.ph_rastvor;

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

public final class PhRastvorFirstFragment extends Fragment {
    private HashMap findViewCache;

    /**
     * Does nothing when the map was never created.
     */
    public void clearFindViewByIdCache() {
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs each time the view is destroyed, so a later onCreateView starts with an empty
        // cache.
        clearFindViewByIdCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false keeps the view out of container. The fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.item_ph_rastvor_new, container, false);
        // Looks up views on the inflated root, because the fragment's getView does not return it
        // until onCreateView has returned.
        TextView descriptionView = view.findViewById(ViewIds.tv_descr);
        descriptionView.setText(getResources().getString(R.string.ph_rastvor_name1_descr));
        TextView bigText1 = view.findViewById(ViewIds.tv_big1);
        // getContext is null while the fragment is not attached to a host. Each nested branch
        // checks it again before its ContextCompat call.
        Context context = getContext();
        if (context != null) {
            bigText1.setTextColor(ContextCompat.getColor(context, R.color.ph_litmus_red));
            TextView bigText2 = view.findViewById(ViewIds.tv_big2);
            Context context2 = getContext();
            if (context2 != null) {
                bigText2.setTextColor(ContextCompat.getColor(context2, R.color.ph_litmus_violet));
                TextView bigText3 = view.findViewById(ViewIds.tv_big3);
                Context context3 = getContext();
                if (context3 != null) {
                    bigText3.setTextColor(ContextCompat.getColor(context3, R.color.ph_litmus_blue));
                    ImageView line1 = view.findViewById(ViewIds.line1);
                    Context context4 = getContext();
                    if (context4 != null) {
                        line1.setBackground(ContextCompat.getDrawable(context4, R.drawable.ph_line_card1_color1));
                        ImageView line2 = view.findViewById(ViewIds.line2);
                        Context context5 = getContext();
                        if (context5 != null) {
                            line2.setBackground(ContextCompat.getDrawable(context5, R.drawable.ph_line_card1_color2));
                            ImageView line3 = view.findViewById(ViewIds.line3);
                            Context context6 = getContext();
                            if (context6 != null) {
                                line3.setBackground(ContextCompat.getDrawable(context6, R.drawable.ph_line_card1_color3));
                                // The only normal exit, reached only when all six getContext calls
                                // returned non-null.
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
        // Thrown when the first getContext call returns null. Each throw above matches the null
        // check at the same nesting depth.
        throw new NullPointerException();
    }
}
