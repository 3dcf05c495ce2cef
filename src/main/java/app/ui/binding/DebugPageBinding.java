package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import biz.obretia.fenvelor.R;

/**
 * Debug page: the toolbar and the five action buttons. Layout fragment_debug_page; the root is a LinearLayout.
 */
public final class DebugPageBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton clearCallerIdTable;

  public final MaterialButton clearLog;

  public final MaterialButton runUpdatePhoneBook;

  public final MaterialButton sendLog;

  public final ToolbarBinding2 tl;

  public final MaterialButton viewLog;

  public DebugPageBinding(LinearLayout rootView, MaterialButton clearCallerIdTable, MaterialButton clearLog, MaterialButton runUpdatePhoneBook, MaterialButton sendLog, ToolbarBinding2 tl, MaterialButton viewLog) {
    this.rootView = rootView;
    this.clearCallerIdTable = clearCallerIdTable;
    this.clearLog = clearLog;
    this.runUpdatePhoneBook = runUpdatePhoneBook;
    this.sendLog = sendLog;
    this.tl = tl;
    this.viewLog = viewLog;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DebugPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_debug_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  public static DebugPageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.clearCallerIdTable;
      MaterialButton clearCallerIdTable = ViewBindings.findChildViewById(rootView, id);
      if (clearCallerIdTable == null) {
        break missingId;
      }

      id = R.id.clearLog;
      MaterialButton clearLog = ViewBindings.findChildViewById(rootView, id);
      if (clearLog == null) {
        break missingId;
      }

      id = R.id.runUpdatePhoneBook;
      MaterialButton runUpdatePhoneBook = ViewBindings.findChildViewById(rootView, id);
      if (runUpdatePhoneBook == null) {
        break missingId;
      }

      id = R.id.sendLog;
      MaterialButton sendLog = ViewBindings.findChildViewById(rootView, id);
      if (sendLog == null) {
        break missingId;
      }

      id = R.id.tl;
      View tlView = ViewBindings.findChildViewById(rootView, id);
      if (tlView == null) {
        break missingId;
      }
      ToolbarBinding2 tl = ToolbarBinding2.bind(tlView);

      id = R.id.viewLog;
      MaterialButton viewLog = ViewBindings.findChildViewById(rootView, id);
      if (viewLog == null) {
        break missingId;
      }

      return new DebugPageBinding((LinearLayout) rootView, clearCallerIdTable, clearLog, runUpdatePhoneBook, sendLog, tl, viewLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
