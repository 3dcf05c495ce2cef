/*
 * Lists who viewed a profile, one row per ProfileViewer, showing name, view time and a round
 * avatar. As a ListAdapter it keeps the list itself and diffs each submitted list with
 * ProfileViewerDiffCallback, which is why rows are read with getItem. onCreateViewHolder builds
 * the row binding by hand from item_viewer and throws at once if a required child view is absent.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.ProfileViewer;

import app.ui.binding.ProfileViewerItemBinding;
import androidx.viewbinding.ViewBindings;
import app.prefs.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ProfileViewerAdapter extends ListAdapter<ProfileViewer, RecyclerView.ViewHolder> {

    public static final class ProfileViewerHolder extends RecyclerView.ViewHolder {

        public final ProfileViewerItemBinding binding;

        public ProfileViewerHolder(ProfileViewerItemBinding profileViewerItemBinding) {
            super(profileViewerItemBinding.rootView);
            this.binding = profileViewerItemBinding;
        }
    }

    public ProfileViewerAdapter() {
        super(new ProfileViewerDiffCallback());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProfileViewer viewer = getItem(position);
        ProfileViewerHolder holder1 = (ProfileViewerHolder) holder;
        TextView textView = holder1.binding.name;
        textView.setText(viewer.getName());
        long viewTime = viewer.viewTime();
        String time;
        try {
            // viewTime() is treated as epoch milliseconds and formatted on a 12-hour clock.
            // Upper-casing turns the am/pm marker and month abbreviation into capitals, for
            // example pm to PM, and Locale.ROOT keeps that case mapping independent of the device
            // language.
            String formatted = new SimpleDateFormat("hh:mm aa dd MMM yyyy").format(new Date(viewTime));
            Locale locale = Locale.ROOT;
            time = formatted.toUpperCase(locale);
        } catch (Exception e) {
            e.printStackTrace();
            // Any formatting failure shows this fixed text instead of crashing the bind.
            time = "Invalid time";
        }
        holder1.binding.time.setText(time);

        // circleCrop makes the avatar round. into() replaces any earlier request on the same
        // ImageView, so a recycled holder does not show the previous row's picture.
        RequestManager requestManager = Glide.with(holder1.binding.avatar.getContext());
        String profilepic = viewer.getProfilepic();
        // A null picture goes to Glide unchanged and shows the placeholder. Only non-null paths are resolved first.
        if (profilepic != null) {
            profilepic = AppUtils.resolveMediaPath(profilepic);
        }
        RequestBuilder requestBuilder = requestManager.load(profilepic);
        ((RequestBuilder) requestBuilder.circleCrop().placeholder(R.drawable.ic_placeholder)).into(holder1.binding.avatar);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_viewer, viewGroup, false);
        // id tracks the view being looked up, so the exception below names the first missing one.
        // For example, if the name TextView is absent, id is R.id.name when control falls through.
        int id = R.id.avatar;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.avatar);
        if (imageView != null) {
            RelativeLayout relativeLayout = (RelativeLayout) view;
            id = R.id.name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.name);
            if (textView != null) {
                id = com.inmobi.ads.R.id.time;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, com.inmobi.ads.R.id.time);
                if (textView2 != null) {
                    ProfileViewerItemBinding profileViewerItemBinding = new ProfileViewerItemBinding(relativeLayout, imageView, relativeLayout, textView, textView2);
                    return new ProfileViewerHolder(profileViewerItemBinding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
