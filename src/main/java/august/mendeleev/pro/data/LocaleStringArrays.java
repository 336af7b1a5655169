/*
 * Loads a string-array resource as it resolves for a given language and region, through one shared
 * INSTANCE with a private constructor. The app's own locale is left as it was afterwards.
 */
package august.mendeleev.pro.data;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public final class LocaleStringArrays {
     public static final LocaleStringArrays INSTANCE = new LocaleStringArrays();
    
    private LocaleStringArrays() {
    }
    
    /**
     * On API 17 and above it copies the current configuration, sets the requested locale and reads
     * the array from a separate configuration context. The caller's Resources are never modified.
     * An empty region yields a language-only locale.
     */
    public final String[] getLocalizedStringArray(String lang, String region, int resourceId, Context context) {
        String[] stringArray;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Resources resources = context.getResources();
            Configuration currentConfig = resources.getConfiguration();
            Configuration config = new Configuration(currentConfig);
            config.setLocale(new Locale(lang, region));
            Context localizedContext = context.createConfigurationContext(config);
            stringArray = localizedContext.getResources().getStringArray(resourceId);
        } else {
            // switch the shared configuration temporarily, then restore the previous locale
            Resources resources = context.getResources();
            Configuration currentConfig = resources.getConfiguration();
            Locale previousLocale = currentConfig.locale;
            currentConfig.locale = new Locale(lang, region);
            // Passing null metrics keeps the existing display metrics, so only the locale changes.
            resources.updateConfiguration(currentConfig, null);
            stringArray = resources.getStringArray(resourceId);
            currentConfig.locale = previousLocale;
            resources.updateConfiguration(currentConfig, null);
        }
        return stringArray;
    }
}
