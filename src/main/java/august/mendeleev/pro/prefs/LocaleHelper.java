package august.mendeleev.pro.prefs;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import august.mendeleev.pro.components.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

/**
 * Maps the stored language preference to a Locale and applies it. Use the single shared instance.
 */
public final class LocaleHelper {
    public static final LocaleHelper instance = new LocaleHelper();

    private LocaleHelper() {
    }

    /**
     * Changes the process-wide default Locale and the resources of the given context. The
     * Configuration is new, so the locale is the only field set on it.
     */
    private final void setLocale(Context context, String str, String str2) {
        Locale locale = new Locale(str, str2);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        Resources resources = context.getResources();
        Resources resources2 = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull((Object) resources2, "c.resources");
        resources.updateConfiguration(configuration, resources2.getDisplayMetrics());
    }

    /**
     * Call this before setContentView so that inflated views use the chosen locale; both
     * activities here do so.
     */
    public final void applyStoredLocale(Context context) {
        String str;
        String str2;
        String str3;
        Intrinsics.checkParameterIsNotNull(context, "c");
        // Preference values are "val_" keys. They map below to a language code and an optional
        // country code.
        String lang = new PreferenceStore(context).getLang();
        // Unknown values and "val0" leave the block and use the system locale
        fallback:
        {
            // Each case label is the String.hashCode of the key that case checks, and equals
            // guards against a different string with the same hash. Adding a key needs its exact
            // hash here. A wrong hash or an unlisted key takes the fallback instead of failing.
            switch (lang.hashCode()) {
                // Keys that carry a country: "val_en_gb" gives en-GB, "val_pt_br" pt-BR,
                // "val_pt_pt" pt-PT. en-GB sets str and breaks to the shared setLocale call below.
                // The pt cases set str2 and call setLocale themselves, then return.
                case -1394784877:
                    if (lang.equals("val_en_gb")) {
                        str = "en";
                        str3 = "GB";
                        break;
                    }
                    break fallback;
                case -1384447539:
                    if (lang.equals("val_pt_br")) {
                        str2 = "pt";
                        str3 = "BR";
                        setLocale(context, str2, str3);
                        return;
                    }
                    break fallback;
                case -1384447103:
                    if (lang.equals("val_pt_pt")) {
                        str2 = "pt";
                        str3 = "PT";
                        setLocale(context, str2, str3);
                        return;
                    }
                    break fallback;
                case -823834109:
                    // Most two-letter keys use the suffix after "val_" as the language with an
                    // empty country. For example, "val_de" gives Locale("de", "").
                    if (lang.equals("val_af")) {
                        str = "af";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823834097:
                    if (lang.equals("val_ar")) {
                        str = "ar";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823834089:
                    if (lang.equals("val_az")) {
                        str = "az";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823834079:
                    if (lang.equals("val_be")) {
                        str = "be";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823834077:
                    if (lang.equals("val_bg")) {
                        str = "bg";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823834070:
                    if (lang.equals("val_bn")) {
                        str = "bn";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823834065:
                    if (lang.equals("val_bs")) {
                        str = "bs";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823834052:
                    if (lang.equals("val_ca")) {
                        str = "ca";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823834034:
                    if (lang.equals("val_cs")) {
                        str = "cs";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823834028:
                    if (lang.equals("val_cy")) {
                        str = "cy";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823834021:
                    if (lang.equals("val_da")) {
                        str = "da";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823834017:
                    if (lang.equals("val_de")) {
                        str = "de";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833979:
                    if (lang.equals("val_el")) {
                        str = "el";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833977:
                    if (lang.equals("val_en")) {
                        // "val_en" passes an empty language and country, so this choice does not
                        // take the device locale the way the fallback does.
                        setLocale(context, "", "");
                        return;
                    }
                    break fallback;
                case -823833976:
                    if (lang.equals("val_eo")) {
                        str = "eo";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833972:
                    if (lang.equals("val_es")) {
                        str = "es";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833971:
                    if (lang.equals("val_et")) {
                        str = "et";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833959:
                    if (lang.equals("val_fa")) {
                        str = "fa";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833951:
                    if (lang.equals("val_fi")) {
                        str = "fi";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833942:
                    if (lang.equals("val_fr")) {
                        str = "fr";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833928:
                    if (lang.equals("val_ga")) {
                        str = "ga";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833917:
                    if (lang.equals("val_gl")) {
                        str = "gl";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833908:
                    if (lang.equals("val_gu")) {
                        str = "gu";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833889:
                    if (lang.equals("val_hi")) {
                        str = "hi";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833880:
                    if (lang.equals("val_hr")) {
                        str = "hr";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833877:
                    if (lang.equals("val_hu")) {
                        str = "hu";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833873:
                    if (lang.equals("val_hy")) {
                        str = "hy";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833853:
                    if (lang.equals("val_in")) {
                        // "in" here and "iw" for "val_iw" are the legacy codes that
                        // java.util.Locale itself uses for Indonesian and Hebrew.
                        str = "in";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833848:
                    if (lang.equals("val_is")) {
                        str = "is";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833847:
                    if (lang.equals("val_it")) {
                        str = "it";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833844:
                    if (lang.equals("val_iw")) {
                        str = "iw";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833835:
                    if (lang.equals("val_ja")) {
                        str = "ja";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833804:
                    if (lang.equals("val_ka")) {
                        str = "ka";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833792:
                    if (lang.equals("val_km")) {
                        str = "km";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833791:
                    if (lang.equals("val_kn")) {
                        str = "kn";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833790:
                    if (lang.equals("val_ko")) {
                        str = "ko";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833782:
                    if (lang.equals("val_kw")) {
                        str = "kw";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833780:
                    if (lang.equals("val_ky")) {
                        str = "ky";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833779:
                    if (lang.equals("val_kz")) {
                        // The one two-letter key whose suffix is not the language code: "val_kz"
                        // gives "kk".
                        str = "kk";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833754:
                    if (lang.equals("val_lt")) {
                        str = "lt";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833752:
                    if (lang.equals("val_lv")) {
                        str = "lv";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833732:
                    if (lang.equals("val_mk")) {
                        str = "mk";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833731:
                    if (lang.equals("val_ml")) {
                        str = "ml";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833724:
                    if (lang.equals("val_ms")) {
                        str = "ms";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833710:
                    if (lang.equals("val_nb")) {
                        str = "nb";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833707:
                    if (lang.equals("val_ne")) {
                        str = "ne";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833700:
                    if (lang.equals("val_nl")) {
                        str = "nl";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833698:
                    if (lang.equals("val_nn")) {
                        str = "nn";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833638:
                    if (lang.equals("val_pl")) {
                        str = "pl";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833573:
                    if (lang.equals("val_ro")) {
                        str = "ro";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833567:
                    if (lang.equals("val_ru")) {
                        str = "ru";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833548:
                    if (lang.equals("val_si")) {
                        str = "si";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833546:
                    if (lang.equals("val_sk")) {
                        str = "sk";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833545:
                    if (lang.equals("val_sl")) {
                        str = "sl";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833540:
                    if (lang.equals("val_sq")) {
                        str = "sq";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833539:
                    if (lang.equals("val_sr")) {
                        str = "sr";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833535:
                    if (lang.equals("val_sv")) {
                        str = "sv";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833534:
                    if (lang.equals("val_sw")) {
                        str = "sw";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833525:
                    if (lang.equals("val_ta")) {
                        str = "ta";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833521:
                    if (lang.equals("val_te")) {
                        str = "te";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833518:
                    if (lang.equals("val_th")) {
                        str = "th";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833508:
                    if (lang.equals("val_tr")) {
                        str = "tr";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833484:
                    if (lang.equals("val_uk")) {
                        str = "uk";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833469:
                    if (lang.equals("val_uz")) {
                        str = "uz";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833455:
                    if (lang.equals("val_vi")) {
                        str = "vi";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case -823833332:
                    if (lang.equals("val_zh")) {
                        // "val_zh" gives zh-TW, while "val_zh2" further down gives zh-CN.
                        str2 = "zh";
                        str3 = "TW";
                        setLocale(context, str2, str3);
                        return;
                    }
                    break fallback;
                case 3611951:
                    // This case goes straight to the fallback without comparing the string, so any
                    // value with this hash keeps the current default locale.
                    break fallback;
                case 230951403:
                    if (lang.equals("val_fil")) {
                        // "val_fil" is the only key with a three-letter language code.
                        str = "fil";
                        str3 = "";
                        break;
                    }
                    break fallback;
                case 230964117:
                    if (lang.equals("val_sr2")) {
                        // "val_sr2" gives sr-BA, while "val_sr" gives "sr" with no country.
                        str2 = "sr";
                        str3 = "BA";
                        setLocale(context, str2, str3);
                        return;
                    }
                    break fallback;
                case 230970534:
                    if (lang.equals("val_zh2")) {
                        str2 = "zh";
                        str3 = "CN";
                        setLocale(context, str2, str3);
                        return;
                    }
                    break fallback;
                default:
                    break fallback;
            }
            // This is the shared exit for the cases that set str and str3 and then break. Java's
            // definite-assignment rules require every such case to set both before breaking.
            setLocale(context, str, str3);
            return;
        }
        // Fallback: applies the device locale. It is read from the system resources, because
        // setLocale also calls Locale.setDefault, so after an explicit choice earlier in the same
        // process the default is that earlier choice, not the device setting.
        Locale locale = Resources.getSystem().getConfiguration().locale;
        Intrinsics.checkExpressionValueIsNotNull((Object) locale, "Locale.getDefault()");
        String language = locale.getLanguage();
        Intrinsics.checkExpressionValueIsNotNull((Object) language, "Locale.getDefault().language");
        Locale locale2 = Resources.getSystem().getConfiguration().locale;
        Intrinsics.checkExpressionValueIsNotNull((Object) locale2, "Locale.getDefault()");
        String country = locale2.getCountry();
        Intrinsics.checkExpressionValueIsNotNull((Object) country, "Locale.getDefault().country");
        setLocale(context, language, country);
    }
}
