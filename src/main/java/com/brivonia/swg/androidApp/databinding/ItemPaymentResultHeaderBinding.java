/*
 * Binds the payment result header, pairing a status image with a status text under a LinearLayout
 * root, so callers set both from one object. The inflate methods load the layout and pass its root
 * to bind, which looks up both children by id. A missing one stops binding with a
 * NullPointerException naming it.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

/**
 * Binds R.layout.item_payment_result_header, the payment result icon and text.
 */
public final class ItemPaymentResultHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; filled from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final TextView statusTextView;

  private ItemPaymentResultHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView statusImageView, @NonNull TextView statusTextView) {
    this.rootView = rootView;
    this.statusImageView = statusImageView;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the header itself; addView below attaches it and
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment_result_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentResultHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up before the text, and id keeps the one being checked, so the error
    // names the first child that is absent.
    missingId: {
      id = R.id.statusImageView;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ItemPaymentResultHeaderBinding((LinearLayout) rootView, statusImageView,
          statusTextView);
    }
    // If statusImageView exists but statusTextView does not, id is R.id.statusTextView, and the
    // message names it in the form package:id/statusTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
