/*
 * Abstract ComponentRegistrar whose registerComponents does nothing, so subclasses override it
 * only when they add components.
 */
package glide;

import android.content.Context;

import com.bumptech.glide.Registry;

public abstract class LibraryGlideModule implements ComponentRegistrar {

    @Override
  public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
    // Default empty impl.
  }

}
