/*
 * Wraps an inflated QR code screen layout and holds typed references to its toolbar, text views,
 * info button and QR image, so callers avoid repeated lookups. Both inflate overloads end in bind.
 * bind resolves each required child once, in a fixed order, and either builds the binding or
 * throws naming the first absent view. Each view field is set once in the private constructor, and
 * only bind calls that constructor.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

/**
 * Binds R.layout.activity_q_r_code (the generator's name for ActivityQRCode): ticket texts, the
 * QR code image and the info button.
 */
public final class ActivityQRCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionInfoTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button lessonInfoButton;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final ImageView qrCodeImageView;

  /**
   * Not looked up by id: bind casts the root view itself, so this field and getRoot() refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView ticketTypeTextView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityQRCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionInfoTextView, @NonNull TextView descriptionTextView,
      @NonNull Button lessonInfoButton, @NonNull TextView locationTextView,
      @NonNull ImageView qrCodeImageView, @NonNull LinearLayout rootLayout,
      @NonNull TextView ticketTypeTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.additionInfoTextView = additionInfoTextView;
    this.descriptionTextView = descriptionTextView;
    this.lessonInfoButton = lessonInfoButton;
    this.locationTextView = locationTextView;
    this.qrCodeImageView = qrCodeImageView;
    this.rootLayout = rootLayout;
    this.ticketTypeTextView = ticketTypeTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQRCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached;
    // the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQRCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params.
    // LayoutInflater returns the parent when attaching, so attaching separately below keeps the
    // returned view the layout root.
    View root = inflater.inflate(R.layout.activity_q_r_code, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQRCodeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code
    // below. id always holds the last id tried, so the message names the first missing view in
    // lookup order.
    missingId: {
      id = R.id.additionInfoTextView;
      // findChildViewById searches beneath rootView and returns null when no view has this id. A
      // view with this id but of another type fails the assignment with ClassCastException.
      TextView additionInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionInfoTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.lessonInfoButton;
      Button lessonInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (lessonInfoButton == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.qrCodeImageView;
      ImageView qrCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      // No lookup here and id is not updated. The root itself serves as rootLayout, so a root that
      // is not a LinearLayout fails with ClassCastException rather than the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ticketTypeTextView;
      TextView ticketTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded, so every view field holds a real view.
      return new ActivityQRCodeBinding((LinearLayout) rootView, additionInfoTextView,
          descriptionTextView, lessonInfoButton, locationTextView, qrCodeImageView, rootLayout,
          ticketTypeTextView, toolbar);
    }
    // getResourceName yields the full package:type/entry name of the failed id; a missing toolbar
    // gives a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a broken layout shows up at bind time rather than later
    // when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
