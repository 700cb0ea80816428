/*
 * Binds the fragment_explore_option layout, a ConstraintLayout root holding day-of-week buttons,
 * filter buttons, two title texts and a separator, as final fields. inflate creates the layout and
 * hands its root to bind. bind checks twelve child ids one at a time and builds the binding only
 * when every one is present. The first absent id ends the search and is reported by name in a
 * NullPointerException.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class FragmentExploreOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button circulatingCourseButton;

  @NonNull
  public final Button fridayButton;

  @NonNull
  public final TextView lessonTitleTextView;

  @NonNull
  public final Button locationButton;

  @NonNull
  public final Button mondayButton;

  @NonNull
  public final Button saturdayButton;

  /**
   * Typed as a plain View, so any widget with the separator id satisfies bind.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final Button sundayButton;

  @NonNull
  public final Button thursdayButton;

  @NonNull
  public final TextView timePeriodTextView;

  @NonNull
  public final Button tuesdayButton;

  @NonNull
  public final Button wednesdayButton;

  /**
   * Parameters follow the alphabetical order of the field names, not the order on screen; because
   * most are Buttons, arguments passed in another order would swap buttons without a compile
   * error.
   */
  private FragmentExploreOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button circulatingCourseButton, @NonNull Button fridayButton,
      @NonNull TextView lessonTitleTextView, @NonNull Button locationButton,
      @NonNull Button mondayButton, @NonNull Button saturdayButton, @NonNull View separator,
      @NonNull Button sundayButton, @NonNull Button thursdayButton,
      @NonNull TextView timePeriodTextView, @NonNull Button tuesdayButton,
      @NonNull Button wednesdayButton) {
    this.rootView = rootView;
    this.circulatingCourseButton = circulatingCourseButton;
    this.fridayButton = fridayButton;
    this.lessonTitleTextView = lessonTitleTextView;
    this.locationButton = locationButton;
    this.mondayButton = mondayButton;
    this.saturdayButton = saturdayButton;
    this.separator = separator;
    this.sundayButton = sundayButton;
    this.thursdayButton = thursdayButton;
    this.timePeriodTextView = timePeriodTextView;
    this.tuesdayButton = tuesdayButton;
    this.wednesdayButton = wednesdayButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout parameters, and attachment uses addView
    // below.
    View root = inflater.inflate(R.layout.fragment_explore_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve lookups run in the alphabetical order written here; the first null one breaks out
    // with id still holding its value, so each call reports at most one missing view.
    missingId: {
      id = R.id.circulatingCourseButton;
      // findChildViewById returns null for an absent id; a present view of a type other than
      // Button fails with ClassCastException here instead.
      Button circulatingCourseButton = ViewBindings.findChildViewById(rootView, id);
      if (circulatingCourseButton == null) {
        break missingId;
      }

      id = R.id.fridayButton;
      Button fridayButton = ViewBindings.findChildViewById(rootView, id);
      if (fridayButton == null) {
        break missingId;
      }

      id = R.id.lessonTitleTextView;
      TextView lessonTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (lessonTitleTextView == null) {
        break missingId;
      }

      id = R.id.locationButton;
      Button locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.mondayButton;
      Button mondayButton = ViewBindings.findChildViewById(rootView, id);
      if (mondayButton == null) {
        break missingId;
      }

      id = R.id.saturdayButton;
      Button saturdayButton = ViewBindings.findChildViewById(rootView, id);
      if (saturdayButton == null) {
        break missingId;
      }

      // Example: if the separator were removed from the layout, the six lookups before it succeed,
      // this one returns null, and the throw reports separator's resource name even if later day
      // buttons are also missing.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.sundayButton;
      Button sundayButton = ViewBindings.findChildViewById(rootView, id);
      if (sundayButton == null) {
        break missingId;
      }

      id = R.id.thursdayButton;
      Button thursdayButton = ViewBindings.findChildViewById(rootView, id);
      if (thursdayButton == null) {
        break missingId;
      }

      id = R.id.timePeriodTextView;
      TextView timePeriodTextView = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodTextView == null) {
        break missingId;
      }

      id = R.id.tuesdayButton;
      Button tuesdayButton = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayButton == null) {
        break missingId;
      }

      id = R.id.wednesdayButton;
      Button wednesdayButton = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayButton == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast requires a ConstraintLayout root.
      return new FragmentExploreOptionBinding((ConstraintLayout) rootView, circulatingCourseButton,
          fridayButton, lessonTitleTextView, locationButton, mondayButton, saturdayButton,
          separator, sundayButton, thursdayButton, timePeriodTextView, tuesdayButton,
          wednesdayButton);
    }
    // Only a break reaches this line; getResourceName converts the id left in id into the readable
    // name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
