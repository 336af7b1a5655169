/*
 * Handles every callback the element detail list raises and turns each into an action on
 * ActivityReadElement. These actions are element navigation, a per-row popup for copying or
 * toggling favorites, a favorites reorder dialog, the isotopes screen, note editing, and store,
 * share and feedback links. The state involved lives elsewhere: the activity's elementIndex, the
 * favorites order that AppPreferences2 keeps as one comma-joined string, and flags in the
 * "MARKET_SETT" preferences. For the popup, onItemSelected numbers the menu items by their array
 * position, and MenuItemListener decodes that id together with the row's actionId to pick
 * CopyAction, AddFavoriteAction or RemoveFavoriteAction.
 */
package august.mendeleev.pro

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import august.mendeleev.pro.adapters.ElementInfoAdapter
import august.mendeleev.pro.adapters.ReadSortingAdapter
import august.mendeleev.pro.components.AppPreferences2
import august.mendeleev.pro.components.ElementDragCallback
import august.mendeleev.pro.data.LocaleStringArrays
import august.mendeleev.pro.element.ui.ElementInfo
import august.mendeleev.pro.note.CurrentNoteActivity
import august.mendeleev.pro.pro.isotope.IsotopesForCurrentElementActivity
import com.baas.tg343.R
import java.util.Locale

/**
 * The recycler is only read here for its resources, to look up strings and arrays; all navigation
 * and launching goes through the activity.
 */
