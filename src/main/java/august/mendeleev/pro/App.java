/*
 * Applies the saved theme preference at process start, choosing day mode when the light theme is
 * set and night mode otherwise.
 */
package august.mendeleev.pro;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import august.mendeleev.pro.components.AppPreferences2;

public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setDefaultNightMode(new AppPreferences2(this).isLightTheme() ?
                AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
    }
}
