/*
 * Binds the class course item layout: a ConstraintLayout root holding an avatar border image, a
 * teacher avatar image, a button, a ClassCourseCapacityView, and text views for countdown, credit,
 * credit unit, location, name and time period. inflate builds the tree and hands it to bind, which
 * resolves each child by id in field order and throws on the first absent one. The
 * constraintLayout field is not looked up; bind fills it with the root itself.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;
import com.brivonia.swg.androidApp.maintab.classcourse.ClassCourseCapacityView;

public final class ItemClassCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarBorderView;

  @NonNull
  public final Button button;

  @NonNull
  public final ClassCourseCapacityView classCourseCapacityView;

  /**
   * This is the same object as rootView, not a separate child, so changes through either reference
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView countDownTextView;

  @NonNull
  public final TextView creditTextView;

  @NonNull
  public final TextView creditUnitTextView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView teachAvatarView;

  @NonNull
  public final TextView timePeriodTextView;

  /**
   * Private, so only bind creates instances, after every lookup has passed.
   */
  private ItemClassCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarBorderView, @NonNull Button button,
      @NonNull ClassCourseCapacityView classCourseCapacityView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView countDownTextView,
      @NonNull TextView creditTextView, @NonNull TextView creditUnitTextView,
      @NonNull TextView locationTextView, @NonNull TextView nameTextView,
      @NonNull ImageView teachAvatarView, @NonNull TextView timePeriodTextView) {
    this.rootView = rootView;
    this.avatarBorderView = avatarBorderView;
    this.button = button;
    this.classCourseCapacityView = classCourseCapacityView;
    this.constraintLayout = constraintLayout;
    this.countDownTextView = countDownTextView;
    this.creditTextView = creditTextView;
    this.creditUnitTextView = creditUnitTextView;
    this.locationTextView = locationTextView;
    this.nameTextView = nameTextView;
    this.teachAvatarView = teachAvatarView;
    this.timePeriodTextView = timePeriodTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_class_course, parent, false);
    // Attaching is manual, and only when asked. A true attachToParent requires a non-null parent,
    // or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassCourseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break exits with id naming the missing view. Lookup order
    // decides which one is reported when several are absent.
    missingId: {
      id = R.id.avatarBorderView;
      ImageView avatarBorderView = ViewBindings.findChildViewById(rootView, id);
      if (avatarBorderView == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.classCourseCapacityView;
      // The view with this id must really be a ClassCourseCapacityView; otherwise the assignment
      // throws ClassCastException rather than breaking out.
      ClassCourseCapacityView classCourseCapacityView = ViewBindings.findChildViewById(rootView, id);
      if (classCourseCapacityView == null) {
        break missingId;
      }

      // No id lookup takes place here: the root is cast directly, so no missing-view check
      // applies. A non-ConstraintLayout root throws ClassCastException here, before the remaining
      // lookups run.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.countDownTextView;
      TextView countDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (countDownTextView == null) {
        break missingId;
      }

      id = R.id.creditTextView;
      TextView creditTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditTextView == null) {
        break missingId;
      }

      id = R.id.creditUnitTextView;
      TextView creditUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditUnitTextView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.teachAvatarView;
      ImageView teachAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (teachAvatarView == null) {
        break missingId;
      }

      id = R.id.timePeriodTextView;
      TextView timePeriodTextView = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as constraintLayout, so getRoot and
      // the constraintLayout field return the same view.
      return new ItemClassCourseBinding((ConstraintLayout) rootView, avatarBorderView, button,
          classCourseCapacityView, constraintLayout, countDownTextView, creditTextView,
          creditUnitTextView, locationTextView, nameTextView, teachAvatarView, timePeriodTextView);
    }
    // Only reached through a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
