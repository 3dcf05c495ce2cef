package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

/**
 * Full-size answering screen (Asus style). Layout fragment_asus_answering; the root is a LinearLayout.
 */
public final class FragmentAnsweringBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView answer;

  public final FrameLayout answeringLayout;

  public final FrameLayout bichWala;

  public final ImageView centerImage;

  public final LinearLayout extraOptions;

  public final LinearLayout answeringRoot;

  public final TextView ignoreCall;

  public final ImageView reject;

  public final TextView rejectWithMessage;

  public FragmentAnsweringBinding(LinearLayout rootView, ImageView answer, FrameLayout answeringLayout, FrameLayout bichWala, ImageView centerImage, LinearLayout extraOptions, LinearLayout answeringRoot, TextView ignoreCall, ImageView reject, TextView rejectWithMessage) {
    this.rootView = rootView;
    this.answer = answer;
    this.answeringLayout = answeringLayout;
    this.bichWala = bichWala;
    this.centerImage = centerImage;
    this.extraOptions = extraOptions;
    this.answeringRoot = answeringRoot;
    this.ignoreCall = ignoreCall;
    this.reject = reject;
    this.rejectWithMessage = rejectWithMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAnsweringBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_asus_answering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  public static FragmentAnsweringBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.answer;
      ImageView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answeringLayout;
      FrameLayout answeringLayout = ViewBindings.findChildViewById(rootView, id);
      if (answeringLayout == null) {
        break missingId;
      }

      id = R.id.bichWala;
      FrameLayout bichWala = ViewBindings.findChildViewById(rootView, id);
      if (bichWala == null) {
        break missingId;
      }

      id = R.id.centerImage;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.extraOptions;
      LinearLayout extraOptions = ViewBindings.findChildViewById(rootView, id);
      if (extraOptions == null) {
        break missingId;
      }

      id = R.id.ignoreCall;
      TextView ignoreCall = ViewBindings.findChildViewById(rootView, id);
      if (ignoreCall == null) {
        break missingId;
      }

      id = R.id.reject;
      ImageView reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.rejectWithMessage;
      TextView rejectWithMessage = ViewBindings.findChildViewById(rootView, id);
      if (rejectWithMessage == null) {
        break missingId;
      }

      return new FragmentAnsweringBinding((LinearLayout) rootView, answer, answeringLayout, bichWala, centerImage, extraOptions, (LinearLayout) rootView, ignoreCall, reject, rejectWithMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
