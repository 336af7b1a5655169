/*
 * Background search over the reaction list, followed by the UI update. SearchTask runs under
 * Anko's doAsync and keeps each reaction string that contains the typed text under the current
 * filter. It counts the matches and hands the list to ShowResults on the UI thread. ShowResults
 * tints the adapter by filter, passes it the typed formula with spaced operators and the matched
 * list, toggles the empty-state image and shows a toast with the count.
 */
package august.mendeleev.pro.calculators.reactions;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.pro.ViewIds;
import august.mendeleev.pro.data.reactions.ReactionsData;
import august.mendeleev.pro.extensions.ValidationKt;

import com.baas.tg343.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import java.util.ArrayList;

/**
 * Поиск по данным реакций  {@link ReactionsData}
 * Search through the reactions data  {@link ReactionsData}
 */
final class SearchTask extends Lambda<Unit> implements Function1<AnkoAsyncContext<ReactionsActivity>, Unit> {
    /**
     * The field's own Editable, which ShowResults also reads, so each reads the text as it is when
     * it runs.
     */
    final Editable editable;
    /**
     * Shared counter that the watcher creates at zero; it ends equal to results.size().
     */
    final Ref.IntRef resultCount;
    final long startTime;
    final SearchTextWatcher watcher;

    SearchTask(Editable editable, Ref.IntRef resultCount, long startTime, SearchTextWatcher watcher) {
        super(1);
        this.editable = editable;
        this.resultCount = resultCount;
        this.startTime = startTime;
        this.watcher = watcher;
    }

    public final void runSearch(AnkoAsyncContext<ReactionsActivity> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        ArrayList<String> results = new ArrayList<>();
        // Empty text skips the loop, so ShowResults still runs and shows an empty list, the
        // background image and a count of 0.
        if (this.editable.length() > 0) {
            for (String reaction : ReactionsData.INSTANCE.getReactions()) {
                // Read on every pass, so a filter change during a search affects the reactions not
                // yet checked.
                int filterIndex = this.watcher.reactionsActivity.loadFilterIndex();
                boolean matches;
                // Matching is case-sensitive. Index 1 removes the first '=' and everything after
                // it, and index 2 removes everything up to the last '='. For 'H2+O2=H2O' they test
                // 'H2+O2' and 'H2O'. Any other index matches nothing.
                if (filterIndex == 0) {
                    matches = StringsKt.contains(reaction, this.editable.toString(), false);
                } else if (filterIndex == 1) {
                    // compare against the left side of the equation only
                    matches = StringsKt.contains(new Regex("=.+").replace(reaction, ""), this.editable.toString(), false);
                } else {
                    // compare against the right side of the equation only
                    matches = filterIndex == 2 && StringsKt.contains(new Regex(".+=").replace(reaction, ""), this.editable.toString(), false);
                }
                if (matches) {
                    resultCount.element++;
                    results.add(reaction);
                }
            }
        }
        // Posted to the UI thread, and only ShowResults touches views.
        AsyncKt.uiThread(receiver, new ShowResults(this, results));
        // Measures from the keystroke to this point, which does not include the posted UI update.
        ValidationKt.checkTitle("fullOperationTime", System.currentTimeMillis() - startTime);
    }

    @Override
    public Unit invoke(AnkoAsyncContext<ReactionsActivity> receiver) {
        runSearch(receiver);
        return Unit.INSTANCE;
    }
}

final class ShowResults extends Lambda<Unit> implements Function1<ReactionsActivity, Unit> {
    final SearchTask searchTask;
    final ArrayList<String> results;

    ShowResults(SearchTask searchTask, ArrayList<String> results) {
        super(1);
        this.searchTask = searchTask;
        this.results = results;
    }

    public final void updateUi(ReactionsActivity reactionsActivity) {
        Intrinsics.checkParameterIsNotNull(reactionsActivity, "it");
        SearchTextWatcher watcher = this.searchTask.watcher;
        // The colour is chosen from the filter index at display time, not at search time.
        watcher.adapter.setBackgroundColor(watcher.reactionsActivity.categoryColors[watcher.reactionsActivity.loadFilterIndex()]);
        // '+' and '=' are spaced out for display, so 'H2+O2=H2O' becomes 'H2 + O2 = H2O'.
        watcher.adapter.setFormula(StringsKt.replace(StringsKt.replace(this.searchTask.editable.toString(), "+", " + ", false), "=", " = ", false));
        ImageView backImage = (ImageView) watcher.reactionsActivity.findCachedView(ViewIds.backImage);
        Intrinsics.checkExpressionValueIsNotNull(backImage, "backImage");
        // The background image shows only when nothing matched; INVISIBLE keeps its layout space.
        backImage.setVisibility(results.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        watcher.adapter.setData(results);
        ((RecyclerView) watcher.reactionsActivity.findCachedView(ViewIds.recycler)).scrollToPosition(0);
        Activity activity = watcher.reactionsActivity;
        // Uses the shared counter filled by the search, the same number as the shown matches.
        String message = activity.getString(R.string.reactions_results_num, Integer.valueOf(this.searchTask.resultCount.element));
        Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.reactions_results_num, resNum)");
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Unit invoke(ReactionsActivity activity) {
        updateUi(activity);
        return Unit.INSTANCE;
    }
}