class ReadElementCallbacks(
    private val recycler: RecyclerView,
    private val activity: ActivityReadElement,
    colorId: Int
) : ElementInfoAdapter.ElementInfoListener {

    /**
     * The market: scheme is tried first; if no installed app can handle it, startActivity throws
     * ActivityNotFoundException and the same page is opened as an https store URL instead.
     */
    override fun onGameOpened() {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.secondapp")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.secondapp"))
            )
        }
    }

    override fun onElementChanged(elementIndex: Int, action: (Int, String) -> Unit) {
        // The direction is logged by comparing the new index with the current one before
        // overwriting it. From 5 to 4 logs the previous-element event, while 5 to 6 and an
        // unchanged index both log the next-element event.
        if (elementIndex < activity.elementIndex) {
            val params = Bundle()
            params.putString("read_element", "prew_element_click")
            activity.firebaseAnalytics.logEvent("prew_element_click", params)
        } else {
            val params = Bundle()
            params.putString("read_element", "next_element_click")
            activity.firebaseAnalytics.logEvent("next_element_click", params)
        }
        // The index must be stored before the callback runs, because applyFamilyStyle and
        // loadSummary are evaluated afterwards and should describe the new element; populateViews
        // then redraws the screen for it.
        activity.elementIndex = elementIndex
        action(activity.applyFamilyStyle(), activity.loadSummary())
        activity.populateViews()
    }

    override fun onItemSelected(item: ElementInfo, adapter: ElementInfoAdapter) {
        val popup = PopupMenu(activity, item.itemView)
        // adding popup menu items
        val favoriteText = when (item.isRemoving) {
            true -> recycler.resources.getString(R.string.delete_favorite)
            false -> recycler.resources.getString(R.string.add_favorite)
        }
        // actionId 0 offers only copy, 1 offers only the favorite toggle, and any other value
        // offers both in that order. With both, copy gets id 0 and the favorite toggle gets id 1.
        val popupItems = when (item.actionId) {
            0 -> arrayOf(
                recycler.resources.getString(R.string.calc_copy_item)
            )
            1 -> arrayOf(
                favoriteText
            )
            else -> arrayOf(
                recycler.resources.getString(R.string.calc_copy_item),
                favoriteText
            )

        }
        for (j in popupItems.indices) {
            // The menu item id is the array position, which is what MenuItemListener switches on.
            popup.menu.add(Menu.NONE, j, Menu.NONE, popupItems[j])
        }
        popup.show()
        // All three actions are created each time, but only the one matching the clicked item
        // runs.
        val copy = CopyAction(item)
        val add = AddFavoriteAction(item, adapter)
        val remove = RemoveFavoriteAction(item, adapter)
        popup.setOnMenuItemClickListener(MenuItemListener(item, copy, remove, add))
    }

    override fun onTranslationAnswered(sendFeedback: Boolean) {
        // The prompt is marked as shown whatever the answer, so declining also stops it from
        // returning.
        val prefs = activity.getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE)
        val ed = prefs.edit()
        ed.putBoolean("perevod_showed", true)
        ed.apply()
        if (sendFeedback) {
            // The body is a prefilled template with the app name, locale, version, chosen table
            // form ("table1" when unset), device and Android release. It ends with "Your message:
            // " so the user types below it.
            val message =
                "App name: " + recycler.resources.getString(R.string.app_name) + " - " +
                        Locale.getDefault().toString() + "\n" +
                        "App version: " + recycler.resources.getString(R.string.app_version) + "\n" +
                        "Table form: " + PreferenceManager.getDefaultSharedPreferences(activity).getString("form", "table1") +
                        "\n" + "Device: " + Build.DEVICE + " " + Build.MODEL + "\nAndroid: " +
                        android.os.Build.VERSION.RELEASE + " (SDK:" + android.os.Build.VERSION.SDK_INT + ") \n" +
                        "Your message: "
            // Both recipients go into one mailto: URI, separated by a comma.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example, support@mail.example"))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, recycler.resources.getString(R.string.perevod_theme) + "(" +
                    recycler.resources.getString(R.string.app_name) + ") - Перевод")
            emailIntent.putExtra(Intent.EXTRA_TEXT, message)
            // Without a mail app the mailto: link has no handler; the screen then stays as it is.
            try {
                activity.startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    /**
     * The dialog layout is inflated with a null parent because the AlertDialog supplies its own
     * container, which is the case this lint suppression covers.
     */
    @SuppressLint("InflateParams")
    override fun onSortFavorites(
        dataTitles: Array<Int>,
        data: Array<String>,
        dataViewTypes: Array<Int>,
        adapter: ElementInfoAdapter
    ) {
        // The three arrays are passed as parallel lists, matched by position, together with the
        // user's text size.
        val sortingAdapter = ReadSortingAdapter(
            activity,
            dataTitles,
            data,
            dataViewTypes,
            AppPreferences2(activity).getTextSize()
        )
        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_el_info_sort, null, false)
        val dialogBuilder = AlertDialog.Builder(activity)
        dialogBuilder.setView(dialogView)
        val dialog = dialogBuilder.create()
        val infoTitleTv = dialogView.findViewById<TextView>(R.id.infoTitleTv)
        infoTitleTv.setText(R.string.calc_head_favorite)
        // On API 17 and later the icon goes at the start side, so it mirrors in right-to-left
        // layouts; older versions can only place it on the left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            infoTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.read_favorite,
                0,
                0,
                0
            )
        } else {
            infoTitleTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.read_favorite, 0, 0, 0)
        }
        val touchHelper = ItemTouchHelper(ElementDragCallback(sortingAdapter))
        val recycler = dialogView.findViewById<RecyclerView>(R.id.infoChildRecycler)
        recycler.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The adapter holds the same helper that is attached below, so drags started from its
        // items go through ElementDragCallback.
        sortingAdapter.touchHelper = touchHelper
        recycler.adapter = sortingAdapter
        touchHelper.attachToRecyclerView(recycler)
        val saveButton = dialogView.findViewById<Button>(R.id.saveButton)
        saveButton.setOnClickListener {
            // The new order is written as one string: sorted items ["a", "b", "c"] become "a,b,c".
            // The main list then reloads its favorites and redraws only position 1.
            AppPreferences2(activity).setElInfoDataOrder(sortingAdapter.getSortedItems().joinToString(","))
            Toast.makeText(activity, R.string.note_read_save, Toast.LENGTH_SHORT).show()
            adapter.loadFavorites()
            adapter.notifyItemChanged(1)
            dialog.dismiss()
        }
        val cancelButton = dialogView.findViewById<Button>(R.id.cancelButton)
        // Cancel just closes the dialog; reordering is only persisted by Save, so the stored order
        // stays as it was.
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onIsotopesClicked() {
        val params = Bundle()
        params.putString("read_element", "click_full_isotope")
        activity.firebaseAnalytics.logEvent("full_isotope", params)
        val englishNames =
            LocaleStringArrays.INSTANCE.getLocalizedStringArray("", "", R.array.element_name, activity)
        val localizedNames =
            recycler.resources.getStringArray(R.array.element_name)
        val intent = Intent(activity, IsotopesForCurrentElementActivity::class.java)
        // The extra is 1-based while elementIndex is 0-based: index 0 is sent as number 1.
        intent.putExtra("number", activity.elementIndex + 1)
        // Both names use the same index: one from the default (English) resources, one from the
        // localized array.
        intent.putExtra("name", englishNames[activity.elementIndex])
        intent.putExtra("name_international", localizedNames[activity.elementIndex])
        activity.startActivity(intent)
    }

    override fun onShareAppClicked() {
        val params = Bundle()
        params.putString("read_element", "share_app_cliced")
        activity.firebaseAnalytics.logEvent("share_app_cliced", params)
        // Создаем новый Intent для отправки
        val sendIntent = Intent(Intent.ACTION_SEND)
        // The chooser lets the user pick any app that accepts plain text; a null title leaves the
        // system's default heading.
        sendIntent.setType("text/plain") // Сообщение будет простого текста
        // указываем текст:
        val message = recycler.resources.getString(R.string.share_friend) +
                " https://play.google.com/store/apps/details?id=com.example.thirdapp"
        sendIntent.putExtra(
            Intent.EXTRA_SUBJECT, recycler.resources.getString(R.string.app_name) + " " +
                    recycler.resources.getString(R.string.app_version)
        )
        sendIntent.putExtra(Intent.EXTRA_TEXT, message)
        // Показываем список приложений, через которые можно поделиться
        activity.startActivity(
            Intent.createChooser(
                sendIntent,
                null
            )
        )
        // The shared flag is set once the chooser is launched, whether or not the user completes a
        // share.
        val prefs = activity.getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE)
        val ed = prefs.edit()
        ed.putBoolean("isShared201119", true)
        ed.apply()
    }

    override fun onDislikeMailClicked() {
        // This is the same feedback template as in onTranslationAnswered; only the subject
        // differs.
        val message =
            "App name: " + recycler.resources.getString(R.string.app_name) + " - " +
                    Locale.getDefault().toString() + "\n" +
                    "App version: " + recycler.resources.getString(R.string.app_version) + "\n" +
                    "Table form: " + PreferenceManager.getDefaultSharedPreferences(activity).getString("form", "table1") +
                    "\n" + "Device: " + Build.DEVICE + " " + Build.MODEL + "\nAndroid: " +
                    android.os.Build.VERSION.RELEASE + " (SDK:" + android.os.Build.VERSION.SDK_INT + ") \n" +
                    "Your message: "
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example, support@mail.example"))
        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT, "Мне не нравится Таблица Менделеева")
        emailIntent.putExtra(Intent.EXTRA_TEXT, message)
        try {
            activity.startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
        }
        // The visited flag is written even when no mail app was found and nothing opened.
        val prefs = activity.getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE)
        val ed = prefs.edit()
        ed.putBoolean("hasVisited200719", true)
        ed.apply()
    }

    override fun onRateInMarketClicked() {
        val params = Bundle()
        params.putString("read_element", "ocenka_goto_market")
        activity.firebaseAnalytics.logEvent("ocenka_goto_market", params)
        // The store page opens over https directly; no market: scheme is tried first as in
        // onGameOpened.
        activity.startActivity(Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=com.example.mainapp")
        ))
        val prefs = activity.getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE)
        val ed = prefs.edit()
        // This is the same key onDislikeMailClicked sets, so reaching either path marks it.
        ed.putBoolean("hasVisited200719", true)
        ed.apply()
    }


    override fun onEditClicked() {
        val params = Bundle()
        params.putString("read_element", "click_edit_note")
        activity.firebaseAnalytics.logEvent("edit_note", params)
        val intent = Intent(activity, CurrentNoteActivity::class.java)
        // The note screen gets the element index and the current summary text. Its result returns
        // to the activity's onActivityResult under request code 73.
        intent.putExtra("ElementIndex", activity.elementIndex)
        intent.putExtra("recText", activity.loadSummary())
        activity.startActivityForResult(intent, 73)
    }

    /**
     * As a () -> Unit it can be called as a function, but MenuItemListener calls
     * removeFromFavorites directly.
     */
    private inner class RemoveFavoriteAction(
        private val info: ElementInfo,
        private val adapter: ElementInfoAdapter
    ) : () -> Unit {
        override fun invoke() {
            removeFromFavorites()
        }

        fun removeFromFavorites() {
            val preferences = AppPreferences2(activity)
            // The stored order is read as a list, the row's favData is dropped and the rest is
            // joined back with commas. If favData is not in the list, the same order is written
            // back.
            val data = preferences.getElInfoDataOrder()
            data.remove(info.favData)
            preferences.setElInfoDataOrder(data.joinToString(","))
            val removingMessage = recycler.resources.getString(R.string.delete_msg_favorite)
            Toast.makeText(activity, removingMessage, Toast.LENGTH_SHORT).show()
            // After reloading favorites, rows 1 and 2 are redrawn so both the favorites block and
            // the row's own add or delete state update.
            this.adapter.loadFavorites()
            this.adapter.notifyItemChanged(1)
            this.adapter.notifyItemChanged(2)
        }
    }

    private inner class AddFavoriteAction(
        private val info: ElementInfo,
        private val adapter: ElementInfoAdapter
    ) : () -> Unit {
        override fun invoke() {
            addToFavorites()
        }

        fun addToFavorites() {
            val preferences = AppPreferences2(activity)
            // Appending is left to AppPreferences2.addElInfoData; the refresh afterwards matches
            // the remove path.
            preferences.addElInfoData(info.favData)
            val addingMessage = recycler.resources.getString(R.string.add_msg_favorite)
            Toast.makeText(activity, addingMessage, Toast.LENGTH_SHORT).show()
            adapter.loadFavorites()
            adapter.notifyItemChanged(1)
            adapter.notifyItemChanged(2)
        }
    }

    private inner class CopyAction(private val info: ElementInfo) : () -> Unit {
        override fun invoke() {
            copyToClipboard()
        }

        fun copyToClipboard() {
            // The clipboard text is the element name and a colon, a blank line, the row's
            // copyText, another blank line, then the play_more text and a store link.
            val copiedItem = activity.elementName + ":\n\n" + info.copyText + "\n\n" + activity.getString(R.string.play_more) +
                    " https://play.google.com/store/apps/details?id=com.example.mainapp"
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is empty; only the text is meant to be pasted.
            val clip = ClipData.newPlainText("", copiedItem)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(activity, R.string.buffer_copy, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * This is a nested class, not inner, so it needs no outer instance; everything it uses comes
     * through the constructor.
     */
    private class MenuItemListener(
        private val info: ElementInfo,
        private val copy: CopyAction,
        private val remove: RemoveFavoriteAction,
        private val add: AddFavoriteAction
    ) : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            when  {
                // Id 0 is always the first item shown. For actionId 1 that first item is the
                // favorite toggle, so it toggles; for actionId 0 or any other value it is copy.
                item.itemId == 0 -> {
                    when (info.actionId) {
                        0 -> {
                            copy.copyToClipboard()
                        }
                        1 -> {
                            if (info.isRemoving) {
                                remove.removeFromFavorites()
                            } else {
                                add.addToFavorites()
                            }
                        }
                        else -> {
                            copy.copyToClipboard()
                        }
                    }
                }
            }
            // Id 1 exists only when both items were added (actionId other than 0 or 1), and there
            // it is always the favorite toggle.
            if (item.itemId == 1) {
                if (info.isRemoving) {
                    remove.removeFromFavorites()
                } else {
                    add.addToFavorites()
                }
            }
            // Returning true marks every click as handled, including ids this listener ignores.
            return true
        }
    }

}
