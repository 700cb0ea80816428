/*
 * Holds the required children of the activity_share_credit layout, which are its toolbar, credit
 * info view and fragment host under a LinearLayout root, as final fields. The inflate overloads
 * inflate the layout and pass its root to bind. bind checks each child in turn and either builds
 * the object or throws, naming the first id that is absent.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;
import com.brivonia.swg.androidApp.util.CreditInfoView;

public final class ActivityShareCreditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CreditInfoView creditInfoView;

  /**
   * Host for a fragment; this binding only exposes the container and places nothing in it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityShareCreditBinding(@NonNull LinearLayout rootView,
      @NonNull CreditInfoView creditInfoView, @NonNull FragmentContainerView fragmentContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.creditInfoView = creditInfoView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that layout parameters come from parent when one is given;
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_share_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareCreditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the throw after the block reports which of the three views,
    // checked in this order, was missing.
    missingId: {
      id = R.id.creditInfoView;
      // CreditInfoView is an app class; a view with this id of any other type causes
      // ClassCastException here.
      CreditInfoView creditInfoView = ViewBindings.findChildViewById(rootView, id);
      if (creditInfoView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all the children were found.
      return new ActivityShareCreditBinding((LinearLayout) rootView, creditInfoView,
          fragmentContainer, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
