/*
 * Wraps one inflated payment record row and exposes its five text views as fields, so callers fill
 * them without their own lookups. Both inflate methods load the layout and pass its root to bind.
 * bind can also wrap a view inflated elsewhere; it finds each child by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

/**
 * Binds R.layout.item_payment_log, one payment record.
 */
public final class ItemPaymentLogBinding implements ViewBinding {
  /**
   * The layout's top view, handed back by getRoot; bind casts it to LinearLayout, so the layout's
   * root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView moneyTextView;

  @NonNull
  public final TextView quantityTextView;

  @NonNull
  public final TextView refundTextView;

  @NonNull
  public final TextView titleTextView;

  private ItemPaymentLogBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTextView,
      @NonNull TextView moneyTextView, @NonNull TextView quantityTextView,
      @NonNull TextView refundTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.moneyTextView = moneyTextView;
    this.quantityTextView = quantityTextView;
    this.refundTextView = refundTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are built from the root's layout_ attributes, and the caller
    // attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. attachToRoot stays false so inflate returns the
    // new row rather than the parent; addView below attaches it and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentLogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break leaves it on the first missing view in the
    // order date, money, quantity, refund, title.
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.moneyTextView;
      TextView moneyTextView = ViewBindings.findChildViewById(rootView, id);
      if (moneyTextView == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.refundTextView;
      TextView refundTextView = ViewBindings.findChildViewById(rootView, id);
      if (refundTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ItemPaymentLogBinding((LinearLayout) rootView, dateTextView, moneyTextView,
          quantityTextView, refundTextView, titleTextView);
    }
    // For example, if dateTextView is found but moneyTextView is absent, id is R.id.moneyTextView
    // and the message ends with a name of the form package:id/moneyTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
