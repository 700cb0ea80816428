/*
 * Wraps a meal order row so callers can fill its name, description, credit count, icon and ordered
 * amount without searching the tree again. Each inflate overload produces the row and calls bind,
 * which looks up the five children in order and stops at the first absent one. Success yields a
 * binding whose fields all point into the row under getRoot(). Failure throws a
 * NullPointerException naming the missing id.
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
 * Binds R.layout.item_meal_order: a meal with icon, texts, credit and the ordered amount badge.
 */
public final class ItemMealOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView creditCountTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView orderAmountTextView;

  private ItemMealOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView creditCountTextView, @NonNull TextView descriptionTextView,
      @NonNull ImageView iconImageView, @NonNull TextView nameTextView,
      @NonNull TextView orderAmountTextView) {
    this.rootView = rootView;
    this.creditCountTextView = creditCountTextView;
    this.descriptionTextView = descriptionTextView;
    this.iconImageView = iconImageView;
    this.nameTextView = nameTextView;
    this.orderAmountTextView = orderAmountTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the row root itself; passing parent still lets its
    // LayoutParams type apply to the row.
    View root = inflater.inflate(R.layout.item_meal_order, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealOrderBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the code after this labeled block can name whichever child
    // was missing.
    missingId: {
      id = R.id.creditCountTextView;
      // First of five lookups; each returns null when no descendant of rootView has the id.
      TextView creditCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditCountTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // Typed as ImageView; a view with this id of an unrelated type throws ClassCastException on
      // assignment instead of reaching the error path.
      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Last lookup; if only the amount view is absent, the message names orderAmountTextView
      // after four successful lookups.
      id = R.id.orderAmountTextView;
      TextView orderAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderAmountTextView == null) {
        break missingId;
      }

      // Reached only when all five children were found; the constructor keeps the references as
      // given.
      return new ItemMealOrderBinding((LinearLayout) rootView, creditCountTextView,
          descriptionTextView, iconImageView, nameTextView, orderAmountTextView);
    }
    // Converts the failed numeric id to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get NullPointerException, not null, so a returned binding always has every field
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
