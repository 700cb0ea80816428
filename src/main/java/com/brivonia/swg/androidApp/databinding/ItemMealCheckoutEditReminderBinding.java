/*
 * Holds the views of the item_meal_checkout_edit_reminder layout under a ConstraintLayout root: a
 * TextInputLayout, a TextInputEditText found by its own id, and an ImageView for the icon. inflate
 * builds the layout and passes its root to bind. bind resolves the three ids in order and throws a
 * NullPointerException with the resource name of the first one not found.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemMealCheckoutEditReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The edit text and its input layout are bound as two separate fields, each looked up by its own
   * id, so both must exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextInputEditText reminderEditText;

  @NonNull
  public final ImageView reminderIconImageView;

  @NonNull
  public final TextInputLayout reminderInputLayout;

  private ItemMealCheckoutEditReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText reminderEditText, @NonNull ImageView reminderIconImageView,
      @NonNull TextInputLayout reminderInputLayout) {
    this.rootView = rootView;
    this.reminderEditText = reminderEditText;
    this.reminderIconImageView = reminderIconImageView;
    this.reminderInputLayout = reminderInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealCheckoutEditReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealCheckoutEditReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_meal_checkout_edit_reminder, parent, false);
    // The inflater was told not to attach, so this addView is the single place the root joins
    // parent. Calling with attachToParent set to true and a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealCheckoutEditReminderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the id just searched. The shared
    // throw after the block can then report exactly that resource, for example the icon's id when
    // only the icon is missing.
    missingId: {
      id = R.id.reminderEditText;
      TextInputEditText reminderEditText = ViewBindings.findChildViewById(rootView, id);
      if (reminderEditText == null) {
        break missingId;
      }

      id = R.id.reminderIconImageView;
      ImageView reminderIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (reminderIconImageView == null) {
        break missingId;
      }

      id = R.id.reminderInputLayout;
      TextInputLayout reminderInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderInputLayout == null) {
        break missingId;
      }

      return new ItemMealCheckoutEditReminderBinding((ConstraintLayout) rootView, reminderEditText,
          reminderIconImageView, reminderInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
