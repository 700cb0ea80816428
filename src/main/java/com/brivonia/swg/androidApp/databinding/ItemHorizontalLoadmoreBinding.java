/*
 * Binds a load-more layout whose FrameLayout root holds one required Lottie animation view.
 * inflate creates it from its layout resource and calls bind, which finds the animation view by
 * ID. bind then returns the binding or throws a NullPointerException naming the missing ID.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivonia.swg.androidApp.R;

public final class ItemHorizontalLoadmoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind looks this view up by ID and neither configures nor starts any animation on it.
   */
  @NonNull
  public final LottieAnimationView animationView;

  private ItemHorizontalLoadmoreBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, so the FrameLayout root is returned and bound.
    // Attaching with attachToParent set to true relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_horizontal_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalLoadmoreBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.animationView;
      // A view with this ID that is not a LottieAnimationView fails the implicit cast with
      // ClassCastException. Only a null result reaches the break.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // This is the single success path, and the cast here fails if the root is not a FrameLayout.
      return new ItemHorizontalLoadmoreBinding((FrameLayout) rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
