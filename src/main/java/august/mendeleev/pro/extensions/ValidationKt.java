package august.mendeleev.pro.extensions;

import kotlin.jvm.internal.Intrinsics;

public final class ValidationKt {
    /**
     * Only the first argument is checked against the name "title"; obj is never read.
     */
    public static final void checkTitle(String checkTitle, Object obj) {
        Intrinsics.checkParameterIsNotNull(checkTitle, "title");
    }
}
