/*
 * Wraps the view tree of the share-credit input layout so callers get typed references to its
 * country picker, phone and quantity fields, their icons and wrapper layouts, and the share
 * button. A caller either inflates the layout through an inflate overload, which always ends in
 * bind, or passes an already inflated tree straight to bind. bind looks up each child by id once
 * and throws as soon as one is absent. A returned instance therefore always holds all eight child
 * views plus the root.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public final class FramgmentInputShareCreditBinding implements ViewBinding {
  /**
   * The layout's top-level view; it is kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final TextInputEditText quantityEditText;

  @NonNull
  public final ImageView quantityIcon;

  @NonNull
  public final TextInputLayout quantityInputLayout;

  @NonNull
  public final Button shareButton;

  /**
   * Private, so instances come only from bind, which has already checked every reference for null.
   */
  private FramgmentInputShareCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull TextInputEditText phoneEditText,
      @NonNull ImageView phoneIcon, @NonNull TextInputLayout phoneInputLayout,
      @NonNull TextInputEditText quantityEditText, @NonNull ImageView quantityIcon,
      @NonNull TextInputLayout quantityInputLayout, @NonNull Button shareButton) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.phoneEditText = phoneEditText;
    this.phoneIcon = phoneIcon;
    this.phoneInputLayout = phoneInputLayout;
    this.quantityEditText = quantityEditText;
    this.quantityIcon = quantityIcon;
    this.quantityInputLayout = quantityInputLayout;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static FramgmentInputShareCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramgmentInputShareCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused here and done by hand below. Passing parent still lets the
    // inflater build layout params that fit it.
    View root = inflater.inflate(R.layout.framgment_input_share_credit, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because the cast at construction throws
   * ClassCastException for any other type.
   */
  @NonNull
  public static FramgmentInputShareCreditBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id naming the
    // first view not found. The checks run in field order, which decides which missing view is
    // reported.
    missingId: {
      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      TextInputEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phoneInputLayout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.quantityEditText;
      TextInputEditText quantityEditText = ViewBindings.findChildViewById(rootView, id);
      if (quantityEditText == null) {
        break missingId;
      }

      id = R.id.quantityIcon;
      ImageView quantityIcon = ViewBindings.findChildViewById(rootView, id);
      if (quantityIcon == null) {
        break missingId;
      }

      id = R.id.quantityInputLayout;
      TextInputLayout quantityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityInputLayout == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The children were found under the root, but the root itself is only cast, never looked up.
      return new FramgmentInputShareCreditBinding((ConstraintLayout) rootView, countryCodePicker,
          phoneEditText, phoneIcon, phoneInputLayout, quantityEditText, quantityIcon,
          quantityInputLayout, shareButton);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing phone
    // icon yields text ending in a name of the form package:id/phoneIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
