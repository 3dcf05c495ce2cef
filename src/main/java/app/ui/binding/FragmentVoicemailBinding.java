package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Voicemail inbox: toolbar, unsent-messages bar, conversation list, empty-state container,
 * progress and the settings fab. Layout fragment_voicemail; the root is a RelativeLayout.
 */
public final class FragmentVoicemailBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final FloatingActionButton fab;

  public final RecyclerView list;

  public final LinearLayout pendingMessages;

  public final FrameLayout placeHolderContainer;

  public final ProgressBar progressBar;

  public final ToolbarBinding2 tl;

  public FragmentVoicemailBinding(RelativeLayout rootView, FloatingActionButton fab, RecyclerView list, LinearLayout pendingMessages, FrameLayout placeHolderContainer, ProgressBar progressBar, ToolbarBinding2 tl) {
    this.rootView = rootView;
    this.fab = fab;
    this.list = list;
    this.pendingMessages = pendingMessages;
    this.placeHolderContainer = placeHolderContainer;
    this.progressBar = progressBar;
    this.tl = tl;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentVoicemailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_voicemail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  public static FragmentVoicemailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pendingMessages;
      LinearLayout pendingMessages = ViewBindings.findChildViewById(rootView, id);
      if (pendingMessages == null) {
        break missingId;
      }

      id = R.id.placeHolderContainer;
      FrameLayout placeHolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tl;
      View tlView = ViewBindings.findChildViewById(rootView, id);
      if (tlView == null) {
        break missingId;
      }
      ToolbarBinding2 tl = ToolbarBinding2.bind(tlView);

      return new FragmentVoicemailBinding((RelativeLayout) rootView, fab, list, pendingMessages, placeHolderContainer, progressBar, tl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
