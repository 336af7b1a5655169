/*
 * Feeds a CircularView a fixed number of markers, set once in the constructor; every marker,
 * whatever its position, shows the electron drawable scaled to fit the circle.
 */
package august.mendeleev.pro.adapters;

import android.database.DataSetObserver;

import com.baas.tg343.R;
import com.sababado.circularview.CircularViewAdapter;
import com.sababado.circularview.Marker;

import kotlin.jvm.internal.Intrinsics;

public final class ElectronAdapter extends CircularViewAdapter {
    private final int count;

    public ElectronAdapter(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    /**
     * Left empty, so unregistering an observer here has no effect.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void setupMarker(int position, Marker marker) {
        Intrinsics.checkNotNullParameter(marker, "marker");

        marker.setSrc(R.drawable.electron);
        marker.setFitToCircle( true);
    }
}
