/*
 * Binds the item_meal_date_selection layout under a ConstraintLayout root: a plain View named
 * blockView, a TextInputEditText, an icon ImageView and a TextInputLayout. inflate builds the tree
 * and passes the root to bind. bind finds the four views by id in declaration order and constructs
 * the holder only if none is missing. Every field is final and non-null once constructed.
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

public final class ItemMealDateSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class under this id, and callers get only the
   * View API from it.
   */
  @NonNull
  public final View blockView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextInputLayout inputLayout;

  private ItemMealDateSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blockView, @NonNull TextInputEditText editText,
      @NonNull ImageView iconImageView, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.blockView = blockView;
    this.editText = editText;
    this.iconImageView = iconImageView;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealDateSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealDateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the inflated root without attaching it; the attach happens
    // below and only when requested, with a non-null parent required in that case.
    View root = inflater.inflate(R.layout.item_meal_date_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealDateSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blockView;
      View blockView = ViewBindings.findChildViewById(rootView, id);
      if (blockView == null) {
        break missingId;
      }

      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      return new ItemMealDateSelectionBinding((ConstraintLayout) rootView, blockView, editText,
          iconImageView, inputLayout);
    }
    // Reached only after a break, so id is the lookup that failed. If editText and inputLayout are
    // both absent, the message names editText, because it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
