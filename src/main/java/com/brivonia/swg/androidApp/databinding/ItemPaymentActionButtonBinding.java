/*
 * Wraps a single action button row whose root is a ConstraintLayout rather than a LinearLayout.
 * inflate builds the row, and bind finds the button, returning the binding or throwing with the
 * button's resource name.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

/**
 * Binds R.layout.item_payment_action_button; the button's parent is a ConstraintLayout so it can
 * show a loading indicator.
 */
public final class ItemPaymentActionButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  private ItemPaymentActionButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the ConstraintLayout root for bind.
    View root = inflater.inflate(R.layout.item_payment_action_button, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentActionButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      // The button is the only required child; its absence is the only way to reach the error
      // path.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another root type throws
      // ClassCastException.
      return new ItemPaymentActionButtonBinding((ConstraintLayout) rootView, button);
    }
    // id still holds the button's id, so the message ends in id/button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
