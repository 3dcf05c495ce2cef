/*
 * DiffUtil.ItemCallback for ProfileViewer items. Two entries are the same row when their mobile
 * numbers are equal, and two null numbers also match. They are unchanged when the objects
 * themselves are equal.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import biz.obretia.fenvelor.data.response.ProfileViewer;

import java.util.Objects;

public final class ProfileViewerDiffCallback extends DiffUtil.ItemCallback<ProfileViewer> {
    @Override
    public boolean areContentsTheSame(ProfileViewer oldItem, ProfileViewer newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(ProfileViewer oldItem, ProfileViewer newItem) {
        return Objects.equals(oldItem.getMobileNo(), newItem.getMobileNo());
    }
}
