/*
 * Binds the tab host layout, whose root is a ConstraintLayout, to typed fields for its bottom
 * navigation bar and fragment container. The inflate overloads create the layout and delegate to
 * bind. bind looks up both children and then passes them to the private constructor, or aborts
 * with a NullPointerException naming the first missing ID.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Класс для Binding главной Активности с вкладками.<br>
 * Используется ViewBinding для получения данных интерфейса из xml макета.
 */
public final class ActivityMainTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * Same instance as the private rootView returned by getRoot, since bind passes the root for
     * both.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    private ActivityMainTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNavigationView,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.fragmentContainer = fragmentContainer;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. The root is attached by addView after
     * inflation, so bind receives the layout root and not the parent.
     */
    @NonNull
    public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainTabBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so after a break it names the view that was not found.
        // bottomNavigationView is checked first, so when both views are missing only its ID is
        // reported.
        missingId: {
            id = R.id.bottomNavigationView;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The root is cast, not searched for. A root that is not a ConstraintLayout throws
            // ClassCastException here instead of the missing-ID error.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new ActivityMainTabBinding((ConstraintLayout) rootView, bottomNavigationView,
                    fragmentContainer, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
