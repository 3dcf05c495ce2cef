package biz.obretia.fenvelor.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import app.ui.binding.BsDialogBinding;
import app.ui.binding.ItemRecentBinding;
import app.ui.binding.NotificationDialogBinding;
import app.ui.binding.ProfileViewerItemBinding;
import biz.obretia.fenvelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Inflates layouts the jobs open and checks that their bindings find every view. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    private LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void recentRowBindsItsViews() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ItemRecentBinding binding = ItemRecentBinding.inflate(inflater(), parent, false);
        assertEquals(0, parent.getChildCount());
        assertEquals(R.id.container, binding.container.getId());
        assertNotNull(binding.callNow);
        assertNotNull(binding.name);
        assertNotNull(binding.image);
    }

    @Test
    public void viewerRowPassesItsRootTwice() {
        ProfileViewerItemBinding binding = ProfileViewerItemBinding.inflate(inflater(), null, false);
        assertSame(binding.getRoot(), binding.rootLayout);
        assertEquals(R.id.time, binding.time.getId());
    }

    @Test
    public void sheetsBindTheirButtonsUnderOtherFieldNames() {
        NotificationDialogBinding sheet = NotificationDialogBinding.inflate(inflater(), null, false);
        assertEquals(R.id.tryNow, sheet.tryNowButton.getId());
        assertEquals(R.id.dismiss, sheet.dismissButton.getId());
        BsDialogBinding confirm = BsDialogBinding.bind(inflater().inflate(R.layout.bs_dialog, null, false));
        assertEquals(R.id.positive, confirm.positiveButton.getId());
        assertTrue(confirm.getRoot() instanceof LinearLayout);
    }

    @Test(expected = NullPointerException.class)
    public void bindingTheWrongLayoutNamesTheMissingView() {
        View row = inflater().inflate(R.layout.item_date, null, false);
        ItemRecentBinding.bind(row);
    }
}
