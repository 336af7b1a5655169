package august.mendeleev.pro.calculators.reactions;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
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
    public void afterTextChanged(Editable s) {
        String lastChar = "";

        ImageButton clearBtn = (ImageButton) reactionsActivity.findCachedView(ViewIds.clearBtn);
        Intrinsics.checkExpressionValueIsNotNull(clearBtn, "clearBtn");
        if (s != null) {
            // The clear button shows only while there is text.
            clearBtn.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            try {
                lastChar = String.valueOf(StringsKt.last(s));
            } catch (Exception e) {
                // keep the empty string when the text cannot be read
            }
            EditText inputEd = (EditText) reactionsActivity.findCachedView(ViewIds.inputEd);
            Intrinsics.checkExpressionValueIsNotNull(inputEd, "inputEd");
            // The choice between capital characters and capital words follows the pattern test on
            // the last character.
            inputEd.setInputType(new Regex("[a-z\\dHOPSKWV()+= ]").matches(lastChar) ? InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS : InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            // Taken before the search is handed off, so fullOperationTime in SearchTask covers the
            // whole search.
            long startTime = System.currentTimeMillis();
            // Only a last character of "[" or "]" syncs scopeState and turns the brackets button;
            // brackets earlier in the text leave both alone.
            if (Intrinsics.areEqual(lastChar, "[")) {
                reactionsActivity.scopeState = 1;
                ImageButton scopesButton = (ImageButton) reactionsActivity.findCachedView(ViewIds.scopesBtn);
                Intrinsics.checkExpressionValueIsNotNull(scopesButton, "scopesBtn");
                reactionsActivity.animateRotation(scopesButton, 180);
            }
            if (Intrinsics.areEqual(lastChar, "]")) {
                reactionsActivity.scopeState = 0;
                ImageButton scopesButton = (ImageButton) reactionsActivity.findCachedView(ViewIds.scopesBtn);
                Intrinsics.checkExpressionValueIsNotNull(scopesButton, "scopesBtn");
                reactionsActivity.animateRotation(scopesButton, -180);
            }
            // A fresh counter for each change, filled by SearchTask and shown in the results
            // toast.
            Ref.IntRef resultCount = new Ref.IntRef();
            resultCount.element = 0;
            AsyncKt.doAsync(this.reactionsActivity, null, new SearchTask(s, resultCount, startTime, this));
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
