/*
 * Binds the fragment_gym layout, a ConstraintLayout root with a toolbar, a scroll view and a
 * container for a branch fragment, into final fields. inflate creates the layout and passes its
 * root to bind. bind finds each child by id and takes the root itself as rootLayout. It throws,
 * naming the missing id, when a lookup returns null.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class FragmentGymBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView gymBranchFragmentContainer;

  /**
   * Same object as rootView, obtained by casting the root rather than by looking up an id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentGymBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView gymBranchFragmentContainer,
      @NonNull ConstraintLayout rootLayout, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.gymBranchFragmentContainer = gymBranchFragmentContainer;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGymBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGymBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout parameters; attachment happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_gym, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGymBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search so the throw after this block can name the lookup that
    // failed.
    missingId: {
      id = R.id.gymBranchFragmentContainer;
      FragmentContainerView gymBranchFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (gymBranchFragmentContainer == null) {
        break missingId;
      }

      // The root itself is this layout, so there is no null check; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The toolbar is the last lookup, so the message names toolbar only when the container and
      // scroll view were both found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentGymBinding((ConstraintLayout) rootView, gymBranchFragmentContainer,
          rootLayout, scrollView, toolbar);
    }
    // Reached only by a break, with id holding the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
