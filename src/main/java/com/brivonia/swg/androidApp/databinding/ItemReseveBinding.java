/*
 * Binds the item_reseve layout to typed fields. inflate turns the layout resource into a view
 * tree, and bind then looks up eleven required child views by ID and passes them, with the root,
 * to the private constructor. The root must be a FrameLayout, and it is stored twice: as rootView
 * for getRoot and as rootFrameLayout. The lookups run one after another and stop at the first
 * absent ID, whose resource name goes into a NullPointerException, so a returned binding never
 * holds a null field.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ItemReseveBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as rootFrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView availableTextView;

  @NonNull
  public final ImageView avatarBorderView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView avatarTextView;

  @NonNull
  public final ImageView bellImageView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView locationTextView;

  /**
   * Not looked up by ID: bind fills it by casting the root, so this field and getRoot() refer to
   * one view.
   */
  @NonNull
  public final FrameLayout rootFrameLayout;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView typeTextView;

  private ItemReseveBinding(@NonNull FrameLayout rootView, @NonNull TextView availableTextView,
      @NonNull ImageView avatarBorderView, @NonNull ImageView avatarImageView,
      @NonNull TextView avatarTextView, @NonNull ImageView bellImageView,
      @NonNull ConstraintLayout cardLayout, @NonNull TextView dateTextView,
      @NonNull TextView locationTextView, @NonNull FrameLayout rootFrameLayout,
      @NonNull TextView timeTextView, @NonNull TextView titleTextView,
      @NonNull TextView typeTextView) {
    this.rootView = rootView;
    this.availableTextView = availableTextView;
    this.avatarBorderView = avatarBorderView;
    this.avatarImageView = avatarImageView;
    this.avatarTextView = avatarTextView;
    this.bellImageView = bellImageView;
    this.cardLayout = cardLayout;
    this.dateTextView = dateTextView;
    this.locationTextView = locationTextView;
    this.rootFrameLayout = rootFrameLayout;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
    this.typeTextView = typeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached;
   * the caller adds getRoot() wherever it is needed.
   */
  @NonNull
  public static ItemReseveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, and it is added with addView only when
   * attachToParent is true. The parent still lets the inflater build fitting layout params. A true
   * flag with a null parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static ItemReseveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reseve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReseveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id naming the
    // first view that was not found, and the code after this labeled block reports it.
    missingId: {
      id = R.id.availableTextView;
      TextView availableTextView = ViewBindings.findChildViewById(rootView, id);
      if (availableTextView == null) {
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

      id = R.id.avatarTextView;
      TextView avatarTextView = ViewBindings.findChildViewById(rootView, id);
      if (avatarTextView == null) {
        break missingId;
      }

      id = R.id.bellImageView;
      ImageView bellImageView = ViewBindings.findChildViewById(rootView, id);
      if (bellImageView == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a FrameLayout throws
      // ClassCastException here, after the eight earlier lookups have passed.
      FrameLayout rootFrameLayout = (FrameLayout) rootView;

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ItemReseveBinding((FrameLayout) rootView, availableTextView, avatarBorderView,
          avatarImageView, avatarTextView, bellImageView, cardLayout, dateTextView,
          locationTextView, rootFrameLayout, timeTextView, titleTextView, typeTextView);
    }
    // getResourceName turns the numeric ID into its full name for the message; for example, a
    // missing bellImageView yields a name ending in id/bellImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
