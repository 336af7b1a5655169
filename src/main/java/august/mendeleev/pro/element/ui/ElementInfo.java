/*
 * Holds the data for one entry: a title resource, text to copy, an action id, a mutable favData
 * string, a mutable removing flag and the entry's view. It behaves as a value type, with equals,
 * hashCode and toString covering all six fields.
 */
package august.mendeleev.pro.element.ui;

import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ElementInfo {
    private final int actionId;
    private final String copyText;
    private String favData;
    private View itemView;
    /**
     * removing and favData can change after construction, and both feed equals and hashCode, so an
     * instance used as a hash key or set member can no longer be found once either changes.
     */
    private boolean removing;
    private final int titleRes;

    public ElementInfo(int titleRes, String copyText, int actionId, String favData, boolean removing, View itemView) {
        Intrinsics.checkNotNullParameter(copyText, "copyText");
        Intrinsics.checkNotNullParameter(favData, "favData");
        Intrinsics.checkNotNullParameter(itemView, "itemView");

        this.titleRes = titleRes;
        this.copyText = copyText;
        this.actionId = actionId;
        this.favData = favData;
        this.removing = removing;
        this.itemView = itemView;
    }

    /**
     * Default-argument bridge: bit 16 of mask, which stands for the fifth parameter, sets removing
     * to false regardless of the value passed.
     */
    public ElementInfo(int titleRes, String copyText, int actionId, String favData, boolean removing, View itemView, int mask, DefaultConstructorMarker marker) {
        this(titleRes, copyText, actionId, favData, (mask & 16) != 0 ? false : removing, itemView);
    }

    public final String getCopyText() {
        return this.copyText;
    }

    public final int getActionId() {
        return this.actionId;
    }

    public final boolean isRemoving() {
        return this.removing;
    }

    public final void setRemoving(boolean removing) {
        this.removing = removing;
    }

    public final String getFavData() {
        return this.favData;
    }

    public final void setFavData(String favData) {
        Intrinsics.checkNotNullParameter(favData, "<set-?>");
        this.favData = favData;
    }

    public final View getItemView() {
        return this.itemView;
    }

    /**
     * Identity short-circuits; otherwise every field must match, with itemView compared by its own
     * equals.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ElementInfo) && this.titleRes == ((ElementInfo) obj).titleRes && Intrinsics.areEqual(this.copyText, ((ElementInfo) obj).copyText) && this.actionId == ((ElementInfo) obj).actionId && Intrinsics.areEqual(this.favData, ((ElementInfo) obj).favData) && this.removing == ((ElementInfo) obj).removing && Intrinsics.areEqual(this.itemView, ((ElementInfo) obj).itemView);
        }
        return true;
    }

    /**
     * Folds titleRes, copyText, actionId, favData, removing (as 1 or 0) and itemView in that
     * order, multiplying the running value by 31 between fields, which matches the field set used
     * by equals.
     */
    public int hashCode() {
        int titleAndCopyHash = ((Integer.hashCode(this.titleRes) * 31) + (this.copyText != null ? this.copyText.hashCode() : 0)) * 31;
        int actionIdHash = (titleAndCopyHash + Integer.hashCode(this.actionId)) * 31;
        String favData = this.favData;
        int viewHash = 0;
        int favDataHash = (actionIdHash + (favData != null ? favData.hashCode() : 0)) * 31;
        int removingValue = this.removing ? 1 : 0;
        int removingHash = (favDataHash + removingValue) * 31;
        View view = this.itemView;
        if (view != null) {
            viewHash = view.hashCode();
        }
        return removingHash + viewHash;
    }

    public String toString() {
        return "ElInfoDataClass(titleRes=" + this.titleRes + ", copyText=" + this.copyText + ", actionId=" + this.actionId + ", favData=" + this.favData + ", isRemoving=" + this.removing + ", itemView=" + this.itemView + ")";
    }
}
