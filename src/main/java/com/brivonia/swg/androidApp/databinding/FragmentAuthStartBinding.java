/*
 * Binds the fragment_auth_start layout, a ConstraintLayout root holding an icon image and a login
 * button, so a fragment can reach both through final fields. inflate builds the layout and
 * delegates to bind. bind finds both children by id and throws with the missing id's name if
 * either is absent.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class FragmentAuthStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final Button loginButton;

  private FragmentAuthStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImageView, @NonNull Button loginButton) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored with addView rather than by the inflater, so parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.fragment_auth_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The image is checked before the button, so when both are missing the message names
    // iconImageView.
    missingId: {
      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the layout's root to be of that type; otherwise
      // ClassCastException is thrown.
      return new FragmentAuthStartBinding((ConstraintLayout) rootView, iconImageView, loginButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
