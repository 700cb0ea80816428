/*
 * Binds the view_swg_search layout: a ConstraintLayout root with a leading ImageButton, an
 * EditText and a clear ImageButton. inflate creates the views and passes them to bind, which can
 * also be used on an existing tree. bind looks up clearButton, then editText, then
 * leadingIconImageButton, and throws a NullPointerException naming the first one that is absent.
 * So when several children are missing, this order decides which id is reported.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ViewSwgSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton leadingIconImageButton;

  private ViewSwgSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton clearButton, @NonNull EditText editText,
      @NonNull ImageButton leadingIconImageButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.editText = editText;
    this.leadingIconImageButton = leadingIconImageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwgSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent to supply layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSwgSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root itself, which bind needs.
    // Attaching happens below only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_swg_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSwgSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clearButton;
      // Two ImageButtons share one type, so only their distinct ids keep clearButton and
      // leadingIconImageButton apart.
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.leadingIconImageButton;
      ImageButton leadingIconImageButton = ViewBindings.findChildViewById(rootView, id);
      if (leadingIconImageButton == null) {
        break missingId;
      }

      // The root type is checked only here, after all three children are found.
      return new ViewSwgSearchBinding((ConstraintLayout) rootView, clearButton, editText,
          leadingIconImageButton);
    }
    // id holds the last lookup attempted. For example, if editText is missing, id is R.id.editText
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
