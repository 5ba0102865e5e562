/*
 * Binds the item_power_menu layout to typed fields. Both inflate overloads inflate the layout,
 * optionally attach it, and hand the root to bind, which looks up each required child by ID and
 * fails fast if one is absent. The returned binding keeps the root and its two children, so
 * callers reach the title text view without repeated lookups.
 */
package com.skydoves.powermenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.skydoves.powermenu.R;

public final class ItemPowerMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemPowerMenuLayout;

    @NonNull
    public final AppCompatTextView itemPowerMenuTitle;

    private ItemPowerMenuBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemPowerMenuLayout,
            @NonNull AppCompatTextView itemPowerMenuTitle) {
        this.rootView = rootView;
        this.itemPowerMenuLayout = itemPowerMenuLayout;
        this.itemPowerMenuTitle = itemPowerMenuTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPowerMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPowerMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets it supply layout params, while attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.item_power_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPowerMenuBinding bind(@NonNull View rootView) {
        // The first missing view's field name ends up in the exception message.
        String missingId;
        // Breaking out of this labeled block skips the return and falls through to the throw.
        missingId: {
            LinearLayout itemPowerMenuLayout = rootView.findViewById(R.id.item_power_menu_layout);
            if (itemPowerMenuLayout == null) {
                missingId = "itemPowerMenuLayout";
                break missingId;
            }

            AppCompatTextView itemPowerMenuTitle = rootView.findViewById(R.id.item_power_menu_title);
            if (itemPowerMenuTitle == null) {
                missingId = "itemPowerMenuTitle";
                break missingId;
            }

            // Casts rootView, so bind requires the given root itself to be a LinearLayout.
            return new ItemPowerMenuBinding((LinearLayout) rootView, itemPowerMenuLayout,
                    itemPowerMenuTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
