/*
 * Binds a layout whose root view is itself a CreditInfoView, so there are no child lookups.
 * inflate builds the view from its layout resource and bind wraps an existing one, and getRoot and
 * creditInfoView both expose that same object.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivonia.swg.androidApp.R;
import com.brivonia.swg.androidApp.util.CreditInfoView;

public final class ItemCreditHeaderBinding implements ViewBinding {
  @NonNull
  private final CreditInfoView rootView;

  /**
   * This is the same instance as rootView, because bind passes the one cast root for both
   * arguments.
   */
  @NonNull
  public final CreditInfoView creditInfoView;

  private ItemCreditHeaderBinding(@NonNull CreditInfoView rootView,
      @NonNull CreditInfoView creditInfoView) {
    this.rootView = rootView;
    this.creditInfoView = creditInfoView;
  }

  @Override
  @NonNull
  public CreditInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params while still returning the root and not the parent.
    View root = inflater.inflate(R.layout.item_credit_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here, after the null check has
    // passed.
    CreditInfoView creditInfoView = (CreditInfoView) rootView;

    return new ItemCreditHeaderBinding((CreditInfoView) rootView, creditInfoView);
  }
}
