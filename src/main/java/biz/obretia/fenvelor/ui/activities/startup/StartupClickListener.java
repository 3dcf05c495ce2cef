/*
 * Routes a view click to one of nine handlers chosen by the which code, each casting the two
 * captured objects to a specific adapter, holder, activity or fragment type. Most list handlers
 * read the holder's current binding position, skip the click when it is -1
 * (RecyclerView.NO_POSITION, meaning no longer bound), and pass the item at that position to the
 * adapter's callback. The fallback branch starts a spam-marking coroutine in a caller ID
 * fragment's view lifecycle scope. The objects are stored as Object, so a code paired with the
 * wrong objects fails with ClassCastException only at click time.
 */
package biz.obretia.fenvelor.ui.activities.startup;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.CategoryImageAdapter;
import app.ui.adapter.CategoryItemClickedEvent;
import app.dialer.ContactSearchAdapter;
import app.ui.adapter.ObretiaAdapter;
import app.ui.adapter.FullscreenObretiaAdapter;
import app.ui.adapter.MessageAdapter;

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.data.response.sync.VoiceMessage;
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails;

import app.callerid.jobs.MarkSpamContinuation;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

import app.dialer.SearchResultsAdapter;

import app.util.ResultHelper;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import app.voicemail.VoicemailMessagesAdapter;

/**
 * Shared click listener; {@code which} selects the handler and how the two captured objects are used.
 */
public final class StartupClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 7 pick specific handlers, and any other value falls through to the caller ID
     * branch.
     */
    public final int which;
    public final Object first;
    public final Object second;

    /**
     * Argument order is (first, second, which). For most codes, first is the adapter or owner and
     * second is the holder or launcher, but code 6 expects the holder first.
     */
    public StartupClickListener(Object first, Object second, int which) {
        this.which = which;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0:
                // Code 0 passes the activity, the result launcher and the clicked view to
                // MainActivity.onContinueClicked.
                MainActivity.onContinueClicked((MainActivity) first, (ActivityResultLauncher) second, view);
                return;
            case 1: {
                CategoryImageAdapter adapter = (CategoryImageAdapter) first;
                RecyclerView.ViewHolder holder = (CategoryImageAdapter.CategoryImageViewHolder) second;
                // These Kotlin checks throw if either captured object is null, before any listener
                // is touched.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // No -1 check here, so a holder that is no longer bound sends -1 as the event
                // position.
                adapter.eventListener.onEvent(new CategoryItemClickedEvent(holder.getBindingAdapterPosition()));
                return;
            }
            case 2: {
                ObretiaAdapter adapter = (ObretiaAdapter) first;
                RecyclerView.ViewHolder ctuneHolder = (ObretiaAdapter.ObretiaViewHolder) second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(ctuneHolder, "$ctuneHolder");
                ObretiaAdapter.AdapterEventListener listener = adapter.eventListener;
                // With no event listener set, the click is ignored; the position is checked only
                // after that.
                if (listener != null) {
                    if (ctuneHolder.getBindingAdapterPosition() == -1) return;
                    // For example, a click on the row bound at position 2 sends position 2 with
                    // getUserctunes() of items.get(2).
                    listener.onEvent(new ObretiaAdapter.AdapterEvent.MenuEvent(ctuneHolder.getBindingAdapterPosition(),
                            ((Obretia) adapter.items.get(ctuneHolder.getBindingAdapterPosition())).getUserctunes()));
                }
                return;
            }
            case 3: {
                FullscreenObretiaAdapter adapter = (FullscreenObretiaAdapter) first;
                RecyclerView.ViewHolder holder = (FullscreenObretiaAdapter.ImageViewHolder) second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                if (holder.getBindingAdapterPosition() == -1) return;
                // Passes the Obretia item at the bound position to the adapter's onItemClick
                // function.
                adapter.onItemClick.invoke((Obretia) adapter.items.get(holder.getBindingAdapterPosition()));
                return;
            }
            case 4: {
                ContactSearchAdapter adapter = (ContactSearchAdapter) first;
                RecyclerView.ViewHolder holder = (ContactSearchAdapter.ContactViewHolder) second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // Any exception from the list lookup or the callback, including an out-of-range
                // index, is logged through ResultHelper.logException and the click is dropped; the
                // callback receives the contact with the OPEN_CONTACT action string.
                try {
                    adapter.getOnContactSelectedCallback().invoke((SimpleContact) adapter.items.get(holder.getBindingAdapterPosition()), "OPEN_CONTACT");
                } catch (Exception e) {
                    ResultHelper.logException(e);
                }
                return;
            }
            case 5: {
                MessageAdapter adapter = (MessageAdapter) first;
                RecyclerView.ViewHolder holder = (MessageAdapter.MessageVmsgVH) second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                if (holder.getBindingAdapterPosition() == -1) return;
                // For example, a click on the holder bound at position 3 passes
                // voiceMessageArrayList.get(3) to listener.onMessageClick.
                adapter.listener.onMessageClick(adapter.voiceMessageArrayList.get(holder.getBindingAdapterPosition()));
                return;
            }
            case 6: {
                // Code 6 reverses the usual order: the holder comes first and the adapter second.
                RecyclerView.ViewHolder holder = (SearchResultsAdapter.ContactSuggestionViewHolder) first;
                SearchResultsAdapter adapter = (SearchResultsAdapter) second;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                if (holder.getBindingAdapterPosition() != -1) {
                    // The contact at the bound position goes to onContactClick with the call_now
                    // action string.
                    adapter.onContactClick.invoke((SimpleContact) adapter.items.get(holder.getBindingAdapterPosition()), "call_now");
                }
                return;
            }
            case 7: {
                VoicemailMessagesAdapter adapter = (VoicemailMessagesAdapter) first;
                RecyclerView.ViewHolder holder = (VoicemailMessagesAdapter.ViewHolder) second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                if (holder.getBindingAdapterPosition() == -1) return;
                // The adapter's messages list must hold VoiceMessage items, or this cast throws.
                adapter.onMessageClick.invoke((VoiceMessage) adapter.messages.get(holder.getBindingAdapterPosition()));
                return;
            }
            default: {
                // Every code outside 0 to 7 lands here and expects a CallerIDDetails fragment plus
                // the ObretiaCallerInfo to act on.
                CallerIDDetails details = (CallerIDDetails) first;
                ObretiaCallerInfo callerIDInfo = (ObretiaCallerInfo) second;
                int screenState = CallerIDDetails.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(details, "this$0");
                Intrinsics.checkNotNullParameter(callerIDInfo, "$callerIDInfo");
                // Progress appears synchronously on the click, before the coroutine is launched.
                details.showProgress();
                // getViewLifecycleOwner throws if the fragment has no view, so this branch must
                // only fire while its view exists.
                LifecycleOwner viewLifecycleOwner = details.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                // Launched in the view lifecycle scope, so the MarkSpamContinuation work is
                // cancelled when the fragment's view is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new MarkSpamContinuation(details, callerIDInfo, null));
                return;
            }
        }
    }
}
