/*
 * Binds a two-line row of title and description text views under a LinearLayout root. inflate
 * creates the row and calls bind, which looks up the description first, then the title, and throws
 * naming the first one not found.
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
 * Binds R.layout.item_payment_description, a title and description row.
 */
public final class ItemPaymentDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView titleTextView;

  private ItemPaymentDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for detached inflation without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens in the next step, so the row root
    // is what bind receives.
    View root = inflater.inflate(R.layout.item_payment_description, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id pointing at the view that was absent.
    missingId: {
      id = R.id.descriptionTextView;
      // Checked before the title, so with both missing the error reports descriptionTextView.
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      // Uses the same titleTextView id as other row layouts; the search is limited to this row.
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Both views were found; the root cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ItemPaymentDescriptionBinding((LinearLayout) rootView, descriptionTextView,
          titleTextView);
    }
    // Turns the failed id into its resource name, for example one ending in id/titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
