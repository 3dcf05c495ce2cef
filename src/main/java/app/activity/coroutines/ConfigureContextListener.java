/*
 * Context-available callback registered by the ConfigureActivityBase constructor. When the
 * activity's context appears, it calls inject, which performs the one-time dependency injection.
 */
package app.activity.coroutines;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public class ConfigureContextListener implements OnContextAvailableListener {
   public final ConfigureActivityBase owner;

   public ConfigureContextListener(ConfigureActivityBase owner) {
      this.owner = owner;
   }

   @Override
   public void onContextAvailable(Context context) {
      this.owner.inject();
   }
}
