/*
 * Positive-button action of the unblock dialog. It closes the dialog and removes the number from
 * the system block list through CallDisplayUtils. It then launches HomeViewModelDismissJob in the
 * view model's scope and marks the number unblocked in the view model.
 */
package app.billing;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.data.othermodel.BlockedNumber;
import biz.obretia.fenvelor.ui.fragment.leftmenu.BlockedFragment;
import biz.obretia.fenvelor.viewmodel.HomeViewModel;

import app.contacts.CallDisplayUtils;
import app.viewmodel.tasks.HomeViewModelDismissJob;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BlockedNumberUnblocker extends Lambda<Unit> implements Function1<DialogInterface, Unit> {

    public final BlockedNumber number;
    public final BlockedFragment fragment;

    public BlockedNumberUnblocker(BlockedFragment fragment, BlockedNumber number) {
        super(1);
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public Unit invoke(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        dialogInterface.dismiss();
        FragmentActivity fragmentActivity = fragment.getActivity();
        // If the fragment is no longer attached to an activity, the system-level unblock is
        // skipped, but the view-model updates below still run.
        if (fragmentActivity != null) {
            CallDisplayUtils.unblockNumber(fragmentActivity, number.getNumber());
        }
        HomeViewModel viewModel = fragment.getViewModel();
        // launch does not wait for the job, so updateBlock on the next line may run before the job
        // finishes; the job is tied to viewModelScope rather than to the dialog.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeViewModelDismissJob(viewModel, null));
        fragment.getViewModel().updateBlock(number.getNumber(), false);
        return Unit.INSTANCE;
    }
}
