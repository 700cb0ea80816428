/*
 * Binds the announcement item layout, giving typed access to its avatar, date, red-dot and title
 * views under a ConstraintLayout root. Both inflate overloads build the tree and hand it to bind.
 * bind resolves each child by id and throws when one is missing, so a constructed binding never
 * holds a null view.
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

public final class ItemAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView redDotImageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Called only from bind, after all four lookups have succeeded.
   */
  private ItemAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull TextView dateTextView,
      @NonNull ImageView redDotImageView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.dateTextView = dateTextView;
    this.redDotImageView = redDotImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The parent only supplies layout params here, and attaching
    // happens just below when asked.
    View root = inflater.inflate(R.layout.item_announcement, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that view's id. Lookups run avatar, date,
    // red dot, then title, so the first missing view in that order is the one named.
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.redDotImageView;
      ImageView redDotImageView = ViewBindings.findChildViewById(rootView, id);
      if (redDotImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast requires the item's top view to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemAnnouncementBinding((ConstraintLayout) rootView, avatarImageView, dateTextView,
          redDotImageView, titleTextView);
    }
    // getResourceName gives a readable name, such as one ending in id/dateTextView, for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
