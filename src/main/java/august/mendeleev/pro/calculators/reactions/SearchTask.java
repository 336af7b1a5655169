package august.mendeleev.pro.calculators.reactions;

import android.app.Activity;
import android.text.Editable;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.pro.ViewIds;
import august.mendeleev.pro.adapters.ReactionAdapter;
import august.mendeleev.pro.data.reactions.ReactionsData;
import august.mendeleev.pro.extensions.ValidationKt;

import com.baas.tg343.R;

import f.m;
import f.p.c.l;
import f.p.d.i_2;
import f.p.d.j_2;
import f.p.d.p;
import f.w.e_2;

import i.a.a.d_2;
import i.a.a.h_2;

import java.util.ArrayList;

/**
 * Поиск по данным реакций  {@link ReactionsData}
 * Search through the reactions data  {@link ReactionsData}
 */
final class SearchTask extends j_2 implements l<d_2<ReactionsActivity>, m> {
    final Editable editable;
    final p resultCount;
    final long startTime;
    final SearchTextWatcher watcher;

    SearchTask(Editable editable, p resultCount, long startTime, SearchTextWatcher watcher) {
        super(1);
        this.editable = editable;
        this.resultCount = resultCount;
        this.startTime = startTime;
        this.watcher = watcher;
    }

    /**
     * Scans every reaction against the whole input. Empty input yields no results, but ShowResults
     * still runs, so the list empties and the background image appears.
     */
    public final void runSearch(d_2<ReactionsActivity> receiver) {
        i_2.b(receiver, "$receiver");
        ArrayList<String> results = new ArrayList<>();
        if (this.editable.length() > 0) {
            for (String reaction : ReactionsData.INSTANCE.getReactions()) {
                // Index 0 searches the whole reaction and 1 and 2 search one side; any other value
                // matches nothing.
                int filterIndex = this.watcher.reactionsActivity.loadFilterIndex();
                boolean matches;
                if (filterIndex == 0) {
                    matches = e_2.a((CharSequence) reaction, (CharSequence) this.editable.toString(), false, 2, (Object) null);
                } else if (filterIndex == 1) {
                    // compare against the left side of the equation only
                    matches = e_2.a((CharSequence) new f.w.d_2("=.+").a(reaction, ""), (CharSequence) this.editable.toString(), false, 2, (Object) null);
                } else {
                    // compare against the right side of the equation only
                    matches = filterIndex == 2 && e_2.a((CharSequence) new f.w.d_2(".+=").a(reaction, ""), (CharSequence) this.editable.toString(), false, 2, (Object) null);
                }
                if (matches) {
                    // Always equals results.size(); the toast shows this count.
                    resultCount.b++;
                    results.add(reaction);
                }
            }
        }
        h_2.a(receiver, new ShowResults(this, results));
        // Time elapsed since the text change was handled in SearchTextWatcher.
        ValidationKt.checkTitle("fullOperationTime", System.currentTimeMillis() - startTime);
    }

    @Override
    public m a(d_2<ReactionsActivity> receiver) {
        runSearch(receiver);
        return m.a;
    }
}

final class ShowResults extends j_2 implements l<ReactionsActivity, m> {
    final SearchTask searchTask;
    final ArrayList<String> results;

    ShowResults(SearchTask searchTask, ArrayList<String> results) {
        super(1);
        this.searchTask = searchTask;
        this.results = results;
    }

    /**
     * Colors the rows by filter index and spaces out "+" and "=" in the formula given to the
     * adapter, so "H2+O2" becomes "H2 + O2".
     */
    public final void updateUi(ReactionsActivity reactionsActivity) {
        i_2.b(reactionsActivity, "it");
        SearchTextWatcher watcher = this.searchTask.watcher;
        watcher.adapter.setBackgroundColor2(watcher.reactionsActivity.categoryColors[watcher.reactionsActivity.loadFilterIndex()]);
        watcher.adapter.setFormula2(e_2.a(e_2.a(this.searchTask.editable.toString(), "+", " + ", false, 4, null), "=", " = ", false, 4, null));
        ReactionAdapter adapter = watcher.adapter;
        ImageView backImage = (ImageView) watcher.reactionsActivity.findCachedView(ViewIds.backImage);
        i_2.a(backImage, "backImage");
        // The background image shows only when nothing matched; 4 is INVISIBLE, which keeps its
        // layout space.
        backImage.setVisibility(results.isEmpty() ? 0 : 4);
        adapter.setData(results);
        ((RecyclerView) watcher.reactionsActivity.findCachedView(ViewIds.recycler)).scrollToPosition(0);
        Activity activity = watcher.reactionsActivity;
        String string = activity.getString(R.string.reactions_results_num, Integer.valueOf(this.searchTask.resultCount.b));
        i_2.a(string, "getString(R.string.reactions_results_num, resNum)");
        // 0 is Toast.LENGTH_SHORT.
        Toast toast = Toast.makeText(activity, string, 0);
        toast.show();
    }

    @Override
    public m a(ReactionsActivity obj) {
        updateUi(obj);
        return m.a;
    }
}
