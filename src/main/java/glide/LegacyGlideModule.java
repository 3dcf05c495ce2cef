/*
 * Deprecated hook through which a module adjusts a GlideBuilder given a Context.
 */
package glide;

import android.content.Context;

@Deprecated
public interface LegacyGlideModule {
  void configure(Context context, com.bumptech.glide.GlideBuilder glide);
}
