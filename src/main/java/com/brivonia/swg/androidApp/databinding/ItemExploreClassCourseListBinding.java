/*
 * Binds a layout whose FrameLayout root holds one required RecyclerView. inflate creates the
 * layout from its resource, and bind looks up the RecyclerView by ID, returning a binding or
 * throwing a NullPointerException that names the ID.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ItemExploreClassCourseListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind only finds this view and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ItemExploreClassCourseListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreClassCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreClassCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, so the FrameLayout root is what bind receives.
    // attachToParent set to true adds it with addView afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_explore_class_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreClassCourseListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // A view under this ID that is not a RecyclerView fails the implicit generic cast with
      // ClassCastException. Only an absent view takes the break.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and is reached only once the RecyclerView has been
      // found.
      return new ItemExploreClassCourseListBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
