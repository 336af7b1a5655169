package august.mendeleev.pro.extensions;

import kotlin.jvm.internal.Intrinsics;

public final class ValidationKt {
    /**
     * Only the first argument is checked against the name "title"; value is never read.
     */
    public static final void checkTitle(String title, Object value) {
        Intrinsics.checkParameterIsNotNull(title, "title");
    }
}
