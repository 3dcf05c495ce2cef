/*
 * Shows one frame of the ConfigureObretia slideshow and schedules the next one. It loads the
 * shortcutIcons entry at index pendingRequestCode into the slideshow image with Glide, then
 * advances the index. It then starts a new Timer whose SlideshowTimerTask, 2500 ms later, launches
 * a fresh SlideshowCoroutine on the activity's lifecycle scope. The index and the timer live on
 * the activity and are shared by every step.
 */
package app.activity.coroutines;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.prefs.DrawableTransitionFactory;
import databinding.ConfigureCtunesBinding;

import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;

import java.util.Timer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
   c = "biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia$initTimer$1$run$1",
   f = "ConfigureObretia.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SlideshowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ConfigureObretia activity;

   public SlideshowCoroutine(ConfigureObretia optActivity, Continuation<? super SlideshowCoroutine> continuation) {
      super(2, (Continuation)continuation);
      this.activity = optActivity;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each invoke builds a new instance through create and runs it at once; invokeSuspend calls
      // no suspending function, so it completes within that single call.
      return ((SlideshowCoroutine)(Continuation)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed resume result is rethrown before any work is done.
      ResultKt.throwOnFailure(result);
      // An empty icon list makes get(0) throw. The catch prints the exception, and because no
      // timer is scheduled, the slideshow stops.
      try {

            // Wraps the index before use: with 3 icons, an index of 3 becomes 0, so the slideshow
            // loops.
            if (this.activity.shortcutIcons.size() <= this.activity.pendingRequestCode) {
               this.activity.pendingRequestCode = 0;
            }

            RequestBuilder<Drawable> requestBuilder = Glide.with(this.activity).load(this.activity.shortcutIcons.get(this.activity.pendingRequestCode)).transition(DrawableTransitionOptions.with(new DrawableTransitionFactory()));
            ConfigureCtunesBinding binding = this.activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            requestBuilder.into(binding.slideshowImage);

            ConfigureObretia current = this.activity;
            // The index advances only after the load has been started, so the next step shows the
            // following icon.
            ++current.pendingRequestCode;
            (current.hideTimer = new Timer()).schedule(new SlideshowTimerTask(current), 2500L);
         } catch (Exception e) {
            e.printStackTrace();
         }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      SlideshowCoroutine coroutine = new SlideshowCoroutine(this.activity, (Continuation)continuation);
      return (Continuation)coroutine;
   }
}
