package august.mendeleev.pro.calculators.reactions;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;

import august.mendeleev.pro.ViewIds;
import august.mendeleev.pro.adapters.ReactionAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.jetbrains.anko.AsyncKt;

/**
 * Ввод символа в поисковую строку
 * Input of the symbol in the search bar
 */
public final class SearchTextWatcher implements TextWatcher {
    final ReactionsActivity reactionsActivity;
    final ReactionAdapter adapter;

    public SearchTextWatcher(ReactionsActivity reactionsActivity, ReactionAdapter adapter) {
        this.reactionsActivity = reactionsActivity;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String string = "";

        ImageButton clearBtn = (ImageButton) reactionsActivity.findCachedView(ViewIds.clearBtn);
        Intrinsics.checkExpressionValueIsNotNull(clearBtn, "clearBtn");
        if (editable != null) {
            // The clear button shows only while there is text: 0 is View.VISIBLE and 8 is
            // View.GONE.
            clearBtn.setVisibility(editable.length() == 0 ? 8 : 0);
            try {
                string = String.valueOf(StringsKt.last(editable));
            } catch (Exception e) {
                // keep the empty string when the text cannot be read
            }
            EditText inputEd = (EditText) reactionsActivity.findCachedView(ViewIds.inputEd);
            Intrinsics.checkExpressionValueIsNotNull(inputEd, "inputEd");
            // 4096 is TYPE_TEXT_FLAG_CAP_CHARACTERS and 8192 is TYPE_TEXT_FLAG_CAP_WORDS; the
            // choice follows the pattern test on the current text.
            inputEd.setInputType(new Regex("[a-z\\dHOPSKWV()+= ]").matches(string) ? 4096 : 8192);
            // Taken before the search is handed off, so fullOperationTime in SearchTask covers the
            // whole search.
            long currentTimeMillis = System.currentTimeMillis();
            // Only a text that is exactly "[" or "]" syncs scopeState and turns the brackets
            // button; brackets inside longer text leave both alone.
            if (Intrinsics.areEqual((Object) string, (Object) "[")) {
                reactionsActivity.scopeState = 1;
                ImageButton scopesButton = (ImageButton) reactionsActivity.findCachedView(ViewIds.scopesBtn);
                Intrinsics.checkExpressionValueIsNotNull(scopesButton, "scopesBtn");
                reactionsActivity.animateRotation(scopesButton, 180);
            }
            if (Intrinsics.areEqual((Object) string, (Object) "]")) {
                reactionsActivity.scopeState = 0;
                ImageButton scopesButton2 = (ImageButton) reactionsActivity.findCachedView(ViewIds.scopesBtn);
                Intrinsics.checkExpressionValueIsNotNull(scopesButton2, "scopesBtn");
                reactionsActivity.animateRotation(scopesButton2, -180);
            }
            // A fresh counter for each change, filled by SearchTask and shown in the results
            // toast.
            Ref.IntRef resultCount = new Ref.IntRef();
            resultCount.element = 0;
            AsyncKt.doAsync(this.reactionsActivity, null, new SearchTask(editable, resultCount, currentTimeMillis, this));
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
