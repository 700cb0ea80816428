/*
 * Wraps the fragment_meal layout so callers get its eight child views as typed fields instead of
 * searching by id. inflate loads the layout and then calls bind. bind finds each child under the
 * root, stopping at the first id it cannot find and throwing a NullPointerException that names it.
 * On success, a ConstraintLayout root and the eight views reach the private constructor, which
 * only stores them.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class FragmentMealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverIconImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView mainIconImageView;

  @NonNull
  public final Button mealStoreButton;

  /**
   * A second ConstraintLayout found by id beneath the root, distinct from rootView; the root
   * itself is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout storeContentContainer;

  @NonNull
  public final TextView storeTitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverIconImageView, @NonNull TextView descriptionTextView,
      @NonNull ImageView mainIconImageView, @NonNull Button mealStoreButton,
      @NonNull ConstraintLayout storeContentContainer, @NonNull TextView storeTitleTextView,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coverIconImageView = coverIconImageView;
    this.descriptionTextView = descriptionTextView;
    this.mainIconImageView = mainIconImageView;
    this.mealStoreButton = mealStoreButton;
    this.storeContentContainer = storeContentContainer;
    this.storeTitleTextView = storeTitleTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent but never letting the inflater attach keeps the return value equal to the
    // layout root, as bind needs.
    View root = inflater.inflate(R.layout.fragment_meal, parent, false);
    // parent is dereferenced here, so attachToParent true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the code after this block; id at that point is the first of the
    // eight ids that failed, in the order listed here.
    missingId: {
      id = R.id.coverIconImageView;
      ImageView coverIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverIconImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.mainIconImageView;
      ImageView mainIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainIconImageView == null) {
        break missingId;
      }

      id = R.id.mealStoreButton;
      Button mealStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (mealStoreButton == null) {
        break missingId;
      }

      id = R.id.storeContentContainer;
      ConstraintLayout storeContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeContentContainer == null) {
        break missingId;
      }

      id = R.id.storeTitleTextView;
      TextView storeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast holds only while fragment_meal's root stays a ConstraintLayout; changing the root
      // type means this line throws ClassCastException.
      return new FragmentMealBinding((ConstraintLayout) rootView, coverIconImageView,
          descriptionTextView, mainIconImageView, mealStoreButton, storeContentContainer,
          storeTitleTextView, titleTextView, toolbar);
    }
    // Turns the numeric id into a readable resource name, so a missing mealStoreButton is reported
    // as the package followed by ":id/mealStoreButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
