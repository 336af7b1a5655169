/*
 * Builds the settings screen from the preferences XML and attaches behaviour to five keyed
 * preferences: the light-theme switch, the language list, a favourites reset, a store page and a
 * problem report. The change listeners apply the new value at once (night mode, locale) and return
 * true so the preference also saves it. The click handlers act directly. Every lookup uses !!, so
 * each key must exist in R.xml.preferences.
 */
package august.mendeleev.pro.prefs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

import august.mendeleev.pro.components.AppPreferences2

import com.baas.tg343.R

import java.util.Locale

class SettingsFragment : PreferenceFragmentCompat() {

    private var cache: HashMap<String, Any>? = null

    /**
     * Maps the switch inversely: checked means light theme, so night mode is forced off, and
     * unchecked forces it on. Both branches return true, so the switch always keeps its new value.
     * A non-Boolean newValue makes the cast throw.
     */
    object NightModeListener : Preference.OnPreferenceChangeListener {
        override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
            return if (newValue as Boolean) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                true
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                true
            }
        }
    }

    /**
     * R.xml.preferences has to define every key looked up below, or the !! calls throw.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        findPreference<SwitchPreferenceCompat>("AppLightTheme")!!
            .setOnPreferenceChangeListener(NightModeListener)
        // The hosting activity must implement OnLangChange or this cast throws. The chosen language
        // is stored before it is applied, since the listener runs before the preference saves it.
        findPreference<ListPreference>("lang")!!.setOnPreferenceChangeListener(
            Preference.OnPreferenceChangeListener { preference, newValue ->
                (preference as ListPreference).value = newValue as String
                LocaleHelper.instance.applyStoredLocale(context!!)
                (activity as OnLangChange).onLangChanged()
                true
            }
        )
        // Storing an empty order string for the element-info data resets the favourites list, and
        // the toast confirms it.
        findPreference<Preference>("clearFavElInfoList")!!
            .setOnPreferenceClickListener(Preference.OnPreferenceClickListener {
                AppPreferences2(context!!).setElInfoDataOrder("")
                Toast.makeText(context!!, R.string.sett_toast_clean_favorite_list, Toast.LENGTH_SHORT).show()
                true
            })
        // Returning false leaves the click unconsumed, so the preference's own default click
        // handling still runs after the store page starts.
        findPreference<Preference>("market")!!
            .setOnPreferenceClickListener(Preference.OnPreferenceClickListener {
                startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=august.mendeleev.pro")))
                false
            })
        // Collects a diagnostic header and makes it the mail body, ending with "Your message: "
        // for the user to complete. The header holds the app name with the default locale (such as
        // en_US), the version, the saved table form or "No Info", the device, and the Android
        // release and SDK level.
        findPreference<Preference>("error")!!
            .setOnPreferenceClickListener(Preference.OnPreferenceClickListener { preference: Preference ->
                val appName = resources.getString(R.string.app_name)
                val locale = Locale.getDefault().toString()
                val version = resources.getString(R.string.app_version)
                val tableForm = preference.sharedPreferences!!
                    .getString("form", "No Info")
                val message = ("App name: " + appName + " - " + locale +
                        "\nApp version: " + version +
                        "\nTable form: " + tableForm +
                        "\nDevice: " + Build.DEVICE + " " + Build.MODEL +
                        "\nAndroid: " + Build.VERSION.RELEASE + " (SDK:" + Build.VERSION.SDK_INT + ") " +
                        "\nYour message: ")
                // ACTION_SENDTO with a mailto: URI offers only mail apps. If none is installed,
                // nothing opens.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example, feedback@mail.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Periodic Table - Report")
                intent.putExtra(Intent.EXTRA_TEXT, message)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                false
            })
    }

    /**
     * Empties the map if one exists. With a null map this does nothing.
     */
    fun clearCache() {
        cache?.clear()
    }

    /**
     * Runs after the superclass tears the view down, so cached values do not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    interface OnLangChange {
        fun onLangChanged()
    }
}
