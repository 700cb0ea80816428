/*
 * Binds the meal checkout layout, a ConstraintLayout root holding a button, a RecyclerView and an
 * AppCompat Toolbar, to typed fields. Both inflate overloads end in bind, which resolves the
 * children in a fixed order. The instance is built only when all three are present; otherwise bind
 * throws a NullPointerException carrying the missing ID's resource name.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;

/**
 * Класс для Binding Активности оформления заказа питания.<br>
 * Используется ViewBinding для получения данных интерфейса из xml макета.
 */
public final class ActivityMealCheckoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button checkoutButton;

    /**
     * Only the reference is kept, and no adapter or layout manager is attached in this class.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    private ActivityMealCheckoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button checkoutButton, @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout rootLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.checkoutButton = checkoutButton;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMealCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the parent must be non-null, since the root is added through
     * parent.addView. Attaching after inflation keeps the layout root as the value passed to bind.
     */
    @NonNull
    public static ActivityMealCheckoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_meal_checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMealCheckoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The failing ID survives the break in id. For example, a layout without the toolbar
        // reaches the throw with id equal to R.id.toolbar, after checkoutButton and recyclerView
        // were both found.
        missingId: {
            id = R.id.checkoutButton;
            Button checkoutButton = ViewBindings.findChildViewById(rootView, id);
            if (checkoutButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast of the root sits between the recyclerView and toolbar lookups. A root of
            // the wrong type therefore raises ClassCastException before a missing toolbar could be
            // reported.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityMealCheckoutBinding((ConstraintLayout) rootView, checkoutButton,
                    recyclerView, rootLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
