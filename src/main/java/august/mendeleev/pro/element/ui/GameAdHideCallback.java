package august.mendeleev.pro.element.ui;

final class GameAdHideCallback extends f.p.d.j_2 implements f.p.c.a_2<f.m> {
    final f.p.c.l action;

    GameAdHideCallback(f.p.c.l action) {
        super(0);
        this.action = action;
    }

    @Override
    public f.m a() {
        invokeWithFalse();
        return f.m.a;
    }

    /**
     * Runs on a close button click and always passes false.
     */
    public final void invokeWithFalse() {
        this.action.a(false);
    }
}
