/*
 * Gives code typed access to the notification setting screen's toolbar and to the container that
 * holds its setting rows. bind first casts the root, then looks up the container and the toolbar,
 * and throws naming the first missing id. inflate builds the tree and calls bind. Once
 * constructed, every field refers to a view in the same tree.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

/**
 * Binds R.layout.activity_notification_setting; the setting rows are added to
 * scrollViewContainerLayout in code.
 */
public final class ActivityNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout scrollViewContainerLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout scrollViewContainerLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.scrollViewContainerLayout = scrollViewContainerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is assigned. Java still sees id assigned on every path to
      // the error message, because each break follows an assignment. A wrong root type throws
      // ClassCastException instead.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // This id uses an underscored resource name while the field is camelCase, so an error
      // message shows scroll_view_container_layout.
      id = R.id.scroll_view_container_layout;
      LinearLayout scrollViewContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityNotificationSettingBinding((LinearLayout) rootView, rootLayout,
          scrollViewContainerLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
