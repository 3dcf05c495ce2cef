/*
 * Forwards each checked-state change of a CompoundButton to an optional callback, passing the new
 * state and ignoring the callback's result.
 */
package widget;

import android.widget.CompoundButton;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CheckedChangeListener
        implements CompoundButton.OnCheckedChangeListener {

  public final Function1 callback;

  public CheckedChangeListener(MaterialDialog dialogWrapper, String initKey,
                               int defaultValue, boolean async, Function1 callback) {
    this.callback = callback;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Function1 callback = this.callback;
    // With a null callback, checked changes do nothing.
    if (callback != null) {
            // The result is cast to Unit, so a callback returning any other non-null type throws
            // ClassCastException.
            Unit result = (Unit) callback.invoke(isChecked);
    }
  }
}
