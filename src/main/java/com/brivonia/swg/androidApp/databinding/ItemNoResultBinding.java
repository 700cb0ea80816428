/*
 * Gives typed access to an empty result row: an image and a text view under a LinearLayout root.
 * Both inflate overloads end in bind, which looks up the image, then the text, and builds the
 * binding only when both exist.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

/**
 * Binds R.layout.item_no_result, the empty search result row.
 */
public final class ItemNoResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView noResultImageView;

  @NonNull
  public final TextView noResultTextView;

  private ItemNoResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView noResultImageView,
      @NonNull TextView noResultTextView) {
    this.rootView = rootView;
    this.noResultImageView = noResultImageView;
    this.noResultTextView = noResultTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, parentless inflation; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the row root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_no_result, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoResultBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the view that was missing.
    missingId: {
      id = R.id.noResultImageView;
      // Looked up first, so if both views are absent the error names noResultImageView.
      ImageView noResultImageView = ViewBindings.findChildViewById(rootView, id);
      if (noResultImageView == null) {
        break missingId;
      }

      id = R.id.noResultTextView;
      // Reached only after the image was found; a null here reports noResultTextView.
      TextView noResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (noResultTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException.
      return new ItemNoResultBinding((LinearLayout) rootView, noResultImageView, noResultTextView);
    }
    // Maps the failed id to its package:type/entry resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
