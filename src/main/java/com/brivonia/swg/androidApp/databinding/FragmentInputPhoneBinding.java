/*
 * Binds the fragment_input_phone layout, a phone-entry screen built from a country code picker, a
 * Material text input, buttons, a toolbar and a Group. inflate loads the layout and forwards its
 * root to bind. bind resolves all twelve child views by id, in a fixed order, before building the
 * instance. A missing id stops the lookups at that point and turns into a NullPointerException
 * carrying the id's resource name. The fields are public and final, so callers reach each view
 * directly and cannot swap one out after binding.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public final class FragmentInputPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final Button devLoginButton;

  @NonNull
  public final Button facebookButton;

  @NonNull
  public final Button instagramButton;

  @NonNull
  public final TextView notRegisteredDescriptionTextView;

  /**
   * Being a ConstraintLayout Group, this changes the visibility of all its referenced views at
   * once rather than drawing anything itself.
   */
  @NonNull
  public final Group notRegisteredGroup;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes through bind with all twelve views already found.
   */
  private FragmentInputPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull Button devLoginButton,
      @NonNull Button facebookButton, @NonNull Button instagramButton,
      @NonNull TextView notRegisteredDescriptionTextView, @NonNull Group notRegisteredGroup,
      @NonNull TextInputEditText phoneEditText, @NonNull ImageView phoneIcon,
      @NonNull TextInputLayout phoneInputLayout, @NonNull Button sendButton,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.devLoginButton = devLoginButton;
    this.facebookButton = facebookButton;
    this.instagramButton = instagramButton;
    this.notRegisteredDescriptionTextView = notRegisteredDescriptionTextView;
    this.notRegisteredGroup = notRegisteredGroup;
    this.phoneEditText = phoneEditText;
    this.phoneIcon = phoneIcon;
    this.phoneInputLayout = phoneInputLayout;
    this.sendButton = sendButton;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached; the result must be added to a container by the caller or
    // set as a fragment's view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed on: the inflater uses parent only for layout
    // params, and the view returned is the layout root that bind expects, not parent.
    View root = inflater.inflate(R.layout.fragment_input_phone, parent, false);
    // Attaching here with addView means parent must not be null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputPhoneBinding bind(@NonNull View rootView) {
    // The lookups below write into this variable before each search; the error path reads it.
    int id;
    // Breaking out of this labelled block skips the return; control falls through to the error
    // path with id still naming the view that came back null.
    missingId: {
      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.devLoginButton;
      Button devLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (devLoginButton == null) {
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

      id = R.id.notRegisteredDescriptionTextView;
      TextView notRegisteredDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (notRegisteredDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.notRegisteredGroup;
      Group notRegisteredGroup = ViewBindings.findChildViewById(rootView, id);
      if (notRegisteredGroup == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      TextInputEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phoneInputLayout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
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

      // Requires a ConstraintLayout root; another root type throws ClassCastException even if
      // every child id was found.
      return new FragmentInputPhoneBinding((ConstraintLayout) rootView, countryCodePicker,
          devLoginButton, facebookButton, instagramButton, notRegisteredDescriptionTextView,
          notRegisteredGroup, phoneEditText, phoneIcon, phoneInputLayout, sendButton, titleTextView,
          toolbar);
    }
    // For a missing toolbar, the exception text becomes "Missing required view with ID: " followed
    // by the app package and ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
