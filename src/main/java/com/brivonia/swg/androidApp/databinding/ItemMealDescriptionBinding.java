/*
 * Gives typed access to the item_meal_description layout, a FrameLayout root holding one
 * description text view. inflate builds it, and bind finds the text view by id or throws a
 * NullPointerException naming the missing resource.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ItemMealDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  private ItemMealDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView descriptionTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_meal_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // Reached only when the description view was found; the cast additionally requires the
      // layout's root to be a FrameLayout.
      return new ItemMealDescriptionBinding((FrameLayout) rootView, descriptionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
