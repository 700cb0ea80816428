/*
 * Inflates or wraps the view_item_option layout and keeps typed references to its image, linear
 * layout, frame root and text views, so callers can reach these children without repeated lookups.
 * A caller either calls inflate, which builds the tree and passes it to bind, or calls bind on a
 * tree it already has. bind checks each required child in turn and throws a NullPointerException
 * naming the first id it cannot find. The root frame is exposed twice, as getRoot() and as
 * rootFrameLayout, and both are the same object.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ViewItemOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout parentLinearLayout;

  @NonNull
  public final FrameLayout rootFrameLayout;

  @NonNull
  public final TextView textView;

  private ViewItemOptionBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout parentLinearLayout, @NonNull FrameLayout rootFrameLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.parentLinearLayout = parentLinearLayout;
    this.rootFrameLayout = rootFrameLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching is done by
    // hand below, so this inflate call returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.view_item_option, parent, false);
    // Passing attachToParent as true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // and the code after the block turns that id into a readable name.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.parentLinearLayout;
      LinearLayout parentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLinearLayout == null) {
        break missingId;
      }

      // The root itself serves as the rootFrameLayout child. The cast throws ClassCastException if
      // the layout root is not a FrameLayout, and it runs only after the first two lookups
      // succeed.
      FrameLayout rootFrameLayout = (FrameLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ViewItemOptionBinding((FrameLayout) rootView, imageView, parentLinearLayout,
          rootFrameLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
