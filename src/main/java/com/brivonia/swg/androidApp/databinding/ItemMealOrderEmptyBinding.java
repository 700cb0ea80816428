/*
 * Provides typed access to a placeholder row with an icon and a text view inside a LinearLayout
 * root. inflate builds the row and passes it to bind, which finds the icon, then the text. bind
 * builds the binding only if both are present, and otherwise throws with the first missing id.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

/**
 * Binds R.layout.item_meal_order_empty, the placeholder row of an empty meal list or section.
 */
public final class ItemMealOrderEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView textView;

  private ItemMealOrderEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealOrderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealOrderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the row root rather than the parent.
    View root = inflater.inflate(R.layout.item_meal_order_empty, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealOrderEmptyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id naming that view.
    missingId: {
      id = R.id.iconImageView;
      // Checked before textView, so with both missing the error names iconImageView.
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.textView;
      // The id is the generic textView; the search is confined to this row's descendants.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ItemMealOrderEmptyBinding((LinearLayout) rootView, iconImageView, textView);
    }
    // Builds the message from the resource name of the failed id, such as one ending in
    // id/textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
