/*
 * Binds the view_verification_code_edit_text layout, a ConstraintLayout root holding a cover
 * EditText, six digit TextViews, six underline views, a constraint Group and an error TextView.
 * inflate builds the tree and calls bind. bind looks up all fifteen children in a fixed order and
 * throws a NullPointerException naming the first missing id. The digits and underlines are
 * separate fields numbered 1 to 6 rather than arrays, so code that works on a given position must
 * pick the field by name.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ViewVerificationCodeEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only EditText among the bound views; the six digit fields are plain TextViews.
   */
  @NonNull
  public final EditText coverEditText;

  @NonNull
  public final TextView digit1;

  @NonNull
  public final TextView digit2;

  @NonNull
  public final TextView digit3;

  @NonNull
  public final TextView digit4;

  @NonNull
  public final TextView digit5;

  @NonNull
  public final TextView digit6;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing it
   * shows or hides those views together.
   */
  @NonNull
  public final Group editTextGroup;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final View underLine1;

  @NonNull
  public final View underLine2;

  @NonNull
  public final View underLine3;

  @NonNull
  public final View underLine4;

  @NonNull
  public final View underLine5;

  @NonNull
  public final View underLine6;

  /**
   * The parameters arrive in the same order as the fields. bind passes them by position, so any
   * reordering here must be matched at the call in bind.
   */
  private ViewVerificationCodeEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText coverEditText, @NonNull TextView digit1, @NonNull TextView digit2,
      @NonNull TextView digit3, @NonNull TextView digit4, @NonNull TextView digit5,
      @NonNull TextView digit6, @NonNull Group editTextGroup, @NonNull TextView errorTextView,
      @NonNull View underLine1, @NonNull View underLine2, @NonNull View underLine3,
      @NonNull View underLine4, @NonNull View underLine5, @NonNull View underLine6) {
    this.rootView = rootView;
    this.coverEditText = coverEditText;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digit6 = digit6;
    this.editTextGroup = editTextGroup;
    this.errorTextView = errorTextView;
    this.underLine1 = underLine1;
    this.underLine2 = underLine2;
    this.underLine3 = underLine3;
    this.underLine4 = underLine4;
    this.underLine5 = underLine5;
    this.underLine6 = underLine6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerificationCodeEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerificationCodeEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done below by addView when
    // attachToParent is true, and then a non-null parent is required.
    View root = inflater.inflate(R.layout.view_verification_code_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerificationCodeEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cover EditText is checked first. If several children are missing, the earliest in this
      // order is the one reported.
      id = R.id.coverEditText;
      EditText coverEditText = ViewBindings.findChildViewById(rootView, id);
      if (coverEditText == null) {
        break missingId;
      }

      // The digits are checked in order from 1 through 6, before the group, the error text and the
      // underlines.
      id = R.id.digit1;
      TextView digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      TextView digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit3;
      TextView digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit4;
      TextView digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.digit5;
      TextView digit5 = ViewBindings.findChildViewById(rootView, id);
      if (digit5 == null) {
        break missingId;
      }

      id = R.id.digit6;
      TextView digit6 = ViewBindings.findChildViewById(rootView, id);
      if (digit6 == null) {
        break missingId;
      }

      // The Group is fetched like any other child. A view with this id of another type raises
      // ClassCastException rather than returning null.
      id = R.id.editTextGroup;
      Group editTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (editTextGroup == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      // The underlines are checked last, from 1 through 6.
      id = R.id.underLine1;
      View underLine1 = ViewBindings.findChildViewById(rootView, id);
      if (underLine1 == null) {
        break missingId;
      }

      id = R.id.underLine2;
      View underLine2 = ViewBindings.findChildViewById(rootView, id);
      if (underLine2 == null) {
        break missingId;
      }

      id = R.id.underLine3;
      View underLine3 = ViewBindings.findChildViewById(rootView, id);
      if (underLine3 == null) {
        break missingId;
      }

      id = R.id.underLine4;
      View underLine4 = ViewBindings.findChildViewById(rootView, id);
      if (underLine4 == null) {
        break missingId;
      }

      id = R.id.underLine5;
      View underLine5 = ViewBindings.findChildViewById(rootView, id);
      if (underLine5 == null) {
        break missingId;
      }

      id = R.id.underLine6;
      View underLine6 = ViewBindings.findChildViewById(rootView, id);
      if (underLine6 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fifteen lookups pass, and a different
      // root type raises ClassCastException.
      return new ViewVerificationCodeEditTextBinding((ConstraintLayout) rootView, coverEditText,
          digit1, digit2, digit3, digit4, digit5, digit6, editTextGroup, errorTextView, underLine1,
          underLine2, underLine3, underLine4, underLine5, underLine6);
    }
    // For example, if digit4 and underLine2 are both absent, binding stops at digit4 because the
    // digits come before the underlines, so the message names digit4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
