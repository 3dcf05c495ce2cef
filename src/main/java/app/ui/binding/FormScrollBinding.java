/*
 * Holds a scrolling form's root, a profile-name text field and a submit button. The incBanner
 * binding passed to the constructor is not stored, so code that needs the banner must keep its own
 * reference.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FormScrollBinding implements ViewBinding {
  public final ScrollView rootView;

  public final TextInputEditText txtProfileName;

  public final MaterialButton btnSubmit;

  public FormScrollBinding(ScrollView rootView, TextInputEditText txtProfileName, MaterialButton btnSubmit,
      ViewBinding incBanner) {
    this.rootView = rootView;
    this.txtProfileName = txtProfileName;
    this.btnSubmit = btnSubmit;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
