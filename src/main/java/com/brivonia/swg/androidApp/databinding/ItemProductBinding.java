/*
 * Binds one product row: a name, a description and a buy label under a LinearLayout root. The
 * inflate methods load the layout and pass its root to bind, which finds the three text views by
 * id. The first one missing raises a NullPointerException with its resource name.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

/**
 * Binds R.layout.item_product: product name, description and buy label.
 */
public final class ItemProductBinding implements ViewBinding {
  /**
   * Returned by getRoot; cast to LinearLayout in bind, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView nameTextView;

  private ItemProductBinding(@NonNull LinearLayout rootView, @NonNull TextView buyTextView,
      @NonNull TextView descriptionTextView, @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.buyTextView = buyTextView;
    this.descriptionTextView = descriptionTextView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the product row, not the parent. A given parent
    // only supplies LayoutParams, and addView needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run buy, description, name, and id keeps the current one for the error.
    missingId: {
      id = R.id.buyTextView;
      TextView buyTextView = ViewBindings.findChildViewById(rootView, id);
      if (buyTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // This cast needs the root to be a LinearLayout.
      return new ItemProductBinding((LinearLayout) rootView, buyTextView, descriptionTextView,
          nameTextView);
    }
    // If only nameTextView is missing, the message names R.id.nameTextView by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
