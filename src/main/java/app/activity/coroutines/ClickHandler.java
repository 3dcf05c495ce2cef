/*
 * Dispatches clicks from one listener type: kind picks the behaviour and decides how target and
 * holder are cast, so a mismatched pair only fails with ClassCastException when the view is
 * clicked. Kinds 1 to 8 pair a list adapter with one of its view holders. They look up the item at
 * the holder's current binding adapter position and hand it to a callback held by the adapter.
 * Kind 0 pairs a screen binding with ConfigureObretia, and every other kind pairs a
 * CallerIDDetails fragment with a caller record. No state is kept beyond the three final fields.
 */
package app.activity.coroutines;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.prefs.AppUtils;
import app.ui.binding.ConfigureObretiaBinding;
import app.ui.adapter.BlockedContactAdapter;
import app.ui.adapter.ObretiaAdapter;
import app.ui.adapter.ContactSearchAdapter;
import app.ui.adapter.FullscreenObretiaAdapter;
import app.ui.adapter.NotificationAdapter;
import app.ui.adapter.UsersAdapter;
import app.dialer.SearchResultsAdapter;
import app.voicemail.VoicemailMessagesAdapter;

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact;
import biz.obretia.fenvelor.data.response.notification.Notification;
import biz.obretia.fenvelor.data.response.sync.Blockcontacts;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.data.response.sync.Userctunes;
import biz.obretia.fenvelor.data.response.sync.VoiceMessage;
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class ClickHandler implements View.OnClickListener {
   /**
    * Selects the branch in onClick; values 0 to 8 are handled explicitly and any other value falls
    * to the SMS branch.
    */
   public final int kind;
    /**
     * Both are untyped and their meaning depends on kind: for example adapter and view holder for
     * kind 1, fragment and caller record for the default branch.
     */
    public final Object target, holder;

   public ClickHandler(Object target, Object holder, int kind) {
      this.kind = kind;
       this.target = target;
       this.holder = holder;
   }

   @Override
   public final void onClick(View view){
      switch (this.kind) {
         case 0: {
            ConfigureObretiaBinding binding = (ConfigureObretiaBinding) this.target;
            ConfigureObretia optActivity = (ConfigureObretia) this.holder;

            int initialIndex = ConfigureObretia.initialIndex;
            Intrinsics.checkNotNullParameter(binding, "$this_run");
            Intrinsics.checkNotNullParameter(optActivity, "this$0");

            View obretiaOptions = binding.obretiaOptions;
            Intrinsics.checkNotNullExpressionValue(obretiaOptions, "obretiaOptions");
            // Visibility 0 is View.VISIBLE, so hasOpts is true while the options panel is shown.
            boolean hasOpts = obretiaOptions.getVisibility() == 0;

            // Any exception thrown by toggleOptionsReveal is discarded here instead of escaping
            // the click.
            try {
               if (hasOpts) {
                   optActivity.toggleOptionsReveal();
               } else {
                   optActivity.toggleOptionsReveal();
               }
            } catch (Exception ignored) { }
            return;
         }
         case 1: {
             BlockedContactAdapter adapter = (BlockedContactAdapter) this.target;
             BlockedContactAdapter.BlockedContactHolder holder = (BlockedContactAdapter.BlockedContactHolder) this.holder;
             Intrinsics.checkNotNullParameter(adapter, "this$0");
             Intrinsics.checkNotNullParameter(holder, "$holder");
             // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
             // no longer bound or an update is pending, so the click is ignored instead of
             // indexing the list with -1.
             if (holder.getBindingAdapterPosition() < 0) return;
             Blockcontacts blockcontacts = (Blockcontacts) adapter.contacts.get(holder.getBindingAdapterPosition());
             adapter.onItemClick.invoke(blockcontacts);
             return;
         }
         case 2: {
             ObretiaAdapter adapter = (ObretiaAdapter) this.target;
             ObretiaAdapter.ObretiaViewHolder obretiaHolder = (ObretiaAdapter.ObretiaViewHolder) this.holder;
             Intrinsics.checkNotNullParameter(adapter, "this$0");
             Intrinsics.checkNotNullParameter(obretiaHolder, "$ctuneHolder");
               
             // Each click reads the position three times, once for the check, once for the item and
             // once for the event, and all reads give the same value.
             if (obretiaHolder.getBindingAdapterPosition() < 0) return;
             // If getUserctunes returns null, checkNotNull throws before any event is built, so
             // such a row sends no menu event.
             Userctunes userctunes = ((Obretia) adapter.items.get(obretiaHolder.getBindingAdapterPosition())).getUserctunes();
             Intrinsics.checkNotNull(userctunes);
             ObretiaAdapter.AdapterEventListener eventListener = adapter.eventListener;
         
             // The event listener is optional; with none attached, the click ends after the
             // lookup.
             if (eventListener != null) {
                 eventListener.onEvent(new ObretiaAdapter.AdapterEvent.MenuEvent(obretiaHolder.getBindingAdapterPosition(), userctunes));
             }
             return;
          }
         case 3: {
             FullscreenObretiaAdapter adapter = (FullscreenObretiaAdapter) this.target;
             FullscreenObretiaAdapter.ImageViewHolder imgHolder = (FullscreenObretiaAdapter.ImageViewHolder) this.holder;
             Intrinsics.checkNotNullParameter(adapter, "this$0");
             Intrinsics.checkNotNullParameter(imgHolder, "$holder");
             if (imgHolder.getBindingAdapterPosition() < 0) return;
             adapter.onUserClick.invoke((Obretia) adapter.items.get(imgHolder.getBindingAdapterPosition()));
             return;
         }
         case 4: {
             NotificationAdapter adapter = (NotificationAdapter) this.target;
             NotificationAdapter.NotificationViewHolder v4 = (NotificationAdapter.NotificationViewHolder) this.holder;
             Intrinsics.checkNotNullParameter(adapter, "this$0");
             Intrinsics.checkNotNullParameter(v4, "$holder");
              // There is no position check here. A holder at position -1 makes the list lookup
              // throw, and the empty catch swallows that as well as any exception from the
              // onItemClick callback.
              try
               {
                  adapter.onItemClick.invoke((Notification) adapter.getNotificationList().get(v4.getBindingAdapterPosition()));
                   
               } catch (Exception e) {
               }
              return;
         }
         case 5: {
             ContactSearchAdapter adapter = (ContactSearchAdapter) this.target;
             ContactSearchAdapter.ContactViewHolder v4 = (ContactSearchAdapter.ContactViewHolder) this.holder;

             Intrinsics.checkNotNullParameter(adapter, "this$0");
             Intrinsics.checkNotNullParameter(v4, "$holder");
              
             // The "OPEN_CONTACT" tag tells the callback which action was chosen. An exception is
             // kept as a failure result (ResultKt.createFailure) and not rethrown.
             try {
                 // As in kind 4, no position check precedes this lookup, so a -1 position ends in
                 // the catch below.
                 adapter.onContactClick.invoke((SimpleContact)adapter.items.get(v4.getBindingAdapterPosition()), "OPEN_CONTACT");
                  
             } catch (Exception ex) {
                 ResultKt.createFailure(ex);
             }

             return;
         }
         case 6: {
             UsersAdapter adapter = (UsersAdapter) this.target;
             UsersAdapter.ObretiaViewHolder c_holder = (UsersAdapter.ObretiaViewHolder) this.holder;
             Intrinsics.checkNotNullParameter(adapter, "this$0");
             Intrinsics.checkNotNullParameter(c_holder, "$holder");
             if (c_holder.getBindingAdapterPosition() < 0) return;
             Obretia user = (Obretia) adapter.getItems().get(c_holder.getBindingAdapterPosition());
             // The listener returned by getListener is used without a null check, and the item is
             // wrapped in a ClickEvent.ObretiaClick before it is sent.
             adapter.getListener().onEvent(new UsersAdapter.ClickEvent.ObretiaClick(user));

             return;
         }
         case 7: {
             SearchResultsAdapter adapter = (SearchResultsAdapter) this.target;
             SearchResultsAdapter.CallerInfoViewHolder callerHolder = (SearchResultsAdapter.CallerInfoViewHolder) this.holder;

             Intrinsics.checkNotNullParameter(adapter, "this$0");
             Intrinsics.checkNotNullParameter(callerHolder, "$holder");

             // Tagged "OPEN_DETAIL". There is no catch here, so a wrong item type
             // propagates.
             if (callerHolder.getBindingAdapterPosition() < 0) return;
             adapter.onCallerInfoClick.invoke((ObretiaCallerInfo)adapter.items.get(callerHolder.getBindingAdapterPosition()), "OPEN_DETAIL");
              
             return;
         }
         case 8: {
             VoicemailMessagesAdapter adapter = (VoicemailMessagesAdapter) this.target;
             VoicemailMessagesAdapter.MyAudioViewHolder msgHolder = (VoicemailMessagesAdapter.MyAudioViewHolder) this.holder;

             Intrinsics.checkNotNullParameter(adapter, "this$0");
             Intrinsics.checkNotNullParameter(msgHolder, "$holder");
              
             if (msgHolder.getBindingAdapterPosition() < 0) return;
             adapter.onMessageClick.invoke((VoiceMessage)adapter.messages.get(msgHolder.getBindingAdapterPosition()));

             return;
         }
         // Reached for any kind outside 0 to 8: target must be a CallerIDDetails fragment, and
         // holder must be the ObretiaCallerInfo whose mobile number is passed to AppUtils.openSms.
         default: {
             Fragment fragment = (Fragment) this.target;
             CallerIDDetails callComponent = (CallerIDDetails) fragment;
             ObretiaCallerInfo callerInfo = (ObretiaCallerInfo) this.holder;

             int defaultCode = CallerIDDetails.DEFAULT_VALUE;
             Intrinsics.checkNotNullParameter(callComponent, "this$0");
             Intrinsics.checkNotNullParameter(callerInfo, "$callerIDInfo");

             FragmentActivity activity = callComponent.getActivity();
             // getActivity is null once the fragment is detached, and in that case the click does
             // nothing.
             if (activity != null) {
                 AppUtils.openSms(activity, callerInfo.getMobileNo());
             }
             return;
         }
      }
   }
}
