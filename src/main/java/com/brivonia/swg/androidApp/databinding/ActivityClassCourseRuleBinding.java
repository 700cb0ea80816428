/*
 * Binds the activity_class_course_rule layout, whose CoordinatorLayout root holds a Toolbar, a
 * ScrollView and a set of TextViews, to typed final fields. inflate builds the tree from the
 * layout resource and passes the root to bind. bind resolves each required id in field order and
 * either returns a complete binding or throws, naming the first id it could not find. The binding
 * keeps only these view references and no other state.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

/**
 * Built only by bind through the private constructor, so each public field points into the tree
 * rooted at getRoot().
 */
public final class ActivityClassCourseRuleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView leaveCantCancelDescriptionTextView;

  @NonNull
  public final TextView leaveRuleSectionTitleTextView;

  @NonNull
  public final TextView maxLeaveCountDescriptionTextView;

  @NonNull
  public final TextView refundCreditDescriptionTextView;

  @NonNull
  public final TextView reserveRuleDescriptionTextView;

  @NonNull
  public final TextView reserveRuleSectionTitleTextView;

  /**
   * Filled by bind with the root view itself rather than a looked-up child, so it is the same
   * object as getRoot().
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView singleLessonCreditDescriptionTextView;

  @NonNull
  public final TextView teacherAndLessonNameTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView waitlistRuleDescriptionTextView;

  @NonNull
  public final TextView waitlistRuleSectionTitleTextView;

  /**
   * Parameters follow the fields alphabetically, with rootView first. rootView and rootLayout have
   * the same type, so swapping them would compile unnoticed; bind passes one object for both.
   */
  private ActivityClassCourseRuleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView leaveCantCancelDescriptionTextView,
      @NonNull TextView leaveRuleSectionTitleTextView,
      @NonNull TextView maxLeaveCountDescriptionTextView,
      @NonNull TextView refundCreditDescriptionTextView,
      @NonNull TextView reserveRuleDescriptionTextView,
      @NonNull TextView reserveRuleSectionTitleTextView, @NonNull CoordinatorLayout rootLayout,
      @NonNull ScrollView scrollView, @NonNull TextView singleLessonCreditDescriptionTextView,
      @NonNull TextView teacherAndLessonNameTextView, @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar, @NonNull TextView waitlistRuleDescriptionTextView,
      @NonNull TextView waitlistRuleSectionTitleTextView) {
    this.rootView = rootView;
    this.leaveCantCancelDescriptionTextView = leaveCantCancelDescriptionTextView;
    this.leaveRuleSectionTitleTextView = leaveRuleSectionTitleTextView;
    this.maxLeaveCountDescriptionTextView = maxLeaveCountDescriptionTextView;
    this.refundCreditDescriptionTextView = refundCreditDescriptionTextView;
    this.reserveRuleDescriptionTextView = reserveRuleDescriptionTextView;
    this.reserveRuleSectionTitleTextView = reserveRuleSectionTitleTextView;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.singleLessonCreditDescriptionTextView = singleLessonCreditDescriptionTextView;
    this.teacherAndLessonNameTextView = teacherAndLessonNameTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.waitlistRuleDescriptionTextView = waitlistRuleDescriptionTextView;
    this.waitlistRuleSectionTitleTextView = waitlistRuleSectionTitleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout params from and ignores the layout_
   * attributes on the layout's root element.
   */
  @NonNull
  public static ActivityClassCourseRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassCourseRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root rather than parent, which bind
    // needs. Attaching is done by hand below, and a null parent there throws NullPointerException
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_class_course_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already-inflated tree. The root must be a CoordinatorLayout, and every required id
   * must sit among its descendants.
   */
  @NonNull
  public static ActivityClassCourseRuleBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error path after the block knows which view
    // was missing.
    int id;
    missingId: {
      id = R.id.leaveCantCancelDescriptionTextView;
      // Returns null when no descendant of rootView has the id, or when rootView is not a
      // ViewGroup. A null here breaks straight to the error path, skipping all later lookups.
      TextView leaveCantCancelDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (leaveCantCancelDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.leaveRuleSectionTitleTextView;
      TextView leaveRuleSectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (leaveRuleSectionTitleTextView == null) {
        break missingId;
      }

      id = R.id.maxLeaveCountDescriptionTextView;
      TextView maxLeaveCountDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxLeaveCountDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.refundCreditDescriptionTextView;
      TextView refundCreditDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (refundCreditDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.reserveRuleDescriptionTextView;
      TextView reserveRuleDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (reserveRuleDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.reserveRuleSectionTitleTextView;
      TextView reserveRuleSectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (reserveRuleSectionTitleTextView == null) {
        break missingId;
      }

      // The root is cast, not searched for. ClassCastException here means the root is not a
      // CoordinatorLayout, and it can only happen after the six lookups above have succeeded.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.singleLessonCreditDescriptionTextView;
      TextView singleLessonCreditDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (singleLessonCreditDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.teacherAndLessonNameTextView;
      TextView teacherAndLessonNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (teacherAndLessonNameTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The androidx.appcompat Toolbar type is required, so a platform Toolbar with this id fails
      // the cast instead of being treated as missing.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.waitlistRuleDescriptionTextView;
      TextView waitlistRuleDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (waitlistRuleDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.waitlistRuleSectionTitleTextView;
      TextView waitlistRuleSectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (waitlistRuleSectionTitleTextView == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root is cast again for rootView, so the
      // first argument and rootLayout are the same object.
      return new ActivityClassCourseRuleBinding((CoordinatorLayout) rootView,
          leaveCantCancelDescriptionTextView, leaveRuleSectionTitleTextView,
          maxLeaveCountDescriptionTextView, refundCreditDescriptionTextView,
          reserveRuleDescriptionTextView, reserveRuleSectionTitleTextView, rootLayout, scrollView,
          singleLessonCreditDescriptionTextView, teacherAndLessonNameTextView, titleTextView,
          toolbar, waitlistRuleDescriptionTextView, waitlistRuleSectionTitleTextView);
    }
    // getResourceName gives the package:type/entry form of the pending id. For example, a missing
    // titleTextView produces a message ending in id/titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. If both scrollView and toolbar are
    // absent, the message names scrollView, because its lookup runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
