/*
 * Exposes the meal option layout's app bar, collapsing toolbar, header image, description and
 * credit text, option list, content column, toolbar and confirm button as final fields under a
 * CoordinatorLayout root. The two inflate methods build the tree and pass it to bind, and bind can
 * also wrap a tree inflated elsewhere. bind resolves nine children in a fixed order, casting the
 * root between the list and the toolbar. It returns a binding only when all of them exist;
 * otherwise it throws with the first missing id. Callers then reach views through the fields
 * instead of repeated lookups.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binds R.layout.activity_meal_option: a collapsing header (image, description, credit), the
 * option list and the confirm button, which sits in a ConstraintLayout.
 */
public final class ActivityMealOptionBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; rootLayout refers to the same CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView creditCountTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMealOptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull Button confirmButton, @NonNull LinearLayout contentLayout,
      @NonNull TextView creditCountTextView, @NonNull TextView descriptionTextView,
      @NonNull ImageView headerImageView, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout rootLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.creditCountTextView = creditCountTextView;
    this.descriptionTextView = descriptionTextView;
    this.headerImageView = headerImageView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMealOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no layout
    // parameters supplied by a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMealOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. The inflater still uses parent for layout
    // parameters, and the explicit addView below does the attaching, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_meal_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMealOptionBinding bind(@NonNull View rootView) {
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // naming that view. With only collapsingToolbarLayout missing, appBarLayout is found, id
    // becomes the collapsingToolbarLayout id, the break fires and no later view is searched.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.creditCountTextView;
      TextView creditCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditCountTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.headerImageView;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A cast, not a lookup, so a root of another type throws ClassCastException here instead of
      // the missing-view message; id is left at the recyclerView value but is not used on this
      // path.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMealOptionBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbarLayout, confirmButton, contentLayout, creditCountTextView,
          descriptionTextView, headerImageView, recyclerView, rootLayout, toolbar);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
