/*
 * Maps the stored language preference to a Locale and applies it to an app Context's resources.
 * applyStoredLocale reads the key from AppPreferences2, switches on its hash code, and confirms
 * the key with equals. It then passes a language and an optional country code to setLocale, or
 * falls back to the device locale. setLocale changes both the JVM default Locale and the given
 * Context's resource configuration, so the activities shown call it before inflating their
 * layouts. The class holds no state and is reached through the single instance field.
 */
package august.mendeleev.pro.prefs;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import august.mendeleev.pro.components.AppPreferences2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class LocaleHelper {
    /**
     * The only instance; the private constructor below stops any other from being created.
     */
    public static final LocaleHelper instance = new LocaleHelper();

    private LocaleHelper() {
    }

    /**
     * Locale.setDefault makes the chosen locale the process-wide default for later formatting as
     * well as for this Context's resources.
     */
    private final void setLocale(Context context, String language, String country) {
        Locale locale = new Locale(language, country);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        // Only the locale is set on the fresh Configuration before it is passed to
        // updateConfiguration.
        configuration.locale = locale;
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "c.resources");
        // updateConfiguration changes this Context's Resources in place, so strings loaded
        // afterwards use the new locale; views already inflated keep their text.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public final void applyStoredLocale(Context context) {
        String languageCode;
        String countryCode;
        Intrinsics.checkParameterIsNotNull(context, "c");
        // lang is switched on directly, so a null from getLang would fail at hashCode below.
        String lang = new AppPreferences2(context).getLang();
        // Unknown values and "val0" leave the block and use the system locale
        fallback:
        {
            // Each case label is the String.hashCode of the key that its equals test checks, which
            // lets the switch jump to one candidate instead of comparing every key.
            switch (lang.hashCode()) {
                // Keys that carry a country: "val_en_gb" gives en-GB, "val_pt_br" pt-BR,
                // "val_pt_pt" pt-PT. en-GB sets both codes and breaks to the shared setLocale call
                // below. The pt cases call setLocale themselves, then return.
                case -1394784877:
                    if (lang.equals("val_en_gb")) {
                        languageCode = "en";
                        countryCode = "GB";
                        break;
                    }
                    // The equals guard is needed because different strings can share a hash code.
                    // A hash match whose equals test fails takes this break to the fallback rather
                    // than trying other labels, and every label below follows the same rule.
                    break fallback;
                case -1384447539:
                    if (lang.equals("val_pt_br")) {
                        languageCode = "pt";
                        countryCode = "BR";
                        setLocale(context, languageCode, countryCode);
                        return;
                    }
                    break fallback;
                case -1384447103:
                    if (lang.equals("val_pt_pt")) {
                        languageCode = "pt";
                        countryCode = "PT";
                        setLocale(context, languageCode, countryCode);
                        return;
                    }
                    break fallback;
                // From here on, most two-letter keys follow one pattern: the part after "val_"
                // becomes the language code, the country stays empty, and the break leads to the
                // shared setLocale call, giving a language-only Locale such as af.
                case -823834109:
                    if (lang.equals("val_af")) {
                        languageCode = "af";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823834097:
                    if (lang.equals("val_ar")) {
                        languageCode = "ar";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823834089:
                    if (lang.equals("val_az")) {
                        languageCode = "az";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823834079:
                    if (lang.equals("val_be")) {
                        languageCode = "be";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823834077:
                    if (lang.equals("val_bg")) {
                        languageCode = "bg";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823834070:
                    if (lang.equals("val_bn")) {
                        languageCode = "bn";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823834065:
                    if (lang.equals("val_bs")) {
                        languageCode = "bs";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823834052:
                    if (lang.equals("val_ca")) {
                        languageCode = "ca";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823834034:
                    if (lang.equals("val_cs")) {
                        languageCode = "cs";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823834028:
                    if (lang.equals("val_cy")) {
                        languageCode = "cy";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823834021:
                    if (lang.equals("val_da")) {
                        languageCode = "da";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                // Worked example: a stored "val_de" matches here and leaves languageCode "de" and
                // countryCode "". The shared exit then calls setLocale(context, "de", ""), which
                // applies German with no region.
                case -823834017:
                    if (lang.equals("val_de")) {
                        languageCode = "de";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833979:
                    if (lang.equals("val_el")) {
                        languageCode = "el";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                // val_en does not choose "en". It passes an empty language and country straight to
                // setLocale and returns, unlike every other case in the switch.
                case -823833977:
                    if (lang.equals("val_en")) {
                        setLocale(context, "", "");
                        return;
                    }
                    break fallback;
                case -823833976:
                    if (lang.equals("val_eo")) {
                        languageCode = "eo";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833972:
                    if (lang.equals("val_es")) {
                        languageCode = "es";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833971:
                    if (lang.equals("val_et")) {
                        languageCode = "et";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833959:
                    if (lang.equals("val_fa")) {
                        languageCode = "fa";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833951:
                    if (lang.equals("val_fi")) {
                        languageCode = "fi";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833942:
                    if (lang.equals("val_fr")) {
                        languageCode = "fr";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833928:
                    if (lang.equals("val_ga")) {
                        languageCode = "ga";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833917:
                    if (lang.equals("val_gl")) {
                        languageCode = "gl";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833908:
                    if (lang.equals("val_gu")) {
                        languageCode = "gu";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833889:
                    if (lang.equals("val_hi")) {
                        languageCode = "hi";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833880:
                    if (lang.equals("val_hr")) {
                        languageCode = "hr";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833877:
                    if (lang.equals("val_hu")) {
                        languageCode = "hu";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833873:
                    if (lang.equals("val_hy")) {
                        languageCode = "hy";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833853:
                    // Uses the legacy code "in", which java.util.Locale has long used for
                    // Indonesian.
                    if (lang.equals("val_in")) {
                        languageCode = "in";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833848:
                    if (lang.equals("val_is")) {
                        languageCode = "is";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833847:
                    if (lang.equals("val_it")) {
                        languageCode = "it";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833844:
                    // Uses the legacy code "iw", which java.util.Locale has long used for Hebrew.
                    if (lang.equals("val_iw")) {
                        languageCode = "iw";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833835:
                    if (lang.equals("val_ja")) {
                        languageCode = "ja";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833804:
                    if (lang.equals("val_ka")) {
                        languageCode = "ka";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833792:
                    if (lang.equals("val_km")) {
                        languageCode = "km";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833791:
                    if (lang.equals("val_kn")) {
                        languageCode = "kn";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833790:
                    if (lang.equals("val_ko")) {
                        languageCode = "ko";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833782:
                    if (lang.equals("val_kw")) {
                        languageCode = "kw";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833780:
                    if (lang.equals("val_ky")) {
                        languageCode = "ky";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833779:
                    // The key and the code differ here: "val_kz" produces the language code "kk",
                    // not "kz".
                    if (lang.equals("val_kz")) {
                        languageCode = "kk";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833754:
                    if (lang.equals("val_lt")) {
                        languageCode = "lt";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833752:
                    if (lang.equals("val_lv")) {
                        languageCode = "lv";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833732:
                    if (lang.equals("val_mk")) {
                        languageCode = "mk";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833731:
                    if (lang.equals("val_ml")) {
                        languageCode = "ml";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833724:
                    if (lang.equals("val_ms")) {
                        languageCode = "ms";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833710:
                    if (lang.equals("val_nb")) {
                        languageCode = "nb";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833707:
                    if (lang.equals("val_ne")) {
                        languageCode = "ne";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833700:
                    if (lang.equals("val_nl")) {
                        languageCode = "nl";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833698:
                    if (lang.equals("val_nn")) {
                        languageCode = "nn";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833638:
                    if (lang.equals("val_pl")) {
                        languageCode = "pl";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833573:
                    if (lang.equals("val_ro")) {
                        languageCode = "ro";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833567:
                    if (lang.equals("val_ru")) {
                        languageCode = "ru";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833548:
                    if (lang.equals("val_si")) {
                        languageCode = "si";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833546:
                    if (lang.equals("val_sk")) {
                        languageCode = "sk";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833545:
                    if (lang.equals("val_sl")) {
                        languageCode = "sl";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833540:
                    if (lang.equals("val_sq")) {
                        languageCode = "sq";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833539:
                    if (lang.equals("val_sr")) {
                        languageCode = "sr";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833535:
                    if (lang.equals("val_sv")) {
                        languageCode = "sv";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833534:
                    if (lang.equals("val_sw")) {
                        languageCode = "sw";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833525:
                    if (lang.equals("val_ta")) {
                        languageCode = "ta";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833521:
                    if (lang.equals("val_te")) {
                        languageCode = "te";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833518:
                    if (lang.equals("val_th")) {
                        languageCode = "th";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833508:
                    if (lang.equals("val_tr")) {
                        languageCode = "tr";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833484:
                    if (lang.equals("val_uk")) {
                        languageCode = "uk";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833469:
                    if (lang.equals("val_uz")) {
                        languageCode = "uz";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833455:
                    if (lang.equals("val_vi")) {
                        languageCode = "vi";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case -823833332:
                    // The plain zh key carries country TW and, like the other keys with a country,
                    // returns after its own setLocale call; "val_zh2" below gives zh-CN instead.
                    if (lang.equals("val_zh")) {
                        languageCode = "zh";
                        countryCode = "TW";
                        setLocale(context, languageCode, countryCode);
                        return;
                    }
                    break fallback;
                // This label has no equals test and goes straight to the fallback, so a key with
                // this hash gets the device locale, just as an unknown key does.
                case 3611951:
                    break fallback;
                case 230951403:
                    // A three-letter language code; the country still stays empty.
                    if (lang.equals("val_fil")) {
                        languageCode = "fil";
                        countryCode = "";
                        break;
                    }
                    break fallback;
                case 230964117:
                    // A second Serbian key: "val_sr" gives sr with no country, while this one adds
                    // country BA and returns after its own setLocale call.
                    if (lang.equals("val_sr2")) {
                        languageCode = "sr";
                        countryCode = "BA";
                        setLocale(context, languageCode, countryCode);
                        return;
                    }
                    break fallback;
                case 230970534:
                    if (lang.equals("val_zh2")) {
                        languageCode = "zh";
                        countryCode = "CN";
                        setLocale(context, languageCode, countryCode);
                        return;
                    }
                    break fallback;
                // Any hash not listed above lands here and uses the device locale.
                default:
                    break fallback;
            }
            // This is the shared exit for the cases that set both codes and then break. Java's
            // definite-assignment rules require every such case to set both before breaking.
            setLocale(context, languageCode, countryCode);
            return;
        }
        // Fallback: applies the device locale. It is read from the system resources, because
        // setLocale also calls Locale.setDefault, so after an explicit choice earlier in the same
        // process the default is that earlier choice, not the device setting.
        Locale locale = Resources.getSystem().getConfiguration().locale;
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
        // The device's own language and country are passed on; a device set to de-AT gives
        // setLocale(context, "de", "AT").
        String language = locale.getLanguage();
        Intrinsics.checkExpressionValueIsNotNull(language, "Locale.getDefault().language");
        String country = locale.getCountry();
        Intrinsics.checkExpressionValueIsNotNull(country, "Locale.getDefault().country");
        // This call also makes the device locale the JVM default again, replacing any explicit
        // choice made earlier in the process.
        setLocale(context, language, country);
    }
}
