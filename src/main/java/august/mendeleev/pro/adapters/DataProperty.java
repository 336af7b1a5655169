/*
 * Keeps the reaction list behind a property delegate and, after each assignment, diffs the
 * previous list against the new one and replays the resulting inserts, removals and moves on the
 * owning adapter.
 */
package august.mendeleev.pro.adapters;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * Holds the reaction list of a {@link ReactionAdapter} and dispatches a diff to it on every change.
 */
public final class DataProperty extends ObservableProperty {
    final Object rawData;
    final ReactionAdapter adapter;

    public DataProperty(Object rawData, Object initialValue, ReactionAdapter adapter) {
        super(initialValue);
        this.rawData = rawData;
        this.adapter = adapter;
    }

    @Override
    protected void afterChange(KProperty property, Object oldValue, Object newValue) {
        ArrayList newList = (ArrayList) newValue;
        ArrayList oldList = (ArrayList) oldValue;
        // calculateDiff runs on the calling thread, and both values must be ArrayLists or the
        // casts above throw.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ReactionAdapter.DiffCallback(oldList, newList));
        diff.dispatchUpdatesTo(this.adapter);
    }

}
