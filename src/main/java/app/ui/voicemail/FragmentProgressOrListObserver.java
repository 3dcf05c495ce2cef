/*
 * Acts as one LiveData observer class for two screens, chosen by kind, with the stored target cast
 * to match. With kind 0 a new voicemail list starts a coroutine in the fragment's view-lifecycle
 * scope that calls loadVoicemails with it. Any other kind treats the value as a Boolean and shows
 * the SearchUsersFragment progress bar only while it is true.
 */
package app.ui.voicemail;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.prefs.AppUtils;

import app.ui.BaseSearchFragment;
import app.ui.binding.SearchUsersBinding;

import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailFragment;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchUsersFragment;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

public final class FragmentProgressOrListObserver implements Observer {
    public final int kind;
    public final Object target;

    public FragmentProgressOrListObserver(BaseSearchFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object any) {
        switch (kind) {

            case 0 -> {
                VoicemailFragment fragment = (VoicemailFragment) this.target;
                List it = (List) any;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // getViewLifecycleOwner throws when the fragment has no view, and the coroutine is
                // cancelled when that view is destroyed.
                BuildersKt.launch(
                        LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()),
                                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> fragment.loadVoicemails(it, continuation));
            }
            default -> {
                SearchUsersFragment fragment = (SearchUsersFragment) this.target;
                Boolean requesting = (Boolean) any;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SearchUsersBinding binding = fragment.binding;
                // The binding must be set before a value arrives; otherwise this throws.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearProgressIndicator progressBar =
                        (LinearProgressIndicator) binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                Intrinsics.checkNotNullExpressionValue(requesting, "it");
                // The Boolean decides visibility directly: true shows the progress bar, false
                // hides it.
                AppUtils.showIf(progressBar,
                        requesting);
            }
        }
    }
}
