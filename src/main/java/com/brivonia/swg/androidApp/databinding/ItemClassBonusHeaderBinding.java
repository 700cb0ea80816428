/*
 * Wraps a class-bonus header layout that exposes no child views, so the binding keeps only the
 * FrameLayout root. The inflate overloads build the tree and pass it to bind for wrapping.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivonia.swg.androidApp.R;

public final class ItemClassBonusHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemClassBonusHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassBonusHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassBonusHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterward, and only when attachToParent is true. That path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_class_bonus_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassBonusHeaderBinding bind(@NonNull View rootView) {
    // A null root is rejected here, because no id lookup exists that would fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException when the root is not a FrameLayout.
    return new ItemClassBonusHeaderBinding((FrameLayout) rootView);
  }
}
