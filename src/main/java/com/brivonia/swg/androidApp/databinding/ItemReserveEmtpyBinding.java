/*
 * Binds the reserve empty item, a layout with no looked-up children, so the binding holds only its
 * LinearLayout root. inflate loads the layout and hands the root to bind, which checks it for null
 * and casts it.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivonia.swg.androidApp.R;

public final class ItemReserveEmtpyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemReserveEmtpyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReserveEmtpyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReserveEmtpyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reserve_emtpy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReserveEmtpyBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException whose message is rootView, despite
    // the non-null annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a LinearLayout fails this cast.
    return new ItemReserveEmtpyBinding((LinearLayout) rootView);
  }
}
