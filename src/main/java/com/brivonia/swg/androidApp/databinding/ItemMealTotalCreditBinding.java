/*
 * Wraps the total credit row, a LinearLayout root holding one credit count text view. inflate
 * creates the row and calls bind, which either returns a binding with that view set or throws
 * naming the missing id.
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
 * Binds R.layout.item_meal_total_credit, the total credit row.
 */
public final class ItemMealTotalCreditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView creditCountTextView;

  private ItemMealTotalCreditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView creditCountTextView) {
    this.rootView = rootView;
    this.creditCountTextView = creditCountTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealTotalCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row; nothing is attached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealTotalCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the return value is the row root passed to bind.
    View root = inflater.inflate(R.layout.item_meal_total_credit, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealTotalCreditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.creditCountTextView;
      // creditCountTextView is an id used by other row layouts as well; the lookup only sees this
      // row's tree.
      TextView creditCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditCountTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemMealTotalCreditBinding((LinearLayout) rootView, creditCountTextView);
    }
    // Reached only when creditCountTextView was not found, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
