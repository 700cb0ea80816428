/*
 * Binds the view_notification_switch layout, a ConstraintLayout root holding a SwitchCompat and a
 * title TextView, into one object with final references to both. inflate creates the tree and
 * passes it to bind, and bind can also be called on an existing tree. The switch is looked up
 * first and the title second. The first missing child ends binding with a NullPointerException
 * that names its resource.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ViewNotificationSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final TextView titleTextView;

  private ViewNotificationSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat notificationSwitch, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.notificationSwitch = notificationSwitch;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView means the returned view is the
    // layout root, whatever the parent is.
    View root = inflater.inflate(R.layout.view_notification_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notificationSwitch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type could
      // raise ClassCastException.
      return new ViewNotificationSwitchBinding((ConstraintLayout) rootView, notificationSwitch,
          titleTextView);
    }
    // id holds whichever lookup failed, and getResourceName turns it into the package:type/name
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
