/*
 * Timer callback that runs on the Timer's own thread and starts the next slideshow step by
 * launching a SlideshowCoroutine on the activity's lifecycleScope, whose dispatcher runs it on the
 * main thread.
 */
package app.activity.coroutines;

import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;

import java.util.TimerTask;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SlideshowTimerTask extends TimerTask {
   public final ConfigureObretia activity;

   public SlideshowTimerTask(ConfigureObretia activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SlideshowCoroutine(this.activity, null));
   }
}
