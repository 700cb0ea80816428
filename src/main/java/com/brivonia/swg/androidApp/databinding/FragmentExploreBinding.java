/*
 * Binds the fragment_explore layout, a ConstraintLayout root holding a result list, a custom
 * search view and a container for a search-option fragment. Both inflate overloads end in bind.
 * bind finds each child by id in order and either returns the filled binding or throws with the
 * first missing id's resource name.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;
import com.brivonia.swg.androidApp.util.SWGSearchView;

public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Container for a fragment; it is looked up as a FragmentContainerView, so any other view type
   * with this id causes ClassCastException in bind.
   */
  @NonNull
  public final FragmentContainerView searchOptionFragment;

  /**
   * Must be an SWGSearchView in the layout; bind accepts no other type for the searchView id.
   */
  @NonNull
  public final SWGSearchView searchView;

  private FragmentExploreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull FragmentContainerView searchOptionFragment,
      @NonNull SWGSearchView searchView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchOptionFragment = searchOptionFragment;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the root is added by hand, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which id is reported: the list first, then the fragment
    // container, then the search view.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchOptionFragment;
      FragmentContainerView searchOptionFragment = ViewBindings.findChildViewById(rootView, id);
      if (searchOptionFragment == null) {
        break missingId;
      }

      id = R.id.searchView;
      SWGSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // All three children were found; the root cast still throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentExploreBinding((ConstraintLayout) rootView, recyclerView,
          searchOptionFragment, searchView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
