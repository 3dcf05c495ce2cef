/*
 * Holds the views of a settings or form screen in two shapes. The first constructor sets variant 1
 * with a LinearLayout root of images, containers and texts. The second sets variant 0 with a
 * RelativeLayout root, a button, a text field, a list, a progress bar, a radio group and a nested
 * banner binding. Fields are Object so each name can hold either shape's class. getRoot casts to
 * RelativeLayout for 0 and to LinearLayout otherwise.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class SettingsFormBinding implements ViewBinding {
  // Which of the shared layouts this binding was built for; decides the root's type
  public final int variant;

  public final Object rootView;

  public final Object actionView;

  public final Object txtUsername;

  /**
   * Not final and set only by the variant 1 constructor, so on a variant 0 binding it stays null
   * unless assigned later.
   */
  public Object frameLayout;

  public final Object listView;

  public final Object progressView;

  public final TextView titleText;

  public final Object choiceView;

  public final Object incBanner;

  /**
   * The imageView argument is not stored, and in this shape incBanner receives a TextView.
   */
  public SettingsFormBinding(LinearLayout rootView, ImageView actionView, LinearLayout txtUsername,
      FrameLayout frameLayout, ImageView imageView, LinearLayout listView, LinearLayout progressView,
      TextView titleText, ImageView choiceView, TextView incBanner) {
    variant = 1;
    this.rootView = rootView;
    this.actionView = actionView;
    this.txtUsername = txtUsername;
    this.frameLayout = frameLayout;
    this.listView = listView;
    this.progressView = progressView;
    this.titleText = titleText;
    this.choiceView = choiceView;
    this.incBanner = incBanner;
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return (RelativeLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * For variant 0, choiceView holds a RadioGroup and incBanner a nested binding. Neither
   * radioButton nor otherRadioButton is stored in a field.
   */
  public SettingsFormBinding(RelativeLayout rootView, MaterialButton actionView, TextInputEditText txtUsername,
      AppCompatRadioButton radioButton, RecyclerView listView, ProgressBar progressView, RadioGroup choiceView,
      TextView titleText, AppCompatRadioButton otherRadioButton, ViewBinding incBanner) {
    variant = 0;
    this.rootView = rootView;
    this.actionView = actionView;
    this.txtUsername = txtUsername;
    this.listView = listView;
    this.progressView = progressView;
    this.choiceView = choiceView;
    this.titleText = titleText;
    this.incBanner = incBanner;
  }
}
