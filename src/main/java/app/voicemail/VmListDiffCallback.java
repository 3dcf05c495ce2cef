/*
 * Tells DiffUtil how the VoicemailAdapter's current items differ from a new list, so that only
 * changed rows are rebound. Two items count as the same by plain equality. Their contents count as
 * unchanged only when both are VMList entries with equal time, and any other item type is always
 * reported as changed.
 */
package app.voicemail;

import androidx.recyclerview.widget.DiffUtil;

import biz.obretia.fenvelor.data.othermodel.VMList;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class VmListDiffCallback extends DiffUtil.Callback {
    public final List<Object> newList;
    public final VoicemailAdapter oldAdapter;

    public VmListDiffCallback(VoicemailAdapter adapter, List<? extends Object> newList) {
        this.oldAdapter = adapter;
        this.newList = (List<Object>) newList;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(oldAdapter.getItems().get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldAdapter.getItems().get(oldItemPosition) instanceof VMList &&
                newList.get(newItemPosition) instanceof VMList) {

            VMList oldItem = (VMList) oldAdapter.getItems().get(oldItemPosition);
            VMList newItem = (VMList) newList.get(newItemPosition);
            // Only the time field is compared, so a VMList whose other fields change but whose
            // time stays equal is not rebound.
            return Intrinsics.areEqual(oldItem.getTime(), newItem.getTime());
        }

        return false;
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        // The old size and items are read live from the adapter, so the diff must be computed
        // before the adapter's items are replaced.
        return oldAdapter.getItems().size();
    }
}
