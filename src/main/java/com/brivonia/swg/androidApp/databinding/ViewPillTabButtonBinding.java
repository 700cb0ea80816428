/*
 * Binds the view_pill_tab_button layout, a ConstraintLayout root holding a background view, left
 * and right buttons, a middle Guideline and a middle line view. inflate builds the tree and hands
 * it to bind. bind finds the five children in the order bgView, leftButton, midGuideline, midLine,
 * rightButton and throws a NullPointerException naming the first one that is missing. The
 * Guideline is looked up like any other child and kept as a typed reference.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ViewPillTabButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final Button leftButton;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views and draws nothing itself.
   */
  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final View midLine;

  @NonNull
  public final Button rightButton;

  private ViewPillTabButtonBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull Button leftButton, @NonNull Guideline midGuideline, @NonNull View midLine,
      @NonNull Button rightButton) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.leftButton = leftButton;
    this.midGuideline = midGuideline;
    this.midLine = midLine;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPillTabButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPillTabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false keeps the returned view the layout root. addView below attaches it
    // only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pill_tab_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPillTabButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.leftButton;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.midGuideline;
      // The lookup's result is assigned to a Guideline variable, so a view with this id that is
      // not a Guideline raises ClassCastException here instead of returning null.
      Guideline midGuideline = ViewBindings.findChildViewById(rootView, id);
      if (midGuideline == null) {
        break missingId;
      }

      id = R.id.midLine;
      View midLine = ViewBindings.findChildViewById(rootView, id);
      if (midLine == null) {
        break missingId;
      }

      id = R.id.rightButton;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups pass.
      return new ViewPillTabButtonBinding((ConstraintLayout) rootView, bgView, leftButton,
          midGuideline, midLine, rightButton);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
