/*
 * Binds a class-bonus list item: a FrameLayout root holding a ConstraintLayout container and four
 * text views for circulating course, gift description, quantity and time. The inflate overloads
 * create the tree and delegate to bind. bind resolves all five children by id and throws on the
 * first that is absent. Callers then use the public fields directly, and getRoot gives the view to
 * place in a list or parent.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ItemClassBonusListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView circulatingCourseTextView;

  /**
   * A distinct child found by id, not the root. The root here is the surrounding FrameLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView giftDescriptionTextView;

  @NonNull
  public final TextView quantityTextView;

  @NonNull
  public final TextView timeTextView;

  /**
   * Private, so every instance comes from bind with all five references already checked.
   */
  private ItemClassBonusListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView circulatingCourseTextView, @NonNull ConstraintLayout container,
      @NonNull TextView giftDescriptionTextView, @NonNull TextView quantityTextView,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.circulatingCourseTextView = circulatingCourseTextView;
    this.container = container;
    this.giftDescriptionTextView = giftDescriptionTextView;
    this.quantityTextView = quantityTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassBonusListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassBonusListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. The parent contributes layout params, and the manual addView
    // below runs only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.item_class_bonus_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassBonusListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run circulating course, container, gift description, quantity, then time. A break
    // leaves id at the first missing one, which is the view the exception names.
    missingId: {
      id = R.id.circulatingCourseTextView;
      TextView circulatingCourseTextView = ViewBindings.findChildViewById(rootView, id);
      if (circulatingCourseTextView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.giftDescriptionTextView;
      TextView giftDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (giftDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's top view is
      // another type.
      return new ItemClassBonusListItemBinding((FrameLayout) rootView, circulatingCourseTextView,
          container, giftDescriptionTextView, quantityTextView, timeTextView);
    }
    // Converts the failed id to a resource name, for example one ending in id/timeTextView, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
