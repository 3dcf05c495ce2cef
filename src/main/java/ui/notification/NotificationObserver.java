/*
 * An androidx Observer shared by two fragments and selected by kind. For the notification list, it
 * refreshes the RecyclerView adapter, switches between content and an empty state, and reinstalls
 * a sticky-header decoration. For voicemail, it hands the messages to a coroutine loader. owner
 * must be the fragment type that matches kind, or the cast in onChanged throws.
 */
package ui.notification;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppUtils;
import app.ui.BaseSearchFragment;
import app.ui.adapter.NotificationAdapter;
import app.ui.adapter.NotificationDiffCallback;

import stickyheader.StickyHeaderDecoration;

import kotlinx.coroutines.BuildersKt;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.NotificationFragment;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailMessagesFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NotificationObserver implements Observer {
    public final int kind;
    public final Object owner;

    public NotificationObserver( BaseSearchFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final void onChanged(Object result) {
        // kind 0 observes the notification list, any other kind the voicemail messages
        switch (kind) {
            case 0: {
                NotificationFragment fragment = (NotificationFragment) owner;
                List it = (List) result;
                int i = NotificationFragment.classInitTrigger;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.loading = false;
                fragment.hideProgress();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // When AppUtils.isAdapterEmpty reports true, a new adapter is created and
                // attached; otherwise the existing adapter is updated in place by a diff.
                if (AppUtils.isAdapterEmpty(fragment.getRecyclerView())) {
                    Context requireContext = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    NoOpNotificationConsumer noOpConsumer = NoOpNotificationConsumer.INSTANCE;
                    fragment.adapter = new NotificationAdapter(requireContext, it, noOpConsumer);
                    fragment.getRecyclerView().setAdapter(fragment.adapter);
                } else {
                    NotificationAdapter notificationAdapter = fragment.adapter;
                    // If the adapter field is null here nothing is updated, and the checkNotNull
                    // further down throws.
                    if (notificationAdapter != null) {
                        // The diff is calculated with move detection before setNotificationList
                        // replaces the data and dispatched afterwards, so the adapter's
                        // notifications match its new list.
                        DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new NotificationDiffCallback(notificationAdapter, it), true);
                        notificationAdapter.setNotificationList(it);
                        calculateDiff.dispatchUpdatesTo(notificationAdapter);
                    }
                }
                if (it.isEmpty()) {
                    // An empty result hides the list and shows an invite prompt
                    // whose action retries the load.
                    fragment.getRecyclerView().setVisibility(View.GONE);
                    fragment.showEmpty(R.string.invite_friends, R.string.noone_on_obretia, R.string.invite_friends, R.drawable.ic_invite_pana, new RefreshAction(fragment));
                } else {
                    // A non-empty list makes the RecyclerView visible again after an earlier empty
                    // result hid it.
                    AppUtils.show(fragment.getRecyclerView());
                    fragment.showContent();
                }
                // Each emission builds a new StickyHeaderDecoration, so every existing decoration
                // is removed first to leave only one drawing headers.
                while (fragment.getRecyclerView().getItemDecorationCount() > 0) {
                    fragment.getRecyclerView().removeItemDecorationAt(0);
                }
                NotificationAdapter notificationAdapter2 = fragment.adapter;
                Intrinsics.checkNotNull(notificationAdapter2);
                StickyHeaderDecoration stickyHeaderDecoration = new StickyHeaderDecoration(notificationAdapter2);
                fragment.getRecyclerView().addItemDecoration(stickyHeaderDecoration);
                RecyclerView.Adapter<?> adapter = fragment.adapter;
                if (adapter != null) {
                    // Lets the decoration drop its cached headers when the adapter reports a
                    // whole-data change.
                    adapter.registerAdapterDataObserver(new WrappedAdapterObserver(stickyHeaderDecoration));
                    return;
                }
                return;
            }
            default: {
                VoicemailMessagesFragment this$0 = (VoicemailMessagesFragment) owner;
                List messages = (List) result;
                int i2 = VoicemailMessagesFragment.classInitTrigger;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // getViewLifecycleOwner throws IllegalStateException if the fragment has no view
                // at this point.
                LifecycleOwner viewLifecycleOwner = this$0.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");

                // Runs in the view's lifecycle scope, so the load stops when the view is
                // destroyed.
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> this$0.loadMessages(messages, continuation));
                return;
            }
        }
    }

}
