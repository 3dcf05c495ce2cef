/*
 * Deprecated contract for adding components to a Glide Registry, given a Context.
 */
package glide;

import android.content.Context;

import com.bumptech.glide.Registry;

@Deprecated
public interface ComponentRegistrar {
  void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry);
}
