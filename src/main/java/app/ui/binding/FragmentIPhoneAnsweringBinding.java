package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ncorti.slidetoact.SlideToActView;

import biz.obretia.fenvelor.R;

/**
 * iPhone-style answering screen with the slide-to-answer bar. Layout fragment_i_phone_answering; the root is a LinearLayout.
 */
public final class FragmentIPhoneAnsweringBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView dismiss;

  public final LinearLayout extraOptions;

  public final LinearLayout rootLayout;

  public final TextView ignoreCall;

  public final TextView rejectWithMessage;

  public final SlideToActView slideAnswer;

  public FragmentIPhoneAnsweringBinding(LinearLayout rootView, TextView dismiss, LinearLayout extraOptions, LinearLayout rootLayout, TextView ignoreCall, TextView rejectWithMessage, SlideToActView slideAnswer) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.extraOptions = extraOptions;
    this.rootLayout = rootLayout;
    this.ignoreCall = ignoreCall;
    this.rejectWithMessage = rejectWithMessage;
    this.slideAnswer = slideAnswer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentIPhoneAnsweringBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_i_phone_answering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  public static FragmentIPhoneAnsweringBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dismiss;
      TextView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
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

      id = R.id.rejectWithMessage;
      TextView rejectWithMessage = ViewBindings.findChildViewById(rootView, id);
      if (rejectWithMessage == null) {
        break missingId;
      }

      id = R.id.slideAnswer;
      SlideToActView slideAnswer = ViewBindings.findChildViewById(rootView, id);
      if (slideAnswer == null) {
        break missingId;
      }

      return new FragmentIPhoneAnsweringBinding((LinearLayout) rootView, dismiss, extraOptions, (LinearLayout) rootView, ignoreCall, rejectWithMessage, slideAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
