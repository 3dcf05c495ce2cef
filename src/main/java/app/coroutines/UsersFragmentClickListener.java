/*
 * Routes every click event from the users list to an action on the owning fragment, choosing the
 * action by the event's runtime class. Events can refresh an ad row, open the profile-picture
 * screen, place a call, open invite or contacts help, or start the configure screen. Several
 * branches first check that the fragment still has an activity and do nothing otherwise. An event
 * of any other class falls through without any action.
 */
package app.coroutines;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.UsersAdapter;
import app.ui.binding.SearchHeaderBinding;
import app.prefs.AppHelper;
import app.prefs.AppUtils;
import app.contacts.CallDisplayUtils;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.Userctunes;
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;
import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import androidx.navigation.NavController;
import kotlin.ResultKt;

public final class UsersFragmentClickListener implements UsersAdapter.ClickListener {
    public final UsersFragment fragment;

    public UsersFragmentClickListener(final UsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(final UsersAdapter.ClickEvent clicked) {
        if (clicked instanceof UsersAdapter.ClickEvent.AdPositionClick) {
            // The change is posted to the RecyclerView so that it runs on the view's queue after
            // the current event, not during it.
            final UsersFragment fragment = this.fragment;
            try {
                final SearchHeaderBinding binding = fragment.binding;
                if (binding == null) {
                    // An unset binding throws here. The catch below turns that exception, like any
                    // other while posting, into a discarded failure value, so the click has no
                    // effect.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RecyclerView) binding.searchLabel).post(() -> {
                    // The adapter can be null once the view is gone; the change notice is then
                    // dropped.
                    RecyclerView.Adapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(((UsersAdapter.ClickEvent.AdPositionClick) clicked).getPosition());
                    }
                });
            } catch (Exception e) {
                ResultKt.createFailure(e);
            }
        } else {
            if (clicked instanceof UsersAdapter.ClickEvent.ObretiaViewClick) {
                // findNavController throws IllegalStateException if the fragment is not hosted
                // under navigation.
                NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment);
                final Bundle b = new Bundle();
                // The profile screen reads the item under the "obretia" key.
                b.putParcelable("obretia", ((UsersAdapter.ClickEvent.ObretiaViewClick) clicked).getObretia());
                navController.navigate(R.id.navigation_view_profile_picture, b, null);
            } else {
                if (clicked instanceof UsersAdapter.ClickEvent.PhoneCallClick) {
                    // The event is logged before the activity check, so it is counted even when
                    // the fragment is detached and no call is placed.
                    AppHelper.INSTANCE.logEvent("CallFromUsers");
                    final FragmentActivity activity = this.fragment.getActivity();
                    if (activity != null) {
                        CallDisplayUtils.callNumber(activity, ((UsersAdapter.ClickEvent.PhoneCallClick) clicked).getPhoneNumber());
                        return;
                    }
                } else {
                    if (clicked instanceof UsersAdapter.ClickEvent.ExtraCellClick) {
                        // areEqual compares the cell types without failing on null. A null type or
                        // any other type matches neither case and is ignored.
                        if (Intrinsics.areEqual((Object) ((UsersAdapter.ClickEvent.ExtraCellClick) clicked).getExtraCell().getType(), (Object) "cell_invite")) {
                            this.fragment.openInvite();
                        } else {
                            if (Intrinsics.areEqual((Object) ((UsersAdapter.ClickEvent.ExtraCellClick) clicked).getExtraCell().getType(), (Object) "cell_contacts_help")) {
                                final Context context = this.fragment.requireContext();
                                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                AppUtils.openContactsHelp(context);
                            }
                        }
                        return;
                    }
                    if (clicked instanceof UsersAdapter.ClickEvent.ObretiaClick) {
                        // A detached fragment ignores the click.
                        if (this.fragment.getActivity() != null) {
                            final Fragment thisFragment = this.fragment;
                            final UsersAdapter.ClickEvent.ObretiaClick obretiaClick = (UsersAdapter.ClickEvent.ObretiaClick) clicked;
                            final Userctunes userctunes = obretiaClick.getObretia().getUserctunes();
                            boolean b2 = false;
                            // Group obretia never open the configure screen; only non-group or
                            // missing entries do.
                            if (userctunes != null && userctunes.is_group()) {
                                b2 = true;
                            }
                            if (!b2) {
                                // The Intent is built against the fragment's activity, which was
                                // just checked to be non-null.
                                final Intent intent = new Intent(thisFragment.getActivity(), (Class) ConfigureObretia.class);
                                // The configure screen receives the whole item under the "obretia"
                                // extra.
                                intent.putExtra("obretia", obretiaClick.getObretia());
                                thisFragment.startActivity(intent);
                            }
                        }
                        return;
                    }
                    Regex pattern = AppUtils.DIACRITICS_PATTERN;
                }
            }
        }
    }
}
