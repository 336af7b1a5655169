package august.mendeleev.pro.element.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baas.tg343.R;


final class GameAdFactory implements kotlin.jvm.functions.Function2<ViewGroup, Boolean, GameAd.GameAdHolder> {
    public static final GameAdFactory INSTANCE = new GameAdFactory();

    GameAdFactory() {
    }

    /**
     * Inflating with parent but without attaching gives the root view layout params from parent,
     * so getLayoutParams is not null here. When collapse is true the height is set to 0, which
     * collapses the row.
     */
    public final GameAd.GameAdHolder create(ViewGroup parent, boolean collapse) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_game, parent, false);
        if (collapse) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = 0;
            view.setLayoutParams(lp);
        }
        return new GameAd.GameAdHolder(view);
    }

    @Override
    public GameAd.GameAdHolder invoke(ViewGroup parent, Boolean collapse) {
        return create(parent, collapse.booleanValue());
    }
}
