/*
 * Adapts a one-argument action to a no-argument click callback that always calls it with false;
 * GameAd uses it for the close button.
 */
package august.mendeleev.pro.element.ui;

final class GameAdHideCallback implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final kotlin.jvm.functions.Function1 action;

    GameAdHideCallback(kotlin.jvm.functions.Function1 action) {
        this.action = action;
    }

    @Override
    public kotlin.Unit invoke() {
        invokeWithFalse();
        return kotlin.Unit.INSTANCE;
    }

    public final void invokeWithFalse() {
        this.action.invoke(false);
    }
}
