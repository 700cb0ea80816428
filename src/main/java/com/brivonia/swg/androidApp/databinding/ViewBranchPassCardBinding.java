/*
 * Binds the view_branch_pass_card layout, whose root must be a ConstraintLayout, to seven typed
 * child views: five TextViews, an ImageButton and a Button. inflate creates the tree from the
 * resource and passes its root to bind, which looks up each child by ID in a fixed order and
 * builds the binding through the private constructor. The first ID that cannot be found stops the
 * lookups and is reported by resource name in a NullPointerException, so callers never receive a
 * binding with a missing view.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ViewBranchPassCardBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView creditCountTextView;

  @NonNull
  public final TextView creditUnitTextView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final Button programButton;

  @NonNull
  public final TextView programTitleTextView;

  @NonNull
  public final TextView timeLimitTextView;

  private ViewBranchPassCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView creditCountTextView, @NonNull TextView creditUnitTextView,
      @NonNull TextView locationTextView, @NonNull ImageButton moreButton,
      @NonNull Button programButton, @NonNull TextView programTitleTextView,
      @NonNull TextView timeLimitTextView) {
    this.rootView = rootView;
    this.creditCountTextView = creditCountTextView;
    this.creditUnitTextView = creditUnitTextView;
    this.locationTextView = locationTextView;
    this.moreButton = moreButton;
    this.programButton = programButton;
    this.programTitleTextView = programTitleTextView;
    this.timeLimitTextView = timeLimitTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflation with no parent.
   */
  @NonNull
  public static ViewBranchPassCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params. Attachment happens through
   * addView, and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ViewBranchPassCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_branch_pass_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBranchPassCardBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so on a break id holds the ID that was missing. For example, if
    // moreButton is absent, the three lookups before it succeed, the fourth breaks, and the
    // message names moreButton.
    missingId: {
      id = R.id.creditCountTextView;
      TextView creditCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditCountTextView == null) {
        break missingId;
      }

      id = R.id.creditUnitTextView;
      TextView creditUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditUnitTextView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.programButton;
      Button programButton = ViewBindings.findChildViewById(rootView, id);
      if (programButton == null) {
        break missingId;
      }

      id = R.id.programTitleTextView;
      TextView programTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (programTitleTextView == null) {
        break missingId;
      }

      id = R.id.timeLimitTextView;
      TextView timeLimitTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeLimitTextView == null) {
        break missingId;
      }

      // The lookups do not check the root's type; this cast throws ClassCastException for any root
      // other than a ConstraintLayout.
      return new ViewBranchPassCardBinding((ConstraintLayout) rootView, creditCountTextView,
          creditUnitTextView, locationTextView, moreButton, programButton, programTitleTextView,
          timeLimitTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
