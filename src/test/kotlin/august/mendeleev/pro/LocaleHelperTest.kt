/*
 * Checks that LocaleHelper turns the stored lang preference into the context's locale, including
 * region codes and the fallback to the device default.
 */
package august.mendeleev.pro

import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import august.mendeleev.pro.prefs.LocaleHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocaleHelperTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * commit writes synchronously, so the helper reads the new value at once.
     */
    private fun apply(lang: String): Locale {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("lang", lang).commit()
        LocaleHelper.instance.applyStoredLocale(context)
        return context.resources.configuration.locale
    }

    @Test
    fun storedLanguageIsAppliedToTheContext() {
        assertEquals(Locale("de", ""), apply("val_de"))
        assertEquals(Locale("pt", "BR"), apply("val_pt_br"))
        assertEquals(Locale("kk", ""), apply("val_kz"))
        // no choice goes back to the device language, not the earlier choice
        assertEquals(Locale("en", "US"), apply("val0"))
        // The fallback also leaves the JVM default locale on the device one.
        assertEquals(Locale("en", "US"), Locale.getDefault())
    }
}
