/*
 * Fragment that loads one ctune image into the bound ImageView with Glide. onCreate copies the
 * path and resource id from the arguments, and onViewCreated picks the source. The sentinel path
 * "DEFAULT_WALLPAPER" loads the device wallpaper or a random bundled drawable, any other path is
 * loaded as given, and a nonzero resource id is loaded last into the same view.
 */
package ui.fragments;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biz.obretia.fenvelor.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.ui.binding.ImageOnlyBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import app.prefs.AppUtils;

import kotlin.collections.CollectionsKt;

import app.prefs.AppLogger;

import kotlin.random.Random;

/**
 * Shows a ctune image: a file path, the device wallpaper or a drawable resource.
 */
public final class ImageCtuneFragment extends ComponentFragment {
    @Nullable
    public String imagePath;

    @Nullable
    public Integer imageRes;

    @Nullable
    public ImageOnlyBinding binding;

    public Map<Integer,View> viewCache = new LinkedHashMap<>();

    public ImageCtuneFragment() {
        super(R.layout.fragment_image_ctune);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.imagePath = args.getString("IMAGE_PATH");
            // Bundle.getInt yields 0 for a missing key, so when arguments are present imageRes is
            // never null, and 0 means no resource.
            this.imageRes = args.getInt("IMAGE_RES");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        binding = ImageOnlyBinding.bind(view);

        String imagePath2 = imagePath;
        if (imagePath2 != null) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(imagePath2, "DEFAULT_WALLPAPER")) {
                RequestManager withListener = Glide.with(this);
                Context requireContext = requireContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                AppLogger logger = AppUtils.logger;
                Drawable wallpaper = null;
                try {
                    // Any exception here is swallowed and leaves wallpaper null, which sends the
                    // load to a random id from AppUtils.blobDrawableIds.
                    wallpaper = WallpaperManager.getInstance(requireContext).getDrawable();
                } catch (Exception e) {}
                // Falls back to a random bundled drawable when the wallpaper can't be read.
                Object source = wallpaper == null
                        ? CollectionsKt.random(AppUtils.blobDrawableIds, Random.Default)
                        : wallpaper;
                ((RequestBuilder) withListener.asDrawable().load(source).centerCrop()).into((ImageView) binding.image);
            } else {
                ((RequestBuilder) Glide.with(this).load(this.imagePath).centerCrop())
                        .into((ImageView) binding.image);
            }
        }

        Integer imageRes2 = this.imageRes;
        // Runs after the path branch and targets the same ImageView, so Glide replaces the earlier
        // request. With path "/a.jpg" and imageRes 5, the resource is what ends up shown.
        if (imageRes2 != null && imageRes2 != 0) {
            ((RequestBuilder) Glide.with(this).load(this.imageRes).centerCrop())
                    .into((ImageView) binding.image);
        }
    }
}
