/*
 * Binds the class header item layout: a ConstraintLayout root holding a credit-unit text, an info
 * ImageButton, a no-quantity text and a StrokedTextView for the quantity. inflate builds the tree
 * and delegates to bind. bind finds each child by id and throws on the first missing one, so a
 * constructed binding holds all four views.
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
import com.brivonia.swg.androidApp.util.StrokedTextView;

public final class ItemClassHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView creditUnitTextView;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final TextView noQuantityTextView;

  /**
   * Typed as StrokedTextView, so the view with this id in the layout must be of that type. If it
   * is not, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StrokedTextView quantityTextView;

  /**
   * Private, so instances are built only by bind after all lookups succeed.
   */
  private ItemClassHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView creditUnitTextView, @NonNull ImageButton infoButton,
      @NonNull TextView noQuantityTextView, @NonNull StrokedTextView quantityTextView) {
    this.rootView = rootView;
    this.creditUnitTextView = creditUnitTextView;
    this.infoButton = infoButton;
    this.noQuantityTextView = noQuantityTextView;
    this.quantityTextView = quantityTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.item_class_header, parent, false);
    // Adding to the parent happens by hand, and only when asked. A null parent with attachToParent
    // true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run credit unit, info button, no-quantity text, then quantity. A break leaves id at
    // the first one not found.
    missingId: {
      id = R.id.creditUnitTextView;
      TextView creditUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditUnitTextView == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.noQuantityTextView;
      TextView noQuantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (noQuantityTextView == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      StrokedTextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemClassHeaderBinding((ConstraintLayout) rootView, creditUnitTextView, infoButton,
          noQuantityTextView, quantityTextView);
    }
    // Resolves the missing id to its resource name, for example one ending in id/infoButton, for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
