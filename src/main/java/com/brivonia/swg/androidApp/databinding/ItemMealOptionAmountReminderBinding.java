/*
 * Gives typed access to a meal option reminder row: its root LinearLayout and one text input
 * field, resolved once at bind time. The inflate overloads build the view tree and hand it to
 * bind, which either returns a complete binding or throws naming the missing field.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds R.layout.item_meal_option_amount_reminder, the reminder text field of a meal option.
 */
public final class ItemMealOptionAmountReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText reminderEditText;

  private ItemMealOptionAmountReminderBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText reminderEditText) {
    this.rootView = rootView;
    this.reminderEditText = reminderEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealOptionAmountReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation without container layout params; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealOptionAmountReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching, when requested, happens next, so the
    // returned root is the row itself.
    View root = inflater.inflate(R.layout.item_meal_option_amount_reminder, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealOptionAmountReminderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reminderEditText;
      // The only required child; if it is absent, the block breaks and id still names it for the
      // error message.
      TextInputEditText reminderEditText = ViewBindings.findChildViewById(rootView, id);
      if (reminderEditText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException here.
      return new ItemMealOptionAmountReminderBinding((LinearLayout) rootView, reminderEditText);
    }
    // Reached only when reminderEditText is missing, so the message always carries a resource name
    // ending in id/reminderEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
