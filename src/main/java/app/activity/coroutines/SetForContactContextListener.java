/*
 * Context-available callback registered by the SetForContactActivityBase constructor. When the
 * activity's context appears, it calls inject, which performs the one-time dependency injection.
 */
package app.activity.coroutines;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public class SetForContactContextListener implements OnContextAvailableListener {
   public final SetForContactActivityBase owner;

   public SetForContactContextListener(SetForContactActivityBase owner) {
      this.owner = owner;
   }

   @Override
   public void onContextAvailable(Context context) {
      this.owner.inject();
   }
}
