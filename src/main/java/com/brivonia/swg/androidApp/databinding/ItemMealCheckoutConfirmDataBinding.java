/*
 * Wraps the item_meal_checkout_confirm_data layout, whose root is a LinearLayoutCompat, and
 * exposes its title and detail text views. inflate builds the tree and defers to bind, which finds
 * both children by id. If either is absent, bind throws a NullPointerException naming the first
 * one it could not find.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ItemMealCheckoutConfirmDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final TextView titleTextView;

  private ItemMealCheckoutConfirmDataBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView detailTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.detailTextView = detailTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealCheckoutConfirmDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealCheckoutConfirmDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_meal_checkout_confirm_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealCheckoutConfirmDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detailTextView;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed; otherwise a
      // ClassCastException is thrown.
      return new ItemMealCheckoutConfirmDataBinding((LinearLayoutCompat) rootView, detailTextView,
          titleTextView);
    }
    // getResourceName turns the numeric id left in id into its full resource name, so the message
    // identifies the missing view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
