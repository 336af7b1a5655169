package august.mendeleev.pro.adapters;

import android.database.DataSetObserver;

import com.baas.tg343.R;
import com.sababado.circularview.c_2;
import com.sababado.circularview.f_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter whose item count is fixed at construction and never changes.
 */
public final class ElectronAdapter extends f_2 {
    private final int count;

    public ElectronAdapter(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver myObservable) {
    }

    /**
     * Every marker gets the same two calls, whatever its position.
     */
    @Override
    public void a(int position, c_2 marker) {
        Intrinsics.checkNotNullParameter(marker, "marker");

        marker.b(R.drawable.electron);
        marker.a( true);
    }
}
