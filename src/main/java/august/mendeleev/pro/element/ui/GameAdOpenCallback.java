package august.mendeleev.pro.element.ui;

final class GameAdOpenCallback implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final kotlin.jvm.functions.Function1 action;

    GameAdOpenCallback(kotlin.jvm.functions.Function1 action) {
        this.action = action;
    }

    @Override
    public kotlin.Unit invoke() {
        invokeWithTrue();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Runs on a click of the go-to-Play button and always passes true.
     */
    public final void invokeWithTrue() {
        this.action.invoke(true);
    }
}
