/*
 * Binds a lesson row made of a ConstraintLayout root and six required children: two ImageViews and
 * four TextViews. inflate builds the row from its layout resource and passes it to bind. bind
 * looks up each child by ID in a fixed order, stops at the first one missing, and reports that ID
 * in a NullPointerException. When every child is found, the private constructor stores them all,
 * and callers work with the row through the public fields.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ItemLessonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and teachAvatarView are both plain ImageViews, so their roles come only from the layout;
   * the binding treats them alike.
   */
  @NonNull
  public final ImageView avatarBorderView;

  @NonNull
  public final TextView lessonNameTextView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final ImageView teachAvatarView;

  @NonNull
  public final TextView teacherNameTextView;

  @NonNull
  public final TextView timeTextView;

  /**
   * Stores the already-found views without validating them, so callers outside bind cannot build a
   * binding because the constructor is private.
   */
  private ItemLessonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarBorderView, @NonNull TextView lessonNameTextView,
      @NonNull TextView locationTextView, @NonNull ImageView teachAvatarView,
      @NonNull TextView teacherNameTextView, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.avatarBorderView = avatarBorderView;
    this.lessonNameTextView = lessonNameTextView;
    this.locationTextView = locationTextView;
    this.teachAvatarView = teachAvatarView;
    this.teacherNameTextView = teacherNameTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false returns the row root with parent-derived
    // layout params. Only then does addView attach it, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_lesson_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    // Example: if locationTextView is missing, the first two lookups succeed, id is left at
    // R.id.locationTextView, and the lookups for teachAvatarView, teacherNameTextView and
    // timeTextView are skipped.
    missingId: {
      id = R.id.avatarBorderView;
      // The generic result is cast to ImageView on assignment, so a differently typed view under
      // this ID throws ClassCastException instead of a missing-view error.
      ImageView avatarBorderView = ViewBindings.findChildViewById(rootView, id);
      if (avatarBorderView == null) {
        break missingId;
      }

      id = R.id.lessonNameTextView;
      TextView lessonNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (lessonNameTextView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.teachAvatarView;
      ImageView teachAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (teachAvatarView == null) {
        break missingId;
      }

      id = R.id.teacherNameTextView;
      TextView teacherNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups have succeeded, so a
      // wrong root type surfaces last.
      return new ItemLessonItemBinding((ConstraintLayout) rootView, avatarBorderView,
          lessonNameTextView, locationTextView, teachAvatarView, teacherNameTextView, timeTextView);
    }
    // The name has the package:id/entry form, so the message identifies which of the six IDs
    // stopped the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
