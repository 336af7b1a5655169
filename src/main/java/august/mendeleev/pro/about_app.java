/*
 * Builds an About screen: a toolbar with an up arrow and a ListView whose rows pair a language
 * with a translator label, wrapped by a header (version text and link buttons) and a footer (a
 * button that opens a prefilled email). onCreate turns two parallel arrays into a list of maps,
 * attaches the header and footer, then sets a TranslateAdapter that renders each row and marks the
 * first three labels with a crown icon. The analytics field is set in onCreate and read later by
 * the footer's click listener, so it must be assigned before that button can be pressed.
 */
package august.mendeleev.pro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import august.mendeleev.pro.prefs.LocaleHelper;

import com.baas.tg343.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class about_app extends AppCompatActivity {

    /**
     * Assigned in onCreate before the footer is built; the translate button's listener logs its
     * event through it.
     */
    private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it changes is already in place when the layout
        // is inflated.
        LocaleHelper.instance.applyStoredLocale(this);
        setContentView(R.layout.about_app);

        analytics = FirebaseAnalytics.getInstance(this);

        // обозначим нашу панель
        Toolbar myToolbar = findViewById(R.id.notesListToolbar);
        setSupportActionBar(myToolbar);

        // The title is hidden and the up arrow is shown; a tap on that arrow arrives as
        // android.R.id.home in onOptionsItemSelected.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Parallel to the name array: entry i here is shown beside name[i] in the same row, so
        // reordering one array without the other mismatches rows.
        String[] language = {"Русский", "Français", "Deutsch", "فارسی", "Türk", "Український", "简体中文", "Galician",
                "हिन्दी", "Polski", "Italiano", "Dutch", "简体中文", "Português Brasil", "Norsk", "Український", "Türk",
                "Nederlandse", "Deutsch", "Slovenský", "Indonesia", "Español", "Polski", "Português Brasil",
                "Indonesia", "Finnish", "Italiano", "Ελληνικά", "日本語", "Český", "العربية", "Español",
                "Italiano", "English", "English", "Polish", "Slovenský", "Albanian", "فارسی", "Deutsch",
                "Croatian", "Български", "Polski", "Deutsch", "Georgian", "Swedish", "Swedish",
                "Español", "हिन्दी", "বাংলা", "Português Brasil", "Français", "Español", "Español",
                "தமிழ்", "Беларускі", "O'zbek", "简体中文", "Indonesia", "Deutsch", "Русский",
                "Polish", "简体中文", "Finnish", "বাংলা", "Español", "Românesc", "Português Brasil",
                "Português Brasil", "简体中文", "Türk", "Український", "ქართულად", "Türk", "Español", "Polski",
                "Český", "Danish", "Deutsch", "বাংলা", "Català", "Español", "Nederlandse", "日本語", "Deutsch",
                "Việt nam", "Eesti keel", "Việt nam", "Português Brasil", "English", "Dansk", "简体中文",
                "Slovenský", "Português Brasil", "Српски", "ಕನ್ನಡ","中文", "Türk", "Српски", "简体中文",
                "English(United Kingdom)", "简体中文", "简体中文", "日本語", "Serbian", "فارسی", "日本語", "Khmer", "Український",
                "한국어", "Español", "Український", "繁體中文", "فارسی", "Français", "Türk"};
        String[] name = {"Translator 001", "Translator 002", "Translator 003", "Translator 004", "Translator 005",
                "Translator 006", "Translator 007", "Translator 008", "Translator 009", "Translator 010",
                "Translator 011", "Translator 012", "Translator 013", "Translator 014", "Translator 015",
                "Translator 016", "Translator 017", "Translator 018", "Translator 019", "Translator 020",
                "Translator 021", "Translator 022", "Translator 023", "Translator 024", "Translator 025",
                "Translator 026", "Translator 027", "Translator 028", "Translator 029", "Translator 030",
                "Translator 031", "Translator 032", "Translator 033", "Translator 034", "Translator 035",
                "Translator 036", "Translator 037", "Translator 038", "Translator 039", "Translator 040",
                "Translator 041", "Translator 042", "Translator 043", "Translator 044", "Translator 045",
                "Translator 046", "Translator 047", "Translator 048", "Translator 049", "Translator 050",
                "Translator 051", "Translator 052", "Translator 053", "Translator 054", "Translator 055",
                "Translator 056", "Translator 057", "Translator 058", "Translator 059", "Translator 060",
                "Translator 061", "Translator 062", "Translator 063", "Translator 064", "Translator 065",
                "Translator 066", "Translator 067", "Translator 068", "Translator 069", "Translator 070",
                "Translator 071", "Translator 072", "Translator 073", "Translator 074", "Translator 075",
                "Translator 076", "Translator 077", "Translator 078", "Translator 079", "Translator 080",
                "Translator 081", "Translator 082", "Translator 083", "Translator 084", "Translator 085",
                "Translator 086", "Translator 087", "Translator 088", "Translator 089", "Translator 090",
                "Translator 091", "Translator 092", "Translator 093", "Translator 094", "Translator 095",
                "Translator 096", "Translator 097", "Translator 098", "Translator 099", "Translator 100",
                "Translator 101", "Translator 102", "Translator 103", "Translator 104", "Translator 105",
                "Translator 106", "Translator 107", "Translator 108", "Translator 109", "Translator 110",
                "Translator 111", "Translator 112", "Translator 113", "Translator 114", "Translator 115",
                "Translator 116"};

        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> datum;
        // Pairs index i of both arrays for i from 0 to 115, so each array must hold at least 116
        // entries or the loop throws ArrayIndexOutOfBoundsException; entries past 115 are never
        // shown.
        for(int i=0; i<116; i++)
        {
            datum = new HashMap<>();
            datum.put("language", language[i]);
            datum.put("name", name[i]);
            data.add(datum);
        }

        ListView myList = findViewById(R.id.calcFavoriteRecycler);
        // The header and footer are added before setAdapter, which older platform versions require
        // for header views, and they scroll with the rows.
        myList.addHeaderView(createHeaderView());
        myList.addFooterView(createFooterView());

        SimpleAdapter sAdapter;
        // The "language" and "name" keys map in order to tv_language and tv_name inside each
        // item_translate row.
        sAdapter = new TranslateAdapter(this, data, R.layout.item_translate,
                new String[] {"language", "name"}, new int[]{R.id.tv_language, R.id.tv_name});

        myList.setAdapter(sAdapter);
    }

    /**
     * Keeps a reference to the same list it passes to SimpleAdapter so getView can read a row's
     * map by position.
     */
    public class TranslateAdapter extends SimpleAdapter {
        ArrayList<HashMap<String, String>> items;

        TranslateAdapter(Context context, ArrayList<HashMap<String, String>> items, int resource, String[] from, int[] to) {
            super(context, items, resource, from, to);
            this.items = items;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // The superclass inflates or reuses the row view and binds the from/to columns before
            // the crown logic runs.
            View itemView = super.getView(position, convertView, parent);

            // Positions here count adapter rows only; the ListView offsets header and footer
            // itself, so position 0 is the first translator.
            String name = items.get(position).get("name");
            ((TextView)itemView.findViewById(R.id.tv_name)).setText(name);
            ((TextView)itemView.findViewById(R.id.tv_language)).setText(items.get(position).get("language"));

            ImageView iv_crown = itemView.findViewById(R.id.iv_crown);
            // Reset on every call because a recycled convertView may still show the crown from an
            // earlier row.
            iv_crown.setVisibility(View.GONE);
            // Matches by substring: position 0 gives "Translator 001", so the crown shows;
            // position 3 gives "Translator 004", so it stays hidden.
            if(name.contains("Translator 001") || name.contains("Translator 002") || name.contains("Translator 003")) {
                iv_crown.setVisibility(View.VISIBLE);
            }
            else {
                iv_crown.setVisibility(View.GONE);
            }

            return itemView;
        }
    }

    /**
     * Inflated with a null parent because the ListView sizes header views itself.
     */
    private View createHeaderView()
    {
        View header = getLayoutInflater().inflate(R.layout.about_app_header, null);
        TextView tv_version = header.findViewById(R.id.tv_version);
        // Strips any colon from the version label and appends one, so a label of "Version:" or
        // "Version" both give "Version: " followed by app_version.
        tv_version.setText(getResources().getString(R.string.version_app).replace(":","") + ": " + getResources().getString(R.string.app_version));

        RelativeLayout btn_pro = header.findViewById(R.id.btn_pro);
        btn_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each header link opens its address with ACTION_VIEW, leaving the choice of
                // browser or app to the system.
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=august.mendeleev.pro"));
                startActivity(myIntent);
            }
        });

        LinearLayout ll_facebook = header.findViewById(R.id.ll_facebook);
        ll_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.example/page"));
                startActivity(myIntent);
            }
        });
        LinearLayout ll_instagram = header.findViewById(R.id.ll_instagram);
        ll_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.example/page"));
                startActivity(myIntent);
            }
        });
        LinearLayout ll_telegram = header.findViewById(R.id.ll_telegram);
        ll_telegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.example/channel"));
                startActivity(myIntent);
            }
        });
        LinearLayout ll_developer = header.findViewById(R.id.ll_danil);
        ll_developer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vk.example/profile"));
                startActivity(myIntent);
            }
        });

        return header;
    }
    /**
     * Builds the footer with one button that logs an analytics event and then opens an email app
     * with device details filled in.
     */
    private View createFooterView()
    {
        View footer = getLayoutInflater().inflate(R.layout.about_app_footer, null);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Read once when the footer is built, so the email reports the "form" value from when the
        // activity was created; "table1" is used when nothing is stored.
        final String form = prefs.getString("form", "table1");

        RelativeLayout btnTranslate = footer.findViewById(R.id.btn_translate);
        btnTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("aboutApp", "aboutApp_helpTranslate");
                // Logged before the email intent starts, so the event is recorded even if the user
                // cancels the email.
                analytics.logEvent("aboutApp_helpTranslate", bundle);

                // The body lists the app name with the default locale, the app version, the stored
                // form, device and model, and the Android release with its SDK level, then ends
                // with a prompt for the user's own text.
                String message = "App name: " +getResources().getString(R.string.app_name) +
                        " - " + Locale.getDefault().toString() +
                        "\nApp version: " + getResources().getString(R.string.app_version) +
                        "\nTable form: " + form +
                        "\nDevice: " + Build.DEVICE + " " + Build.MODEL +
                        "\nAndroid: " + Build.VERSION.RELEASE +
                        " (SDK:" + Build.VERSION.SDK_INT + ") \n" +
                        "Your message: ";

                // ACTION_SENDTO with a mailto URI offers only email apps; the URI carries both
                // recipients separated by a comma.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:translate@mail.example, support@mail.example"));
                // The subject joins the perevod_theme string, the app name in parentheses, and a
                // fixed Russian suffix.
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.perevod_theme) + "(" +
                        getResources().getString(R.string.app_name) + ") - Перевод");
                emailIntent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(emailIntent);
            }
        });

        return footer;
    }

    // обработка нажатий на кнопку Назад
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up arrow) item is handled, and it closes this activity and returns to the
        // previous one.
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        // Returns false for every item, the home item included.
        return false;
    }
}
