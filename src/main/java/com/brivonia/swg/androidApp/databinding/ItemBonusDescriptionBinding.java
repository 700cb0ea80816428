/*
 * Binds the bonus description layout: a LinearLayout root holding a description text and a reserve
 * button. inflate builds the tree and delegates to bind. bind resolves both children by id and
 * throws if either is absent.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ItemBonusDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button reserveButton;

  private ItemBonusDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull Button reserveButton) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.reserveButton = reserveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the parent only shapes the layout params; the root is added to the
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bonus_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // The description view is checked before the reserve button. If both are missing, the error
    // names the description view.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.reserveButton;
      Button reserveButton = ViewBindings.findChildViewById(rootView, id);
      if (reserveButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemBonusDescriptionBinding((LinearLayout) rootView, descriptionTextView,
          reserveButton);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
