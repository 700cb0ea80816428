/*
 * Binds the item_meal_option_amount layout under a ConstraintLayout root: an amount text, minus
 * and plus buttons, and a constraint Guideline. inflate creates the tree and hands its root to
 * bind. bind looks the four views up by id in order and fails with a NullPointerException naming
 * the first id not found.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ItemMealOptionAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTextView;

  /**
   * The Guideline is bound like any other view. It must be present under its id or bind fails,
   * even though a Guideline is not drawn and only serves as an anchor for constraints.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Button minusButton;

  @NonNull
  public final Button plusButton;

  private ItemMealOptionAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTextView, @NonNull Guideline centerGuideline,
      @NonNull Button minusButton, @NonNull Button plusButton) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.centerGuideline = centerGuideline;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealOptionAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealOptionAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at inflation; the view joins parent through the
    // addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_meal_option_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealOptionAmountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.minusButton;
      Button minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.plusButton;
      Button plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      // All four lookups succeeded by this point, so every field handed to the constructor is
      // non-null. The root must be a ConstraintLayout for the cast.
      return new ItemMealOptionAmountBinding((ConstraintLayout) rootView, amountTextView,
          centerGuideline, minusButton, plusButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
