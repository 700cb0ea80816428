/*
 * Binds the item_meal_checkout_created_info layout. It holds four plain text views (description,
 * id, quantity description and quantity unit) plus a StrokedTextView for the quantity itself.
 * inflate creates the tree and calls bind. bind searches for the five views by id one after
 * another and builds the holder only if every search succeeds. Otherwise it reports the failed id
 * through a NullPointerException.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;
import com.brivonia.swg.androidApp.util.StrokedTextView;

public final class ItemMealCheckoutCreatedInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final TextView quantityDescriptionTextView;

  /**
   * Declared as StrokedTextView rather than TextView, so the lookup in bind returns it with that
   * type. A view of another class under this id would make that assignment fail with a
   * ClassCastException.
   */
  @NonNull
  public final StrokedTextView quantityTextView;

  @NonNull
  public final TextView quantityUnitTextView;

  private ItemMealCheckoutCreatedInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull TextView idTextView,
      @NonNull TextView quantityDescriptionTextView, @NonNull StrokedTextView quantityTextView,
      @NonNull TextView quantityUnitTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.idTextView = idTextView;
    this.quantityDescriptionTextView = quantityDescriptionTextView;
    this.quantityTextView = quantityTextView;
    this.quantityUnitTextView = quantityUnitTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealCheckoutCreatedInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealCheckoutCreatedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root but is not attached by the inflater.
    // The explicit addView below is the only attach step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_meal_checkout_created_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealCheckoutCreatedInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.idTextView;
      TextView idTextView = ViewBindings.findChildViewById(rootView, id);
      if (idTextView == null) {
        break missingId;
      }

      id = R.id.quantityDescriptionTextView;
      TextView quantityDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      StrokedTextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.quantityUnitTextView;
      TextView quantityUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityUnitTextView == null) {
        break missingId;
      }

      // Execution reaches this line only when all five lookups returned non-null, which is what
      // lets the fields be @NonNull. The root cast additionally requires a ConstraintLayout.
      return new ItemMealCheckoutCreatedInfoBinding((ConstraintLayout) rootView,
          descriptionTextView, idTextView, quantityDescriptionTextView, quantityTextView,
          quantityUnitTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
