/*
 * An EditText whose reaction to window focus can be switched off. While windowFocusWait is true,
 * onWindowFocusChanged skips the superclass handling, so the field ignores its window gaining or
 * losing focus until the flag is cleared.
 */
package august.mendeleev.pro.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public final class CAB_EditText extends AppCompatEditText {
    /**
     * The flag starts false, so the field keeps the normal behaviour until the setter is called.
     */
    private boolean windowFocusWait;

    public CAB_EditText(Context context) {
        super(context);
    }

    public CAB_EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CAB_EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Window focus changes are ignored while waiting is enabled
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (!windowFocusWait) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

    public final void setWindowFocusWait(boolean windowFocusWait) {
        this.windowFocusWait = windowFocusWait;
    }
}
