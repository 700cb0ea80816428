/*
 * Gives typed access to a payment form header: a LinearLayout root with branch name, content
 * title, content description and title text views. inflate produces the header and passes it to
 * bind, which resolves the four text views in a fixed order and stops at the first absent one. The
 * result is a binding whose fields all lie under getRoot(), or a NullPointerException naming the
 * missing id.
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

/**
 * Binds R.layout.item_payment_editing_header, the header of the payment form.
 */
public final class ItemPaymentEditingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView branchNameTextView;

  @NonNull
  public final TextView contentDescriptionTextView;

  @NonNull
  public final TextView contentTitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ItemPaymentEditingHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView branchNameTextView, @NonNull TextView contentDescriptionTextView,
      @NonNull TextView contentTitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.branchNameTextView = branchNameTextView;
    this.contentDescriptionTextView = contentDescriptionTextView;
    this.contentTitleTextView = contentTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentEditingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the header detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentEditingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the header root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.item_payment_editing_header, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentEditingHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup; the break leaves it on the view that failed.
    missingId: {
      id = R.id.branchNameTextView;
      // First of four lookups; if every view were missing, the error would name
      // branchNameTextView.
      TextView branchNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (branchNameTextView == null) {
        break missingId;
      }

      // The description is looked up before the content title, so this order decides which name an
      // error reports when both are absent.
      id = R.id.contentDescriptionTextView;
      TextView contentDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.contentTitleTextView;
      TextView contentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleTextView == null) {
        break missingId;
      }

      // Last lookup; a null here means the three earlier views were all found.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All four views exist; the LinearLayout cast throws ClassCastException for another root
      // type.
      return new ItemPaymentEditingHeaderBinding((LinearLayout) rootView, branchNameTextView,
          contentDescriptionTextView, contentTitleTextView, titleTextView);
    }
    // Maps the failed numeric id to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees a returned binding never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
