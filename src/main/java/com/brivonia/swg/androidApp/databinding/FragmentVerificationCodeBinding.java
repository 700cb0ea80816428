/*
 * Binds the fragment_verification_code layout, whose six required views include a
 * VerificationCodeEditText from the app's util package and a toolbar. inflate loads the layout and
 * passes the root to bind. bind finds each view by id, stopping at the first missing one with a
 * NullPointerException that names its resource id. Otherwise it builds an instance holding the
 * ConstraintLayout root and the six views.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;
import com.brivonia.swg.androidApp.util.VerificationCodeEditText;

public final class FragmentVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerificationCodeEditText digitEditText;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final Button statusButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerificationCodeEditText digitEditText, @NonNull TextView phoneTextView,
      @NonNull Button sendButton, @NonNull Button statusButton, @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.digitEditText = digitEditText;
    this.phoneTextView = phoneTextView;
    this.sendButton = sendButton;
    this.statusButton = statusButton;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root; attachment, if asked
    // for, follows with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // The first null among the six lookups ends this block early, leaving id set to that view's id
    // for the error message.
    missingId: {
      id = R.id.digitEditText;
      VerificationCodeEditText digitEditText = ViewBindings.findChildViewById(rootView, id);
      if (digitEditText == null) {
        break missingId;
      }

      id = R.id.phoneTextView;
      TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.statusButton;
      Button statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException at the cast.
      return new FragmentVerificationCodeBinding((ConstraintLayout) rootView, digitEditText,
          phoneTextView, sendButton, statusButton, titleTextView, toolbar);
    }
    // A missing digitEditText, for example, produces a message ending in ":id/digitEditText" after
    // the app package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
