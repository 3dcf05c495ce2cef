package app.activity.coroutines;

import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;

import java.util.TimerTask;

/**
 * Runs on the Timer's own thread and does no view work itself. Each run passes a new
 * SlideshowCoroutine on.
 */
public final class SlideshowTimerTask extends TimerTask {
   public final ConfigureObretia activity;

   public SlideshowTimerTask(ConfigureObretia activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      b0.a_2.b(g.d_2.c(this.activity), null, 0, new SlideshowCoroutine(this.activity, null), 3, null);
   }
}
