/*
 * A single LiveData observer whose behaviour is chosen by a flag given at construction, so one
 * class serves four screens. Flags 0 and 1 append the name of each emitted category to the
 * target's categoryNames list. Flag 2 launches a coroutine in the fragment's view lifecycle scope
 * to process the emitted categories. Every other flag updates the dialer's progress indicator from
 * an emitted Boolean. Each branch casts both the target and the value, so a mismatch with the flag
 * throws ClassCastException when data arrives.
 */
package app.category;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import biz.obretia.fenvelor.data.response.sync.MyctunesCategories;
import biz.obretia.fenvelor.ui.activities.categories.AddCategories;
import biz.obretia.fenvelor.ui.activities.categories.AddCategoriesVideos;
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment;
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaLoadCoroutine;
import biz.obretia.fenvelor.ui.fragment.phone.DialerFragment;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.prefs.AppUtils;
import app.ui.binding.DialerBinding;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class LiveDataObserver implements Observer {
	public final int flag;
	public final Object callbackTarget;

	/**
	 * flag 0 serves AddCategories, 1 AddCategoriesVideos, 2 ObretiaFragment, and any other value
	 * DialerFragment. callbackTarget and the emitted value must match that choice.
	 */
	public LiveDataObserver(Object callbackTarget, int flag) {
		this.flag = flag;
		this.callbackTarget = callbackTarget;
	}

	@Override
	public final void onChanged(Object obj) {
        switch (this.flag) {
            // The emitted value must be a non-null Boolean, and it is passed straight to
            // AppUtils.setShownIf on the progress indicator. The fragment's binding must already
            // be set.
            default: {
                DialerFragment fragment = (DialerFragment) this.callbackTarget;
                Boolean visible = (Boolean) obj;
                int initialDelay = DialerFragment.INITIAL_DELAY;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DialerBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) binding.progressIndicator;
                Intrinsics.checkNotNullExpressionValue(linearProgressIndicator, "binding.progressBar");
                Intrinsics.checkNotNullExpressionValue(visible, "it");
                AppUtils.setShownIf(linearProgressIndicator, visible);
                return;
            }
            // A null emitted list fails the not-null check. An empty list leaves categoryNames
            // unchanged, and otherwise names are added in the list's order.
            case 1: {
                AddCategoriesVideos videos = (AddCategoriesVideos) this.callbackTarget;
                List<MyctunesCategories> categories = (List) obj;
                int defaultIndex = AddCategoriesVideos.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(videos, "this$0");
                Intrinsics.checkNotNullExpressionValue(categories, "it");
                Iterator<MyctunesCategories> it = categories.iterator();
                while (it.hasNext()) {
                    MyctunesCategories info = it.next();
                    videos.categoryNames.add(info.getCategory_name());
                }
                return;
            }
            // This branch does no null check on the list and passes it as is to
            // ObretiaLoadCoroutine. Because the coroutine runs in the view lifecycle scope, it is
            // cancelled when the fragment's view is destroyed.
            case 2: {
                List<MyctunesCategories> myctunesCategories = (List) obj;
                ObretiaFragment fragment = (ObretiaFragment) this.callbackTarget;
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObretiaLoadCoroutine(fragment, myctunesCategories, null));
                return;
            }
            // Does the same work as case 1, but for the AddCategories screen.
            case 0: {
                AddCategories categories2 = (AddCategories) this.callbackTarget;
                List<MyctunesCategories> categories3 = (List) obj;
                int defaultFlag = AddCategories.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(categories2, "this$0");
                Intrinsics.checkNotNullExpressionValue(categories3, "it");
                Iterator<MyctunesCategories> it = categories3.iterator();
                while (it.hasNext()) {
                    MyctunesCategories info = it.next();
                    // Category names go into categoryNames. As in case 1, entries accumulate across
                    // emissions.
                    categories2.categoryNames.add(info.getCategory_name());
                }
                return;
            }
        }
    }
}
