/*
 * Binds a lesson reservation row whose FrameLayout root holds five required TextViews. inflate
 * builds the row from its layout resource, and bind finds each TextView by ID in a fixed order.
 * bind returns a binding holding all of them, or throws a NullPointerException naming the first ID
 * not found.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ItemLessonReserveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView lessonCostPointTextView;

  @NonNull
  public final TextView reserveTextView;

  @NonNull
  public final TextView tagTextView;

  @NonNull
  public final TextView timeTextView;

  /**
   * The constructor is private and checks nothing, so bind is the only place that guarantees the
   * five views are present.
   */
  private ItemLessonReserveBinding(@NonNull FrameLayout rootView, @NonNull TextView dateTextView,
      @NonNull TextView lessonCostPointTextView, @NonNull TextView reserveTextView,
      @NonNull TextView tagTextView, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.lessonCostPointTextView = lessonCostPointTextView;
    this.reserveTextView = reserveTextView;
    this.tagTextView = tagTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonReserveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, so the FrameLayout root comes back and is bound. A true
    // attachToParent then adds the root with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lesson_reserve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonReserveBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    // Example: if only tagTextView is missing, three lookups pass, id becomes R.id.tagTextView,
    // and the break skips the timeTextView lookup, so the message ends in id/tagTextView.
    missingId: {
      id = R.id.dateTextView;
      // Each result is cast to TextView on assignment, so a view of another type under one of
      // these IDs throws ClassCastException rather than breaking out.
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.lessonCostPointTextView;
      TextView lessonCostPointTextView = ViewBindings.findChildViewById(rootView, id);
      if (lessonCostPointTextView == null) {
        break missingId;
      }

      id = R.id.reserveTextView;
      TextView reserveTextView = ViewBindings.findChildViewById(rootView, id);
      if (reserveTextView == null) {
        break missingId;
      }

      id = R.id.tagTextView;
      TextView tagTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups, so a wrong root type is only detected once
      // every child has been found.
      return new ItemLessonReserveBinding((FrameLayout) rootView, dateTextView,
          lessonCostPointTextView, reserveTextView, tagTextView, timeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
