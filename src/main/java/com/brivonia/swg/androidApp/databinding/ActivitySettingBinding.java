/*
 * Binds the views of the activity_setting layout, whose root is a LinearLayout, into one object of
 * final fields, so callers reach each widget without repeated lookups. Both inflate overloads
 * create the layout and hand its root to bind. bind looks up every required child by id and stops
 * at the first one that is absent, throwing with that id's resource name. Otherwise it passes all
 * the views to the private constructor. getRoot returns the inflated root view.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the rootLayout field below holds this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountTitleTextView;

  @NonNull
  public final TextView appNameTextView;

  @NonNull
  public final Button facebookButton;

  @NonNull
  public final Button instagramButton;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final Button mealOrderNoteSettingButton;

  @NonNull
  public final TextView mealOrderSectionTitleTextView;

  @NonNull
  public final TextView notificationSectionTitleTextView;

  @NonNull
  public final Button notificationSettingButton;

  /**
   * Same object as rootView, taken by a cast in bind rather than found by id, so it is never null
   * once bind returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout scrollViewContainerLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which supplies every view already checked for null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountTitleTextView, @NonNull TextView appNameTextView,
      @NonNull Button facebookButton, @NonNull Button instagramButton,
      @NonNull Button logoutButton, @NonNull Button mealOrderNoteSettingButton,
      @NonNull TextView mealOrderSectionTitleTextView,
      @NonNull TextView notificationSectionTitleTextView,
      @NonNull Button notificationSettingButton, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout scrollViewContainerLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountTitleTextView = accountTitleTextView;
    this.appNameTextView = appNameTextView;
    this.facebookButton = facebookButton;
    this.instagramButton = instagramButton;
    this.logoutButton = logoutButton;
    this.mealOrderNoteSettingButton = mealOrderNoteSettingButton;
    this.mealOrderSectionTitleTextView = mealOrderSectionTitleTextView;
    this.notificationSectionTitleTextView = notificationSectionTitleTextView;
    this.notificationSettingButton = notificationSettingButton;
    this.rootLayout = rootLayout;
    this.scrollViewContainerLayout = scrollViewContainerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the root gets no layout
   * parameters from a container and is not attached anywhere.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; parent is passed only so the root's layout parameters are built
    // for that container, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because binding happens after addView, a missing child throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // naming the first missing view, in the order written here; a full pass returns inside the
    // block and never reaches the throw.
    missingId: {
      id = R.id.accountTitleTextView;
      // findChildViewById searches the views under rootView and returns null when none has the id;
      // a view of the wrong type fails with ClassCastException at this assignment instead of
      // breaking out.
      TextView accountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountTitleTextView == null) {
        break missingId;
      }

      id = R.id.appNameTextView;
      TextView appNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (appNameTextView == null) {
        break missingId;
      }

      id = R.id.facebookButton;
      Button facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.instagramButton;
      Button instagramButton = ViewBindings.findChildViewById(rootView, id);
      if (instagramButton == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.mealOrderNoteSettingButton;
      Button mealOrderNoteSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (mealOrderNoteSettingButton == null) {
        break missingId;
      }

      id = R.id.mealOrderSectionTitleTextView;
      TextView mealOrderSectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mealOrderSectionTitleTextView == null) {
        break missingId;
      }

      id = R.id.notificationSectionTitleTextView;
      TextView notificationSectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSectionTitleTextView == null) {
        break missingId;
      }

      id = R.id.notificationSettingButton;
      Button notificationSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingButton == null) {
        break missingId;
      }

      // No id lookup or null check: the root itself is rootLayout, and the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // This id is scroll_view_container_layout, unlike the camel-case ids above, so renaming it
      // in the layout must also change this reference.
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

      return new ActivitySettingBinding((LinearLayout) rootView, accountTitleTextView, appNameTextView,
          facebookButton, instagramButton, logoutButton, mealOrderNoteSettingButton,
          mealOrderSectionTitleTextView, notificationSectionTitleTextView,
          notificationSettingButton, rootLayout, scrollViewContainerLayout, toolbar);
    }
    // Reached only through a break. For example, if the layout lacks logoutButton, id holds
    // R.id.logoutButton and the message ends with its full resource name, of the form
    // package:id/logoutButton.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
