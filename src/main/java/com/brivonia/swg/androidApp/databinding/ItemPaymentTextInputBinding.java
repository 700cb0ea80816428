/*
 * Binds the payment text input item: a Material TextInputLayout, its TextInputEditText and a plain
 * View named blockButton, all under a FrameLayout root. inflate loads the layout and hands its
 * root to bind. bind looks up the three children by id and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds R.layout.item_payment_text_input: a text field and blockButton, which covers the field
 * when a value is picked from a menu instead of typed.
 */
public final class ItemPaymentTextInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View blockButton;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout textInputLayout;

  private ItemPaymentTextInputBinding(@NonNull FrameLayout rootView, @NonNull View blockButton,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.blockButton = blockButton;
    this.editText = editText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new FrameLayout, not the parent, while a
    // given parent still supplies its LayoutParams; addView then needs parent non-null.
    View root = inflater.inflate(R.layout.item_payment_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentTextInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run blockButton, editText, textInputLayout. If editText is missing, the loop breaks
    // with id on R.id.editText and textInputLayout is never searched for.
    missingId: {
      id = R.id.blockButton;
      View blockButton = ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout for this cast to pass.
      return new ItemPaymentTextInputBinding((FrameLayout) rootView, blockButton, editText,
          textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
