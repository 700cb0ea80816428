/*
 * Binds the item_meal_checkout_emtpy_line layout, whose binding exposes only its FrameLayout root,
 * under both getRoot and the layout field.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivonia.swg.androidApp.R;

public final class ItemMealCheckoutEmtpyLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  private ItemMealCheckoutEmtpyLineBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealCheckoutEmtpyLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealCheckoutEmtpyLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_meal_checkout_emtpy_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealCheckoutEmtpyLineBinding bind(@NonNull View rootView) {
    // No id lookups happen in this bind, so this explicit check is its only guard. A null root
    // throws at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layout and rootView end up as the same FrameLayout object. The cast throws a
    // ClassCastException when the root is some other view type.
    FrameLayout layout = (FrameLayout) rootView;

    return new ItemMealCheckoutEmtpyLineBinding((FrameLayout) rootView, layout);
  }
}
