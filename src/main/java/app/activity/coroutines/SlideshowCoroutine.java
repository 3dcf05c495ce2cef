package app.activity.coroutines;

import android.graphics.drawable.Drawable;

import app.prefs.DrawableTransitionFactory;
import app.ui.binding.ConfigureObretiaBinding;

import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;

import java.util.Timer;

@cj.e_2(
   c = "biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia$initTimer$1$run$1",
   f = "ConfigureObretia.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SlideshowCoroutine extends cj.i_2 implements ij.p_2 {
   public final ConfigureObretia activity;

   public SlideshowCoroutine(ConfigureObretia optActivity, aj.d_2<? super SlideshowCoroutine> continuation) {
      super(2, (aj.d_2)continuation);
      this.activity = optActivity;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((SlideshowCoroutine)this.create(scope, (aj.d_2)continuation)).invokeSuspend(yi.n_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ac.a_2.x(result);
      try {

            // The index wraps before use, so it stays valid if the list shrank. With 3 icons the
            // images shown are 0, 1, 2, 0, and so on.
            if (this.activity.shortcutIcons.size() <= this.activity.pendingRequestCode) {
               this.activity.pendingRequestCode = 0;
            }

            // With an empty shortcutIcons list, get(0) throws even after wrapping.
            com.bumptech.glide.h_2<Drawable> requestBuilder = com.bumptech.glide.b_2.g(this.activity).k(this.activity.shortcutIcons.get(this.activity.pendingRequestCode)).K(q6.d_2.c(new DrawableTransitionFactory()));
            ConfigureObretiaBinding binding = this.activity.binding;
            if (binding == null) {
               g6.b_2.w("binding");
               throw null;
            }

            requestBuilder.G(binding.slideshowImage);

            ConfigureObretia current = this.activity;
            // The next Timer is scheduled only after the image load succeeds. Any exception above
            // skips this, and the slideshow then stops for good.
            ++current.pendingRequestCode;
            (current.hideTimer = new Timer()).schedule(new SlideshowTimerTask(current), 2500L);
         } catch (Exception e) {
            e.printStackTrace();
         }

      return yi.n_2.a;
   }

   @Override
   public final aj.d_2<yi.n_2> create(Object value, aj.d_2<?> continuation) {
      // A fresh instance is made per run, so no state carries between steps except the fields on
      // activity.
      SlideshowCoroutine coroutine = new SlideshowCoroutine(this.activity, (aj.d_2)continuation);
      return (aj.d_2)coroutine;
   }
}
