/*
 * Binds a section title row and gives typed access to its title text, and to the root layout under
 * a second field name. inflate builds the row, and bind resolves the single required child,
 * throwing with its resource name if the title is missing.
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
 * Binds R.layout.item_meal_section_title; parentLayout is the root itself, whose padding the
 * holder adjusts.
 */
public final class ItemMealSectionTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView titleTextView;

  private ItemMealSectionTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row root, which bind then casts.
    View root = inflater.inflate(R.layout.item_meal_section_title, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealSectionTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is set and no lookup happens. A root of the wrong type
      // throws ClassCastException rather than the missing-view error, and parentLayout and
      // getRoot() end up as the same object.
      LinearLayout parentLayout = (LinearLayout) rootView;

      // The only lookup that can fail, so a thrown message from this method always names
      // titleTextView.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; both casts act on the same object.
      return new ItemMealSectionTitleBinding((LinearLayout) rootView, parentLayout, titleTextView);
    }
    // Turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
