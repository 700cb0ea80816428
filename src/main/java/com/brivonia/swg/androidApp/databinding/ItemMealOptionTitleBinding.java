/*
 * Holds typed references to the requiredTextView and titleTextView of an option group row inside a
 * LinearLayout. Inflation always runs through bind, which looks the two views up in order. bind
 * builds the binding only if both exist, and otherwise throws with the name of the first one
 * absent.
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
 * Binds R.layout.item_meal_option_title: an option group title and its required text.
 */
public final class ItemMealOptionTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView requiredTextView;

  @NonNull
  public final TextView titleTextView;

  private ItemMealOptionTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView requiredTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.requiredTextView = requiredTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealOptionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealOptionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the row root; a requested attach follows separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_meal_option_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealOptionTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so after a break it names the view that failed.
    missingId: {
      id = R.id.requiredTextView;
      // Checked first: if both views are missing, the error reports requiredTextView, not
      // titleTextView.
      TextView requiredTextView = ViewBindings.findChildViewById(rootView, id);
      if (requiredTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Both lookups succeeded; the root cast throws ClassCastException if the layout's top view
      // is not a LinearLayout.
      return new ItemMealOptionTitleBinding((LinearLayout) rootView, requiredTextView,
          titleTextView);
    }
    // Resolves the failed id to its full resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
