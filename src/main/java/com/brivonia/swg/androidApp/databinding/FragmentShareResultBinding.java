/*
 * Binds the fragment_share_result layout and exposes eleven of its views, ten text or image views
 * plus one button, as final fields. inflate loads the layout and passes its root to bind,
 * optionally adding it to a parent first. bind resolves the views by id in field order and builds
 * the binding only when none is missing. Otherwise it reports the first absent id through a
 * NullPointerException carrying its resource name. getRoot returns the ConstraintLayout root for a
 * fragment to use as its view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

public final class FragmentShareResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView dateTitleTextView;

  @NonNull
  public final TextView deltaTextView;

  /**
   * The only field not named with a widget suffix; it is looked up under the id "icon" like the
   * others.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final TextView infoTitleTextView;

  @NonNull
  public final TextView remainCreditTextView;

  @NonNull
  public final TextView shareResultTextView;

  @NonNull
  public final TextView userTextView;

  @NonNull
  public final TextView userTitleTextView;

  private FragmentShareResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull TextView dateTextView,
      @NonNull TextView dateTitleTextView, @NonNull TextView deltaTextView,
      @NonNull ImageView icon, @NonNull TextView infoTextView,
      @NonNull TextView infoTitleTextView, @NonNull TextView remainCreditTextView,
      @NonNull TextView shareResultTextView, @NonNull TextView userTextView,
      @NonNull TextView userTitleTextView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.dateTextView = dateTextView;
    this.dateTitleTextView = dateTitleTextView;
    this.deltaTextView = deltaTextView;
    this.icon = icon;
    this.infoTextView = infoTextView;
    this.infoTitleTextView = infoTitleTextView;
    this.remainCreditTextView = remainCreditTextView;
    this.shareResultTextView = shareResultTextView;
    this.userTextView = userTextView;
    this.userTitleTextView = userTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any container; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent so that the inflater returns the layout root
    // instead of parent; parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_share_result, parent, false);
    // Attachment is done manually, which needs a non-null parent when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareResultBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure message can name the specific view that was
    // missing.
    int id;
    // A break from any of the eleven checks jumps past the return to the exception; if, say,
    // dateTextView and icon were both missing, dateTextView is reported because it is searched
    // first.
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.dateTitleTextView;
      TextView dateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTitleTextView == null) {
        break missingId;
      }

      id = R.id.deltaTextView;
      TextView deltaTextView = ViewBindings.findChildViewById(rootView, id);
      if (deltaTextView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.infoTitleTextView;
      TextView infoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleTextView == null) {
        break missingId;
      }

      id = R.id.remainCreditTextView;
      TextView remainCreditTextView = ViewBindings.findChildViewById(rootView, id);
      if (remainCreditTextView == null) {
        break missingId;
      }

      id = R.id.shareResultTextView;
      TextView shareResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareResultTextView == null) {
        break missingId;
      }

      id = R.id.userTextView;
      TextView userTextView = ViewBindings.findChildViewById(rootView, id);
      if (userTextView == null) {
        break missingId;
      }

      id = R.id.userTitleTextView;
      TextView userTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (userTitleTextView == null) {
        break missingId;
      }

      // All eleven views are non-null here; the cast additionally requires the root to be a
      // ConstraintLayout.
      return new FragmentShareResultBinding((ConstraintLayout) rootView, confirmButton, dateTextView,
          dateTitleTextView, deltaTextView, icon, infoTextView, infoTitleTextView,
          remainCreditTextView, shareResultTextView, userTextView, userTitleTextView);
    }
    // Builds the message from the full resource name, for example the app package followed by
    // ":id/remainCreditTextView" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
