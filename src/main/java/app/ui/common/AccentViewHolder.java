/*
 * Shows one accent colour as a tinted, clickable image in a list item. FACTORY inflates the item
 * layout, wraps it in a FrameImageBinding and builds the holder. bind colours and labels the image
 * from the item's index and attaches a kind 0 ClickHandler that hands the item to the listener's
 * onAccentClick. setSelected switches the checked look.
 */
package app.ui.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppUtils;
import app.ui.binding.FrameImageBinding;
import ui.widgets.ItemViewHolder;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

public final class AccentViewHolder extends ItemViewHolder<ItemKind, AdapterState.Listener> {
    public final FrameImageBinding binding;
    public static final AccentViewHolder Companion = null;
    public static final ItemViewHolder.ViewHolderFactory<AccentViewHolder> FACTORY = new ItemViewHolder.ViewHolderFactory() {

        @Override
        public RecyclerView.ViewHolder create(Context context) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // The layout is inflated with no parent, so its root must be the FrameLayout that the
            // cast below expects.
            View view = layoutInflater.inflate(R.layout.item_accent, null, false);
            ImageView imageView = ViewBindings.findChildViewById(view, R.id.accent);
            // A layout without the accent child fails at once, with the resource name in the
            // message, rather than building a binding that holds null.
            if (imageView == null) {
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.accent));
                throw new NullPointerException(message);
            }
            FrameLayout rootView = (FrameLayout) view;
            FrameImageBinding binding = new FrameImageBinding(rootView, imageView);
            return new AccentViewHolder(binding);
        }
    };

    public AccentViewHolder(FrameImageBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }

    public void bind(ItemKind item, AdapterState.Listener listener) {
        // Every bind starts unchecked, because a recycled holder may still carry the disabled,
        // filtered state of an earlier item.
        this.setSelected(false);
        ImageView imageView = this.binding.imageView;
        Context context = imageView.getContext();
        // One index picks both the colour and the label resource, so colors and labels must share
        // order and length.
        ColorStateList colorStateList = ColorStateList.valueOf(AppUtils.getColorSafe(context, ItemKind.colors[item.getIndex()]));
        imageView.setBackgroundTintList(colorStateList);
        imageView.setContentDescription(imageView.getContext().getString(ItemKind.labels[item.getIndex()]));
        TooltipCompat.setTooltipText(imageView, imageView.getContentDescription());
        imageView.setOnClickListener(new ClickHandler(listener, item, 0));
    }

    /**
     * Checked disables the image so it ignores clicks, and SRC_IN repaints the drawable in
     * colorSurface. Unchecked uses transparent, which with SRC_IN hides the drawable so only the
     * accent background tint shows.
     */
    public final void setSelected(boolean isChecked) {
        ImageView imageView = this.binding.imageView;
        imageView.setEnabled(isChecked ^ true);
        int tint;
        if (isChecked) {
            Context context = imageView.getContext();
            tint = AppUtils.resolveThemeAttribute(context, R.attr.colorSurface);
        } else {
            Context context = imageView.getContext();
            tint = AppUtils.getColorSafe(context, android.R.color.transparent);
        }
        imageView.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
    }
}
