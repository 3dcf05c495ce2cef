package glide;

import android.content.Context;

import com.bumptech.glide.g_2;

@Deprecated
public interface ComponentRegistrar {
  /**
   * LibraryGlideModule implements this with an empty default.
   */
  void registerComponents(Context context, com.bumptech.glide.b_2 glide, g_2 registry);
}
