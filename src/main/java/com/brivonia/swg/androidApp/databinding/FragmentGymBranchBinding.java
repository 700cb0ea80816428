/*
 * Gives typed access to the views of the fragment_gym_branch layout. Either inflate overload loads
 * the layout and passes its root to bind. bind looks up nine required child views by id and hands
 * them, with the root, to the private constructor. The public final fields then hold those same
 * view objects for the life of the binding. If any listed id is absent, bind throws a
 * NullPointerException naming it, so no binding is ever built with a field left null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;
import com.brivonia.swg.androidApp.util.StrokedTextView;

public final class FragmentGymBranchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView branchNameTextView;

  @NonNull
  public final LinearLayout branchPassesLayout;

  @NonNull
  public final StrokedTextView currentPeopleTextView;

  @NonNull
  public final TextView currentProgramTextView;

  /**
   * A ConstraintLayout Group applies visibility changes to every view it references, so toggling
   * this one shows or hides that set together.
   */
  @NonNull
  public final Group noProgramGroup;

  @NonNull
  public final ImageView noProgramImageView;

  @NonNull
  public final TextView noProgramTextView;

  @NonNull
  public final TextView peopleTextView;

  @NonNull
  public final Button suggestPaymentButton;

  private FragmentGymBranchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView branchNameTextView, @NonNull LinearLayout branchPassesLayout,
      @NonNull StrokedTextView currentPeopleTextView, @NonNull TextView currentProgramTextView,
      @NonNull Group noProgramGroup, @NonNull ImageView noProgramImageView,
      @NonNull TextView noProgramTextView, @NonNull TextView peopleTextView,
      @NonNull Button suggestPaymentButton) {
    this.rootView = rootView;
    this.branchNameTextView = branchNameTextView;
    this.branchPassesLayout = branchPassesLayout;
    this.currentPeopleTextView = currentPeopleTextView;
    this.currentProgramTextView = currentProgramTextView;
    this.noProgramGroup = noProgramGroup;
    this.noProgramImageView = noProgramImageView;
    this.noProgramTextView = noProgramTextView;
    this.peopleTextView = peopleTextView;
    this.suggestPaymentButton = suggestPaymentButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGymBranchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGymBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params from parent
    // while still returning the layout's own root rather than parent, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.fragment_gym_branch, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGymBranchBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Any null lookup breaks out of this block; the return is reached only when all nine succeed,
    // and the lookup order decides which id is reported when several are missing.
    missingId: {
      id = R.id.branchNameTextView;
      TextView branchNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (branchNameTextView == null) {
        break missingId;
      }

      id = R.id.branchPassesLayout;
      LinearLayout branchPassesLayout = ViewBindings.findChildViewById(rootView, id);
      if (branchPassesLayout == null) {
        break missingId;
      }

      id = R.id.currentPeopleTextView;
      StrokedTextView currentPeopleTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentPeopleTextView == null) {
        break missingId;
      }

      id = R.id.currentProgramTextView;
      TextView currentProgramTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramTextView == null) {
        break missingId;
      }

      id = R.id.noProgramGroup;
      Group noProgramGroup = ViewBindings.findChildViewById(rootView, id);
      if (noProgramGroup == null) {
        break missingId;
      }

      id = R.id.noProgramImageView;
      ImageView noProgramImageView = ViewBindings.findChildViewById(rootView, id);
      if (noProgramImageView == null) {
        break missingId;
      }

      id = R.id.noProgramTextView;
      TextView noProgramTextView = ViewBindings.findChildViewById(rootView, id);
      if (noProgramTextView == null) {
        break missingId;
      }

      id = R.id.peopleTextView;
      TextView peopleTextView = ViewBindings.findChildViewById(rootView, id);
      if (peopleTextView == null) {
        break missingId;
      }

      id = R.id.suggestPaymentButton;
      Button suggestPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestPaymentButton == null) {
        break missingId;
      }

      return new FragmentGymBranchBinding((ConstraintLayout) rootView, branchNameTextView,
          branchPassesLayout, currentPeopleTextView, currentProgramTextView, noProgramGroup,
          noProgramImageView, noProgramTextView, peopleTextView, suggestPaymentButton);
    }
    // getResourceName returns the package:type/entry form, so a missing branchPassesLayout yields
    // a message ending in ":id/branchPassesLayout" after the app package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
