/*
 * Holds typed references to the views of the lesson detail layout, whose root is a
 * CoordinatorLayout, so screen code reads fields instead of calling findViewById. Either inflate
 * overload creates the layout and hands its root to bind, and bind can also be called on a root
 * inflated elsewhere. bind looks up twenty-five child IDs in a fixed order and builds the instance
 * through the private constructor only when all of them are found. This is why every public field
 * is non-null and never changes for the life of the binding. A missing view stops bind with a
 * NullPointerException that names the first absent ID.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;
import com.brivonia.swg.androidApp.util.DifficultyView;
import com.brivonia.swg.androidApp.util.StrokedTextView;

/**
 * Класс для Binding экрана подробностей занятия.<br>
 * Используется ViewBinding для получения данных интерфейса из xml макета.
 */

public final class ActivityLessonDetailBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot. It is the same object as rootLayout, because bind
     * passes rootView for both.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView avatarBorderView;

    @NonNull
    public final ImageView avatarImageView;

    @NonNull
    public final TextView capacityTextView;

    @NonNull
    public final TextView capacityTitleTextView;

    /**
     * Declared as StrokedTextView, so the layout element with this ID must be that class. Any
     * other class makes bind fail with ClassCastException at the lookup, not with the missing-ID
     * error.
     */
    @NonNull
    public final StrokedTextView costPointTextView;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final TextView infoTextView;

    @NonNull
    public final TextView infoTitleTextView;

    @NonNull
    public final TextView lessonCostPointTextView;

    @NonNull
    public final LinearLayout lessonNameLayout;

    @NonNull
    public final TextView lessonNameTextView;

    /**
     * Typed as DifficultyView even though the name ends in Layout, and the same class rule as for
     * costPointTextView applies in bind.
     */
    @NonNull
    public final DifficultyView levelLayout;

    @NonNull
    public final TextView locationTextView;

    @NonNull
    public final TextView locationTitleTextView;

    /**
     * Only the view reference is kept, and this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView otherTimeRecyclerView;

    @NonNull
    public final TextView otherTimeTitleTextView;

    @NonNull
    public final TextView personTextView;

    @NonNull
    public final Button reserveButton;

    /**
     * The root view itself, not a child found by ID, so getRoot and this field return one
     * instance.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tagTextView;

    @NonNull
    public final TextView teacherNameTextView;

    @NonNull
    public final TextView timeTextView;

    @NonNull
    public final TextView timeTitleTextView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView waitlistNoTextView;

    private ActivityLessonDetailBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageView avatarBorderView, @NonNull ImageView avatarImageView,
            @NonNull TextView capacityTextView, @NonNull TextView capacityTitleTextView,
            @NonNull StrokedTextView costPointTextView, @NonNull TextView descriptionTextView,
            @NonNull TextView infoTextView, @NonNull TextView infoTitleTextView,
            @NonNull TextView lessonCostPointTextView, @NonNull LinearLayout lessonNameLayout,
            @NonNull TextView lessonNameTextView, @NonNull DifficultyView levelLayout,
            @NonNull TextView locationTextView, @NonNull TextView locationTitleTextView,
            @NonNull RecyclerView otherTimeRecyclerView, @NonNull TextView otherTimeTitleTextView,
            @NonNull TextView personTextView, @NonNull Button reserveButton,
            @NonNull CoordinatorLayout rootLayout, @NonNull ScrollView scrollView,
            @NonNull TextView tagTextView, @NonNull TextView teacherNameTextView,
            @NonNull TextView timeTextView, @NonNull TextView timeTitleTextView,
            @NonNull Toolbar toolbar, @NonNull TextView waitlistNoTextView) {
        this.rootView = rootView;
        this.avatarBorderView = avatarBorderView;
        this.avatarImageView = avatarImageView;
        this.capacityTextView = capacityTextView;
        this.capacityTitleTextView = capacityTitleTextView;
        this.costPointTextView = costPointTextView;
        this.descriptionTextView = descriptionTextView;
        this.infoTextView = infoTextView;
        this.infoTitleTextView = infoTitleTextView;
        this.lessonCostPointTextView = lessonCostPointTextView;
        this.lessonNameLayout = lessonNameLayout;
        this.lessonNameTextView = lessonNameTextView;
        this.levelLayout = levelLayout;
        this.locationTextView = locationTextView;
        this.locationTitleTextView = locationTitleTextView;
        this.otherTimeRecyclerView = otherTimeRecyclerView;
        this.otherTimeTitleTextView = otherTimeTitleTextView;
        this.personTextView = personTextView;
        this.reserveButton = reserveButton;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.tagTextView = tagTextView;
        this.teacherNameTextView = teacherNameTextView;
        this.timeTextView = timeTextView;
        this.timeTitleTextView = timeTitleTextView;
        this.toolbar = toolbar;
        this.waitlistNoTextView = waitlistNoTextView;
    }

    /**
     * Narrows the ViewBinding return type from View to CoordinatorLayout, so callers get the
     * concrete root type without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. Without a parent, the root's layout_
     * attributes cannot be turned into layout params until the root is added to some container.
     */
    @NonNull
    public static ActivityLessonDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added with
     * parent.addView and a null parent throws NullPointerException there.
     */
    @NonNull
    public static ActivityLessonDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, even when a parent is given. The parent is used only
        // to build matching layout params for the root. Attaching is done by hand below so that
        // bind still gets the layout root, not the parent that inflate would return when
        // attaching.
        View root = inflater.inflate(R.layout.activity_lesson_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView, so a missing ID throws only after the root is
        // already attached to parent.
        return bind(root);
    }

    /**
     * rootView must be the CoordinatorLayout at the top of this layout, or the casts below throw
     * ClassCastException.
     */
    @NonNull
    public static ActivityLessonDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Labelled block: each step writes its ID into id before searching, so a break leaves id
        // holding exactly the ID that failed, and the code after the block reports it. Lookups
        // stop at the first miss, so only one missing view is reported per call.
        missingId: {
            id = R.id.avatarBorderView;
            // findChildViewById searches below rootView and returns null when no view carries the
            // ID. The declared type of the local decides the class the result is cast to.
            ImageView avatarBorderView = ViewBindings.findChildViewById(rootView, id);
            if (avatarBorderView == null) {
                break missingId;
            }

            id = R.id.avatarImageView;
            ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
            if (avatarImageView == null) {
                break missingId;
            }

            id = R.id.capacityTextView;
            TextView capacityTextView = ViewBindings.findChildViewById(rootView, id);
            if (capacityTextView == null) {
                break missingId;
            }

            id = R.id.capacityTitleTextView;
            TextView capacityTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (capacityTitleTextView == null) {
                break missingId;
            }

            id = R.id.costPointTextView;
            StrokedTextView costPointTextView = ViewBindings.findChildViewById(rootView, id);
            if (costPointTextView == null) {
                break missingId;
            }

            id = R.id.descriptionTextView;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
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

            id = R.id.lessonCostPointTextView;
            TextView lessonCostPointTextView = ViewBindings.findChildViewById(rootView, id);
            if (lessonCostPointTextView == null) {
                break missingId;
            }

            id = R.id.lessonNameLayout;
            LinearLayout lessonNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (lessonNameLayout == null) {
                break missingId;
            }

            id = R.id.lessonNameTextView;
            TextView lessonNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (lessonNameTextView == null) {
                break missingId;
            }

            id = R.id.levelLayout;
            DifficultyView levelLayout = ViewBindings.findChildViewById(rootView, id);
            if (levelLayout == null) {
                break missingId;
            }

            id = R.id.locationTextView;
            TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
            if (locationTextView == null) {
                break missingId;
            }

            id = R.id.locationTitleTextView;
            TextView locationTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (locationTitleTextView == null) {
                break missingId;
            }

            id = R.id.otherTimeRecyclerView;
            RecyclerView otherTimeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (otherTimeRecyclerView == null) {
                break missingId;
            }

            id = R.id.otherTimeTitleTextView;
            TextView otherTimeTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (otherTimeTitleTextView == null) {
                break missingId;
            }

            id = R.id.personTextView;
            TextView personTextView = ViewBindings.findChildViewById(rootView, id);
            if (personTextView == null) {
                break missingId;
            }

            id = R.id.reserveButton;
            Button reserveButton = ViewBindings.findChildViewById(rootView, id);
            if (reserveButton == null) {
                break missingId;
            }

            // The root is cast directly, not looked up. If rootView is not a CoordinatorLayout,
            // this throws ClassCastException here, after the first eighteen lookups have passed
            // and before scrollView is checked.
            CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tagTextView;
            TextView tagTextView = ViewBindings.findChildViewById(rootView, id);
            if (tagTextView == null) {
                break missingId;
            }

            id = R.id.teacherNameTextView;
            TextView teacherNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (teacherNameTextView == null) {
                break missingId;
            }

            id = R.id.timeTextView;
            TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
            if (timeTextView == null) {
                break missingId;
            }

            id = R.id.timeTitleTextView;
            TextView timeTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (timeTitleTextView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // This is the AndroidX appcompat Toolbar, so the layout element must be that class and
            // not the platform android.widget.Toolbar.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.waitlistNoTextView;
            TextView waitlistNoTextView = ViewBindings.findChildViewById(rootView, id);
            if (waitlistNoTextView == null) {
                break missingId;
            }

            // Reached only when no break fired, so every argument passed here is non-null.
            return new ActivityLessonDetailBinding((CoordinatorLayout) rootView, avatarBorderView,
                    avatarImageView, capacityTextView, capacityTitleTextView, costPointTextView,
                    descriptionTextView, infoTextView, infoTitleTextView, lessonCostPointTextView,
                    lessonNameLayout, lessonNameTextView, levelLayout, locationTextView,
                    locationTitleTextView, otherTimeRecyclerView, otherTimeTitleTextView,
                    personTextView, reserveButton, rootLayout, scrollView, tagTextView,
                    teacherNameTextView, timeTextView, timeTitleTextView, toolbar,
                    waitlistNoTextView);
        }
        // Example: if the layout lacks the toolbar, id still holds R.id.toolbar. getResourceName
        // turns it into a name of the form package:id/toolbar, and the message becomes "Missing
        // required view with ID:" followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
