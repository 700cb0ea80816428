/*
 * Binds the view_difficulty layout, whose root must be a LinearLayout containing a TextView with
 * ID levelTextView. bind exposes the root both through getRoot and as levelLayout, and throws a
 * NullPointerException naming levelTextView if that child is absent.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ViewDifficultyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout levelLayout;

  @NonNull
  public final TextView levelTextView;

  private ViewDifficultyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout levelLayout, @NonNull TextView levelTextView) {
    this.rootView = rootView;
    this.levelLayout = levelLayout;
    this.levelTextView = levelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDifficultyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_difficulty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDifficultyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before the child lookup.
      LinearLayout levelLayout = (LinearLayout) rootView;

      id = R.id.levelTextView;
      TextView levelTextView = ViewBindings.findChildViewById(rootView, id);
      if (levelTextView == null) {
        break missingId;
      }

      return new ViewDifficultyBinding((LinearLayout) rootView, levelLayout, levelTextView);
    }
    // Reached only after the break, with id holding R.id.levelTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
