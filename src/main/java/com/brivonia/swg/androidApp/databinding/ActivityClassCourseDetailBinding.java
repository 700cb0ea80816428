/*
 * Binds the views of the activity_class_course_detail layout to typed final fields, so callers
 * reach each child without calling findViewById themselves. A caller gets an instance in one of
 * two ways: through an inflate method, which builds the view tree from the layout resource and
 * hands its root to bind, or through bind directly when the tree already exists. bind resolves
 * every required child id in a fixed order. It either returns a fully populated binding or throws,
 * naming the first id it could not find. Once built, the binding only holds references and keeps
 * no other state.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;
import com.brivonia.swg.androidApp.maintab.classcourse.ClassCourseCapacityStatusTextView;
import com.brivonia.swg.androidApp.maintab.classcourse.ClassCourseCapacityView;
import com.brivonia.swg.androidApp.util.DifficultyView;
import com.brivonia.swg.androidApp.util.StrokedTextView;

/**
 * Instances come only from bind through the private constructor, so every public field refers to a
 * view inside the tree returned by getRoot().
 */
public final class ActivityClassCourseDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView avatarBorderView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView bottomReminderTextView;

  @NonNull
  public final TextView capacityLabelTextView;

  @NonNull
  public final ClassCourseCapacityStatusTextView capacityStatusTextView;

  @NonNull
  public final ClassCourseCapacityView classCourseCapacityView;

  @NonNull
  public final StrokedTextView costPointTextView;

  @NonNull
  public final TextView countDownTextView;

  @NonNull
  public final TextView creditDescriptionTextView;

  @NonNull
  public final TextView creditUnitTextView;

  @NonNull
  public final TextView currentPeopleTextView;

  @NonNull
  public final TextView deadlineTextView;

  @NonNull
  public final TextView descriptionLabelTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final DifficultyView difficultyView;

  @NonNull
  public final TextView lessonNameTextView;

  @NonNull
  public final TextView locationLabelTextView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView minMaxCapacityTextView;

  /**
   * Not found by id: bind fills this with the root view itself, so rootLayout and getRoot() return
   * one and the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView ruleButtonTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView teacherNameTextView;

  @NonNull
  public final TextView timePeriodLabelTextView;

  @NonNull
  public final TextView timePeriodTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView waitlistNoTextView;

  @NonNull
  public final TextView waitlistTextView;

  /**
   * Parameters follow the fields in alphabetical order, with rootView first. rootView and
   * rootLayout share a type, so swapping them would still compile; bind passes the same object to
   * both.
   */
  private ActivityClassCourseDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button actionButton, @NonNull ImageView avatarBorderView,
      @NonNull ImageView avatarImageView, @NonNull TextView bottomReminderTextView,
      @NonNull TextView capacityLabelTextView,
      @NonNull ClassCourseCapacityStatusTextView capacityStatusTextView,
      @NonNull ClassCourseCapacityView classCourseCapacityView,
      @NonNull StrokedTextView costPointTextView, @NonNull TextView countDownTextView,
      @NonNull TextView creditDescriptionTextView, @NonNull TextView creditUnitTextView,
      @NonNull TextView currentPeopleTextView, @NonNull TextView deadlineTextView,
      @NonNull TextView descriptionLabelTextView, @NonNull TextView descriptionTextView,
      @NonNull DifficultyView difficultyView, @NonNull TextView lessonNameTextView,
      @NonNull TextView locationLabelTextView, @NonNull TextView locationTextView,
      @NonNull TextView minMaxCapacityTextView, @NonNull CoordinatorLayout rootLayout,
      @NonNull TextView ruleButtonTextView, @NonNull ScrollView scrollView,
      @NonNull TextView teacherNameTextView, @NonNull TextView timePeriodLabelTextView,
      @NonNull TextView timePeriodTextView, @NonNull Toolbar toolbar,
      @NonNull TextView waitlistNoTextView, @NonNull TextView waitlistTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarBorderView = avatarBorderView;
    this.avatarImageView = avatarImageView;
    this.bottomReminderTextView = bottomReminderTextView;
    this.capacityLabelTextView = capacityLabelTextView;
    this.capacityStatusTextView = capacityStatusTextView;
    this.classCourseCapacityView = classCourseCapacityView;
    this.costPointTextView = costPointTextView;
    this.countDownTextView = countDownTextView;
    this.creditDescriptionTextView = creditDescriptionTextView;
    this.creditUnitTextView = creditUnitTextView;
    this.currentPeopleTextView = currentPeopleTextView;
    this.deadlineTextView = deadlineTextView;
    this.descriptionLabelTextView = descriptionLabelTextView;
    this.descriptionTextView = descriptionTextView;
    this.difficultyView = difficultyView;
    this.lessonNameTextView = lessonNameTextView;
    this.locationLabelTextView = locationLabelTextView;
    this.locationTextView = locationTextView;
    this.minMaxCapacityTextView = minMaxCapacityTextView;
    this.rootLayout = rootLayout;
    this.ruleButtonTextView = ruleButtonTextView;
    this.scrollView = scrollView;
    this.teacherNameTextView = teacherNameTextView;
    this.timePeriodLabelTextView = timePeriodLabelTextView;
    this.timePeriodTextView = timePeriodTextView;
    this.toolbar = toolbar;
    this.waitlistNoTextView = waitlistNoTextView;
    this.waitlistTextView = waitlistTextView;
  }

  /**
   * Returns the root already narrowed to CoordinatorLayout, so callers need no cast to use
   * CoordinatorLayout methods on it.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent to build layout params from, LayoutInflater drops
   * the layout_ attributes written on the layout's root element.
   */
  @NonNull
  public static ActivityClassCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or parent.addView throws
   * NullPointerException. When attachToParent is false, parent may be null and is used only during
   * inflation.
   */
  @NonNull
  public static ActivityClassCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. With true, inflate would return
    // parent instead of the layout's root, and bind needs the layout's root. Passing parent still
    // lets LayoutInflater build proper layout params for the root.
    View root = inflater.inflate(R.layout.activity_class_course_detail, parent, false);
    // The view is attached before bind runs, so if a child id is missing the exception is thrown
    // after the root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a CoordinatorLayout holding all the required ids;
   * nothing is inflated here.
   */
  @NonNull
  public static ActivityClassCourseDetailBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress, so after a break it names the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path after it.
    // Reaching the return inside means every lookup succeeded.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none carries the id. It also returns null when rootView is not a ViewGroup, so
      // this first lookup already fails in that case. If two descendants share an id, the first
      // one found in child order is used.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.avatarBorderView;
      ImageView avatarBorderView = ViewBindings.findChildViewById(rootView, id);
      if (avatarBorderView == null) {
        break missingId;
      }

      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.bottomReminderTextView;
      TextView bottomReminderTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomReminderTextView == null) {
        break missingId;
      }

      id = R.id.capacityLabelTextView;
      TextView capacityLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (capacityLabelTextView == null) {
        break missingId;
      }

      id = R.id.capacityStatusTextView;
      // The found view is assigned straight to the custom type. A view of another class under this
      // id therefore throws ClassCastException here instead of taking the missing-view path.
      ClassCourseCapacityStatusTextView capacityStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (capacityStatusTextView == null) {
        break missingId;
      }

      id = R.id.classCourseCapacityView;
      ClassCourseCapacityView classCourseCapacityView = ViewBindings.findChildViewById(rootView, id);
      if (classCourseCapacityView == null) {
        break missingId;
      }

      id = R.id.costPointTextView;
      StrokedTextView costPointTextView = ViewBindings.findChildViewById(rootView, id);
      if (costPointTextView == null) {
        break missingId;
      }

      id = R.id.countDownTextView;
      TextView countDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (countDownTextView == null) {
        break missingId;
      }

      id = R.id.creditDescriptionTextView;
      TextView creditDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.creditUnitTextView;
      TextView creditUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditUnitTextView == null) {
        break missingId;
      }

      id = R.id.currentPeopleTextView;
      TextView currentPeopleTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentPeopleTextView == null) {
        break missingId;
      }

      id = R.id.deadlineTextView;
      TextView deadlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (deadlineTextView == null) {
        break missingId;
      }

      id = R.id.descriptionLabelTextView;
      TextView descriptionLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabelTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.difficultyView;
      DifficultyView difficultyView = ViewBindings.findChildViewById(rootView, id);
      if (difficultyView == null) {
        break missingId;
      }

      id = R.id.lessonNameTextView;
      TextView lessonNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (lessonNameTextView == null) {
        break missingId;
      }

      id = R.id.locationLabelTextView;
      TextView locationLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationLabelTextView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.minMaxCapacityTextView;
      TextView minMaxCapacityTextView = ViewBindings.findChildViewById(rootView, id);
      if (minMaxCapacityTextView == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up. A root that is not a CoordinatorLayout
      // throws ClassCastException here, but only after every earlier lookup has succeeded, because
      // a missing view breaks out first.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.ruleButtonTextView;
      TextView ruleButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (ruleButtonTextView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.teacherNameTextView;
      TextView teacherNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameTextView == null) {
        break missingId;
      }

      id = R.id.timePeriodLabelTextView;
      TextView timePeriodLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodLabelTextView == null) {
        break missingId;
      }

      id = R.id.timePeriodTextView;
      TextView timePeriodTextView = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar carrying this
      // id would fail the cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.waitlistNoTextView;
      TextView waitlistNoTextView = ViewBindings.findChildViewById(rootView, id);
      if (waitlistNoTextView == null) {
        break missingId;
      }

      id = R.id.waitlistTextView;
      TextView waitlistTextView = ViewBindings.findChildViewById(rootView, id);
      if (waitlistTextView == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so the first argument and rootLayout
      // refer to the same object.
      return new ActivityClassCourseDetailBinding((CoordinatorLayout) rootView, actionButton,
          avatarBorderView, avatarImageView, bottomReminderTextView, capacityLabelTextView,
          capacityStatusTextView, classCourseCapacityView, costPointTextView, countDownTextView,
          creditDescriptionTextView, creditUnitTextView, currentPeopleTextView, deadlineTextView,
          descriptionLabelTextView, descriptionTextView, difficultyView, lessonNameTextView,
          locationLabelTextView, locationTextView, minMaxCapacityTextView, rootLayout,
          ruleButtonTextView, scrollView, teacherNameTextView, timePeriodLabelTextView,
          timePeriodTextView, toolbar, waitlistNoTextView, waitlistTextView);
    }
    // Reached only through a break. getResourceName turns the pending id into package:type/entry
    // form, so a missing actionButton gives a name ending in id/actionButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so when several ids are absent only the first in that order is
    // reported. For example, if deadlineTextView and toolbar are both missing, the message names
    // deadlineTextView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
