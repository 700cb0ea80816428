/*
 * Binds the total price item: a quantity text, a title and a unit text under a LinearLayout root.
 * The inflate methods load the layout and pass its root to bind, which looks up each child by id.
 * Binding stops with a NullPointerException naming the first child that is missing.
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
 * Binds R.layout.item_payment_total_price: the total price with its title and unit.
 */
public final class ItemPaymentTotalPriceBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the LinearLayout cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView quantityTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView unitTextView;

  private ItemPaymentTotalPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView quantityTextView, @NonNull TextView titleTextView,
      @NonNull TextView unitTextView) {
    this.rootView = rootView;
    this.quantityTextView = quantityTextView;
    this.titleTextView = titleTextView;
    this.unitTextView = unitTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentTotalPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentTotalPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item itself rather than the parent; the parent, if
    // any, still shapes its LayoutParams, and addView requires it to be non-null.
    View root = inflater.inflate(R.layout.item_payment_total_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentTotalPriceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run quantity, title, unit, and id is left on the one that failed.
    missingId: {
      id = R.id.quantityTextView;
      TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.unitTextView;
      TextView unitTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemPaymentTotalPriceBinding((LinearLayout) rootView, quantityTextView,
          titleTextView, unitTextView);
    }
    // For example, with quantity and title found but unitTextView absent, the message names
    // R.id.unitTextView as package:id/unitTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
