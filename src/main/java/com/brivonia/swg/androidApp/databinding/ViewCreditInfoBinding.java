/*
 * Binds the view_credit_info layout, whose root must be a ConstraintLayout, to five required
 * children: four TextViews and a StrokedTextView. bind looks them up by ID in a fixed order and
 * breaks out of the labeled block at the first one not found, turning its ID into a resource name
 * for a NullPointerException. When all five are present, the private constructor stores them with
 * the root. inflate creates the view tree and then goes through bind, so both paths enforce the
 * same checks.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;
import com.brivonia.swg.androidApp.util.StrokedTextView;

public final class ViewCreditInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView quantityDescriptionTextView;

  /**
   * Declared as StrokedTextView, so the lookup for quantityTextView must find that class; a plain
   * TextView under this ID causes a ClassCastException.
   */
  @NonNull
  public final StrokedTextView quantityTextView;

  @NonNull
  public final TextView quantityUnitTextView;

  @NonNull
  public final TextView titleTextView;

  private ViewCreditInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull TextView quantityDescriptionTextView,
      @NonNull StrokedTextView quantityTextView, @NonNull TextView quantityUnitTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.quantityDescriptionTextView = quantityDescriptionTextView;
    this.quantityTextView = quantityTextView;
    this.quantityUnitTextView = quantityUnitTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to give the inflated root suitable layout params. The root is added to
   * the parent by addView only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ViewCreditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_credit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreditInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.quantityDescriptionTextView;
      TextView quantityDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      StrokedTextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.quantityUnitTextView;
      TextView quantityUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityUnitTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast happens last, so a wrongly typed root is detected only after all five
      // lookups succeed.
      return new ViewCreditInfoBinding((ConstraintLayout) rootView, descriptionTextView,
          quantityDescriptionTextView, quantityTextView, quantityUnitTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
