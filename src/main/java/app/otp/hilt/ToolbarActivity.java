/*
 * Base activity that installs a Toolbar as the support action bar with an Up arrow and closes
 * itself when Up is pressed.
 */
package app.otp.hilt;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;

public class ToolbarActivity extends AppCompatActivity {

  /**
   * Holds the simple name of the runtime subclass, not of ToolbarActivity.
   */
  public final String className = this.getClass().getSimpleName();

  /**
   * With defaultMask 3, the test mask & 2 is nonzero and the title becomes empty; with 1 it is
   * zero and the title is set to null.
   */
  public static void setupToolbar(ToolbarActivity actObj, Toolbar toolbarObj, String title,
                                  int defaultMask, Object marker) {
    // The title argument is not applied; bit 2 of the mask selects an empty title.
    toolbarObj.setTitle((defaultMask & 2) != 0 ? "" : null);
    actObj.setSupportActionBar((Toolbar)toolbarObj);
    ActionBar actionBar = actObj.getSupportActionBar();
    // Throws if installing the toolbar left no action bar, before the Up arrow is enabled.
    Intrinsics.checkNotNull(actionBar);
    actionBar.setDisplayHomeAsUpEnabled(true);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    if (item.getItemId() == android.R.id.home) {
      // Up finishes the activity, but the item still goes to the superclass, whose result is
      // returned.
      finish();
    }

    return super.onOptionsItemSelected(item);
  }
}
