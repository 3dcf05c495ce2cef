package app.activity.coroutines;

import android.content.Context;

/**
 * Registered in ConfigureActivityBase's constructor. It forwards the context-available callback to
 * owner.inject().
 */
public class ConfigureContextListener implements e.b_2 {
   public final ConfigureActivityBase owner;

   public ConfigureContextListener(ConfigureActivityBase owner) {
      this.owner = owner;
   }

   @Override
   public void onContextAvailable(Context context) {
      this.owner.inject();
   }
}
