/*
 * Base module that takes both module contracts, with an empty configure so subclasses override
 * only what they use.
 */
package glide;

import android.content.Context;

public abstract class AppGlideModule extends LibraryGlideModule implements LegacyGlideModule {

    @Override
  public void configure(Context context, com.bumptech.glide.GlideBuilder glide) {
    // Default empty impl.
  }

}
