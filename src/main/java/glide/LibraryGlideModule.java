package glide;

import android.content.Context;

import com.bumptech.glide.g_2;

/**
 * Gives registerComponents an empty default so subclasses override only what they need.
 */
public abstract class LibraryGlideModule implements ComponentRegistrar {

    @Override
  public void registerComponents(Context context, com.bumptech.glide.b_2 glide, g_2 registry) {
    // Default empty impl.
  }

}
