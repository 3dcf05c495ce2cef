/*
 * Bridges a Glide bitmap load to a suspended coroutine. The coroutine resumes with the loaded
 * bitmap or, if the load fails or is cleared, with the service's fallback notification icon for
 * the same notification. Passing Integer.MIN_VALUE for both sizes asks Glide for the image at its
 * original size.
 */
package app.notification.service;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import biz.obretia.fenvelor.data.response.notification.Notification;
import biz.obretia.fenvelor.services.MyFirebaseMessagingService;

import kotlinx.coroutines.CancellableContinuation;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public final class NotificationImageTarget extends CustomTarget<Bitmap> {
  public final CancellableContinuation<Bitmap> continuation;

  public final MyFirebaseMessagingService service;

  public final Notification notification;

  public NotificationImageTarget(CancellableContinuation<? super Bitmap> continuation,
      MyFirebaseMessagingService service, Notification notification) {
    super(Integer.MIN_VALUE, Integer.MIN_VALUE);
    this.continuation = (CancellableContinuation<Bitmap>) continuation;
    this.service = service;
    this.notification = notification;
  }

  @Override
  public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
    Bitmap bitmap = (Bitmap) resource;
    // Checking isActive skips resuming a coroutine that was cancelled or already resumed, such as
    // when a clear follows a successful load.
    if (continuation.isActive()) {
      continuation.resumeWith(bitmap);
    }
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    if (continuation.isActive()) {
      continuation.resumeWith(service.loadNotificationIcon(notification));
    }
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
    if (continuation.isActive()) {
      continuation.resumeWith(service.loadNotificationIcon(notification));
    }
  }
}
