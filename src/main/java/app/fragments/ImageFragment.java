/*
 * Shows one image from either a file path or a drawable resource given in the arguments, loaded by
 * Glide with center cropping and a custom transition. Each factory method stores one of the two
 * keys; onCreate reads both back and onViewCreated loads whichever is present into the bound image
 * view.
 */
package app.fragments;

import android.os.Bundle;
import android.view.View;

import biz.obretia.fenvelor.R;

import com.bumptech.glide.RequestBuilder;

import app.prefs.DrawableTransitionFactory;
import app.ui.binding.ImageOnlyBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ImageFragment extends ImageFragmentBase {
  public Map<Integer, View> cachedViews = new LinkedHashMap<>();

  public ImageOnlyBinding binding;

  public String imagePath;

  public Integer imageRes;

  public ImageFragment() {
    super(R.layout.fragment_image_ctune);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    cachedViews.clear();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null) {
      imagePath = arguments.getString("IMAGE_PATH");
      // Bundle.getInt returns 0 when the key is absent, so a fragment built from a path ends up
      // with imageRes 0 rather than null.
      imageRes = arguments.getInt("IMAGE_RES");
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    binding = ImageOnlyBinding.bind(view);
    // Null when there are no arguments or no IMAGE_PATH key; binding was assigned just above, so
    // it is non-null here.
    if (imagePath != null) {
      ((RequestBuilder) com.bumptech.glide.Glide.with(this).load(imagePath).centerCrop()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(new DrawableTransitionFactory()))
          .into(binding.image);
    }
    // Treats null and 0 alike as no resource; for example, path-only arguments give imageRes 0 and
    // skip this load.
    if ((imageRes != null ? imageRes : 0) != 0) {
      RequestBuilder load = ((RequestBuilder) com.bumptech.glide.Glide.with(this).load(imageRes).centerCrop()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(new DrawableTransitionFactory()));
      ImageOnlyBinding binding2 = binding;
      if (binding2 != null) {
        load.into(binding2.image);
      } else { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
    }
  }

    /**
     * Stores only IMAGE_PATH; a null path fails the Kotlin not-null check before any fragment is
     * built.
     */
    public static final ImageFragment newInstanceFromPath(String path) { Intrinsics.checkNotNullParameter(path, "path"); ImageFragment fragment = new ImageFragment(); Bundle bundle = new Bundle(); bundle.putString("IMAGE_PATH", path); fragment.setArguments(bundle); return fragment; }
    /** The form Kotlin callers use for a file path. */
    public static final ImageFragment newInstance(String path) { return newInstanceFromPath(path); }
    /**
     * Stores only IMAGE_RES; passing 0 means onViewCreated loads nothing.
     */
    public static final ImageFragment newInstanceFromResource(int i) { ImageFragment fragment = new ImageFragment(); Bundle bundle = new Bundle(); bundle.putInt("IMAGE_RES", i); fragment.setArguments(bundle); return fragment; }

}
