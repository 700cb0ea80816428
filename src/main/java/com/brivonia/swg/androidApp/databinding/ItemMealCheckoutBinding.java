/*
 * Gives typed access to the six child views of the item_meal_checkout layout: an amount text, an
 * ImageButton held as checkbox, a credit count text, a name text, a reminder text and a separator
 * view. inflate creates the tree and passes the root to bind. bind resolves each view by id in a
 * fixed order and builds the holder only when all six are found. A missing view ends in a
 * NullPointerException that names the resource. The fields are final, so a binding keeps referring
 * to the views it was built with.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ItemMealCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final ImageButton checkbox;

  @NonNull
  public final TextView creditCountTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView reminderTextView;

  @NonNull
  public final View separator;

  private ItemMealCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTextView, @NonNull ImageButton checkbox,
      @NonNull TextView creditCountTextView, @NonNull TextView nameTextView,
      @NonNull TextView reminderTextView, @NonNull View separator) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.checkbox = checkbox;
    this.creditCountTextView = creditCountTextView;
    this.nameTextView = nameTextView;
    this.reminderTextView = reminderTextView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; the view is added to
    // parent afterwards and only when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_meal_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealCheckoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed. Because the lookups run in this order, if both amountTextView
    // and separator are missing, the message names the amount id.
    missingId: {
      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageButton checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.creditCountTextView;
      TextView creditCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditCountTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.reminderTextView;
      TextView reminderTextView = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ItemMealCheckoutBinding((ConstraintLayout) rootView, amountTextView, checkbox,
          creditCountTextView, nameTextView, reminderTextView, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
