package august.mendeleev.pro.element.ui;

final class GameAdShowCallback extends f.p.d.j_2 implements f.p.c.a_2<f.m> {
    final f.p.c.l action;

    GameAdShowCallback(f.p.c.l action) {
        super(0);
        this.action = action;
    }

    @Override
    public f.m a() {
        invokeWithTrue();
        return f.m.a;
    }

    /**
     * Runs on a click of the other button and always passes true.
     */
    public final void invokeWithTrue() {
        this.action.a(true);
    }
}
