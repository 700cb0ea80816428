/*
 * Binds a title row whose FrameLayout root holds a required Button and a required TextView.
 * inflate builds the row from its layout resource and hands it to bind, which looks up both
 * children by ID in order. bind then either returns a binding holding all three views or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ItemExploreClassCourseTitleLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button checkClassCourseListButton;

  @NonNull
  public final TextView titleTextView;

  private ItemExploreClassCourseTitleLineBinding(@NonNull FrameLayout rootView,
      @NonNull Button checkClassCourseListButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.checkClassCourseListButton = checkClassCourseListButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreClassCourseTitleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreClassCourseTitleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching returns the row root sized by parent's layout
    // params. A true attachToParent then adds it through addView, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.item_explore_class_course_title_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreClassCourseTitleLineBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    // Example: if the button exists but titleTextView does not, id has already advanced to
    // R.id.titleTextView before the break, so the message names titleTextView. If the button is
    // missing, the title lookup never runs.
    missingId: {
      id = R.id.checkClassCourseListButton;
      // The found view is cast to Button on assignment, so a different widget under this ID throws
      // ClassCastException instead of reporting a missing view.
      Button checkClassCourseListButton = ViewBindings.findChildViewById(rootView, id);
      if (checkClassCourseListButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException only after both lookups have
      // passed.
      return new ItemExploreClassCourseTitleLineBinding((FrameLayout) rootView,
          checkClassCourseListButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
