/*
 * Binds the meal note setting layout, whose root is a LinearLayout, to typed fields. These cover a
 * Material text input layout and its edit text, a reminder icon and text, a section title, a
 * ConstraintLayout container and an AppCompat Toolbar. inflate creates the layout and hands the
 * root to bind. bind checks seven child IDs in turn and only then calls the private constructor,
 * so every field is non-null. A missing child stops bind with a NullPointerException naming the
 * first absent ID.
 */
package com.brivonia.swg.androidApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivonia.swg.androidApp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Класс для Binding Активности настройки заметки к питанию.<br>
 * Используется ViewBinding для получения данных интерфейса из xml макета.
 */
public final class ActivityMealNoteSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up on its own ID, independently of textInputLayout. bind does not check that this
     * view sits inside that layout, only that both exist under the root.
     */
    @NonNull
    public final TextInputEditText editText;

    @NonNull
    public final ImageView reminderIconImageView;

    @NonNull
    public final TextView reminderTextView;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Its layout ID is scroll_view_container_layout and the field name is the camel-case form of
     * it. When checking the layout, search for the underscored ID, not the field name.
     */
    @NonNull
    public final ConstraintLayout scrollViewContainerLayout;

    @NonNull
    public final TextView sectionTitleTextView;

    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, and called only from bind after all seven lookups succeeded, which is what keeps
     * the fields non-null.
     */
    private ActivityMealNoteSettingBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputEditText editText, @NonNull ImageView reminderIconImageView,
            @NonNull TextView reminderTextView, @NonNull LinearLayout rootLayout,
            @NonNull ConstraintLayout scrollViewContainerLayout,
            @NonNull TextView sectionTitleTextView, @NonNull TextInputLayout textInputLayout,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.editText = editText;
        this.reminderIconImageView = reminderIconImageView;
        this.reminderTextView = reminderTextView;
        this.rootLayout = rootLayout;
        this.scrollViewContainerLayout = scrollViewContainerLayout;
        this.sectionTitleTextView = sectionTitleTextView;
        this.textInputLayout = textInputLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMealNoteSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching goes through
     * parent.addView after inflation. This also ensures bind receives the LinearLayout root rather
     * than the parent.
     */
    @NonNull
    public static ActivityMealNoteSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_meal_note_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMealNoteSettingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step assigns id before the search, so a break carries the missing view's ID out of
        // the block to the code that builds the error message.
        missingId: {
            id = R.id.editText;
            TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.reminderIconImageView;
            ImageView reminderIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (reminderIconImageView == null) {
                break missingId;
            }

            id = R.id.reminderTextView;
            TextView reminderTextView = ViewBindings.findChildViewById(rootView, id);
            if (reminderTextView == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout rather than looked up. A root of another
            // type fails with ClassCastException after the first three lookups and before the
            // container is checked.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.scroll_view_container_layout;
            ConstraintLayout scrollViewContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewContainerLayout == null) {
                break missingId;
            }

            id = R.id.sectionTitleTextView;
            TextView sectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (sectionTitleTextView == null) {
                break missingId;
            }

            id = R.id.textInputLayout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityMealNoteSettingBinding((LinearLayout) rootView, editText,
                    reminderIconImageView, reminderTextView, rootLayout, scrollViewContainerLayout,
                    sectionTitleTextView, textInputLayout, toolbar);
        }
        // getResourceName maps the integer ID back to a name of the form package:id/entry. For
        // example, when the edit text is missing, the message ends in id/editText, which
        // identifies the absent element directly.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
