package august.mendeleev.pro.extensions;

import f.p.d.i_2;

public final class ValidationKt {
    /**
     * Only the first argument is checked against the name "title"; obj is never read.
     */
    public static final void checkTitle(String checkTitle, Object obj) {
        i_2.b(checkTitle, "title");
    }
}
