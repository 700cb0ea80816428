/*
 * Binds the view_class_course_capacity layout, which has a ConstraintLayout root, to six required
 * child views. These include a custom ClassCourseCapacityStatusTextView and two views typed only
 * as View. bind searches for them by ID in a fixed order, stops at the first absent one and throws
 * a NullPointerException with its resource name; otherwise the private constructor stores all of
 * them with the root. Both inflate overloads go through bind, so the same checks apply whichever
 * entry point is used.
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
import com.brivonia.swg.androidApp.maintab.classcourse.ClassCourseCapacityStatusTextView;

public final class ViewClassCourseCapacityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as plain View, so any widget type with this ID satisfies the lookup; callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View classCourseProgress;

  @NonNull
  public final View classCourseProgressParent;

  @NonNull
  public final TextView maxCapacityTextView;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final ClassCourseCapacityStatusTextView statusTextView;

  @NonNull
  public final TextView zeroTextView;

  private ViewClassCourseCapacityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View classCourseProgress, @NonNull View classCourseProgressParent,
      @NonNull TextView maxCapacityTextView, @NonNull ConstraintLayout progressLayout,
      @NonNull ClassCourseCapacityStatusTextView statusTextView, @NonNull TextView zeroTextView) {
    this.rootView = rootView;
    this.classCourseProgress = classCourseProgress;
    this.classCourseProgressParent = classCourseProgressParent;
    this.maxCapacityTextView = maxCapacityTextView;
    this.progressLayout = progressLayout;
    this.statusTextView = statusTextView;
    this.zeroTextView = zeroTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClassCourseCapacityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls addView only when asked to; a true attachToParent with
   * a null parent fails at addView.
   */
  @NonNull
  public static ViewClassCourseCapacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_class_course_capacity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassCourseCapacityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.classCourseProgress;
      View classCourseProgress = ViewBindings.findChildViewById(rootView, id);
      if (classCourseProgress == null) {
        break missingId;
      }

      id = R.id.classCourseProgressParent;
      View classCourseProgressParent = ViewBindings.findChildViewById(rootView, id);
      if (classCourseProgressParent == null) {
        break missingId;
      }

      id = R.id.maxCapacityTextView;
      TextView maxCapacityTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxCapacityTextView == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // findChildViewById returns the view as the declared variable type. A view with this ID but
      // of another class therefore fails with ClassCastException rather than being reported as
      // missing.
      id = R.id.statusTextView;
      ClassCourseCapacityStatusTextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.zeroTextView;
      TextView zeroTextView = ViewBindings.findChildViewById(rootView, id);
      if (zeroTextView == null) {
        break missingId;
      }

      return new ViewClassCourseCapacityBinding((ConstraintLayout) rootView, classCourseProgress,
          classCourseProgressParent, maxCapacityTextView, progressLayout, statusTextView,
          zeroTextView);
    }
    // Reached only through a break, when id holds the ID that failed; getResourceName turns it
    // into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
