/*
 * Binds a single option value row and exposes its title, credit count text and selection icon as
 * final fields. inflate builds the row and delegates to bind, which finds the three children in a
 * fixed order and returns a binding only when all are present. A missing child stops the lookup at
 * once and surfaces as a NullPointerException carrying that child's resource name.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

/**
 * Binds R.layout.item_meal_option_value: one selectable option value with its credit.
 */
public final class ItemMealOptionValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView creditCountTextView;

  @NonNull
  public final ImageView selectedIconView;

  @NonNull
  public final TextView titleTextView;

  private ItemMealOptionValueBinding(@NonNull LinearLayout rootView,
      @NonNull TextView creditCountTextView, @NonNull ImageView selectedIconView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.creditCountTextView = creditCountTextView;
    this.selectedIconView = selectedIconView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealOptionValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a row with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealOptionValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated row as the returned view while still using the parent's
    // layout params when parent is non-null.
    View root = inflater.inflate(R.layout.item_meal_option_value, parent, false);
    if (attachToParent) {
      // parent must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealOptionValueBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, the break skips construction and lands on the error lines after the
    // block.
    missingId: {
      id = R.id.creditCountTextView;
      // Order matters for reporting: creditCountTextView is tried first, then selectedIconView,
      // then titleTextView.
      TextView creditCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditCountTextView == null) {
        break missingId;
      }

      id = R.id.selectedIconView;
      ImageView selectedIconView = ViewBindings.findChildViewById(rootView, id);
      if (selectedIconView == null) {
        break missingId;
      }

      // titleTextView is an id used by other row layouts too; findChildViewById only searches this
      // row's tree, so there is no clash.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All three children exist here; the root is cast to LinearLayout, which fails with
      // ClassCastException for another root type.
      return new ItemMealOptionValueBinding((LinearLayout) rootView, creditCountTextView,
          selectedIconView, titleTextView);
    }
    // id still holds the failed lookup, giving a name ending in id/selectedIconView when only the
    // icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
