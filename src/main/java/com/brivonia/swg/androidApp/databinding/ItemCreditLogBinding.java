/*
 * Wraps the credit log row layout. inflate builds it from its resource, and bind checks that
 * fifteen required child views exist, then passes them all to the private constructor together
 * with the root cast to ConstraintLayout. The lookups run in a fixed order and stop at the first
 * absent ID, which becomes the message of a NullPointerException. The binding only holds
 * references, and callers read and change the row through its public fields.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ItemCreditLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final TextView deltaQuantityTextView;

  @NonNull
  public final ImageButton detailButton;

  /**
   * This is a ConstraintLayout Group helper, so changing its visibility applies to the views it
   * references in the layout.
   */
  @NonNull
  public final Group detailGroup;

  @NonNull
  public final ImageView dropdownImageView;

  @NonNull
  public final TextView firstLineTextView;

  @NonNull
  public final TextView firstLineTitleTextView;

  /**
   * This refers to the same object as rootView. bind casts the root instead of looking it up, so
   * no ID check guards this field.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final TextView secondLineTextView;

  @NonNull
  public final TextView secondLineTitleTextView;

  @NonNull
  public final TextView thirdLineTextView;

  @NonNull
  public final TextView thirdLineTitleTextView;

  @NonNull
  public final TextView timestampTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View topSeparator;

  /**
   * Stores the views that bind has already found and performs no checks of its own, so every
   * argument must be non-null and taken from one inflated tree.
   */
  private ItemCreditLogBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSeparator,
      @NonNull View bottomSpace, @NonNull TextView deltaQuantityTextView,
      @NonNull ImageButton detailButton, @NonNull Group detailGroup,
      @NonNull ImageView dropdownImageView, @NonNull TextView firstLineTextView,
      @NonNull TextView firstLineTitleTextView,
      @NonNull ConstraintLayout rootConstraintLayout, @NonNull TextView secondLineTextView,
      @NonNull TextView secondLineTitleTextView, @NonNull TextView thirdLineTextView,
      @NonNull TextView thirdLineTitleTextView, @NonNull TextView timestampTextView,
      @NonNull TextView titleTextView, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.bottomSpace = bottomSpace;
    this.deltaQuantityTextView = deltaQuantityTextView;
    this.detailButton = detailButton;
    this.detailGroup = detailGroup;
    this.dropdownImageView = dropdownImageView;
    this.firstLineTextView = firstLineTextView;
    this.firstLineTitleTextView = firstLineTitleTextView;
    this.rootConstraintLayout = rootConstraintLayout;
    this.secondLineTextView = secondLineTextView;
    this.secondLineTitleTextView = secondLineTitleTextView;
    this.thirdLineTextView = thirdLineTextView;
    this.thirdLineTitleTextView = thirdLineTitleTextView;
    this.timestampTextView = timestampTextView;
    this.titleTextView = titleTextView;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false builds layout params from parent but
    // returns the row root; passing true here would return parent, and bind would then search the
    // wrong view. Attaching happens afterwards through addView, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_credit_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditLogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    // Example: if detailButton is absent, id stays at R.id.detailButton and the break skips every
    // lookup from dropdownImageView onward. The error then names only detailButton, even if later
    // views are missing too.
    missingId: {
      id = R.id.bottomSeparator;
      // This is declared as a plain View, so whatever widget type carries this ID is accepted.
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.deltaQuantityTextView;
      // The generic result is cast to the variable's type on assignment. A view found under this
      // ID that is not a TextView therefore throws ClassCastException instead of taking the
      // missing-ID path.
      TextView deltaQuantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (deltaQuantityTextView == null) {
        break missingId;
      }

      id = R.id.detailButton;
      ImageButton detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.detailGroup;
      Group detailGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailGroup == null) {
        break missingId;
      }

      id = R.id.dropdownImageView;
      ImageView dropdownImageView = ViewBindings.findChildViewById(rootView, id);
      if (dropdownImageView == null) {
        break missingId;
      }

      id = R.id.firstLineTextView;
      TextView firstLineTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstLineTextView == null) {
        break missingId;
      }

      id = R.id.firstLineTitleTextView;
      TextView firstLineTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstLineTitleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException, after
      // the first eight lookups have already succeeded.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.secondLineTextView;
      TextView secondLineTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondLineTextView == null) {
        break missingId;
      }

      id = R.id.secondLineTitleTextView;
      TextView secondLineTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondLineTitleTextView == null) {
        break missingId;
      }

      id = R.id.thirdLineTextView;
      TextView thirdLineTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdLineTextView == null) {
        break missingId;
      }

      id = R.id.thirdLineTitleTextView;
      TextView thirdLineTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdLineTitleTextView == null) {
        break missingId;
      }

      id = R.id.timestampTextView;
      TextView timestampTextView = ViewBindings.findChildViewById(rootView, id);
      if (timestampTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      return new ItemCreditLogBinding((ConstraintLayout) rootView, bottomSeparator, bottomSpace,
          deltaQuantityTextView, detailButton, detailGroup, dropdownImageView, firstLineTextView,
          firstLineTitleTextView, rootConstraintLayout, secondLineTextView, secondLineTitleTextView,
          thirdLineTextView, thirdLineTitleTextView, timestampTextView, titleTextView,
          topSeparator);
    }
    // getResourceName returns the full package:id/name form, so a failure on the last lookup gives
    // a name ending in id/topSeparator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
