/*
 * Binds the layout_power_menu layout, exposing its card and list view as fields next to the frame
 * layout root. Both inflate overloads funnel into bind, which checks the card first and then the
 * list, so the exception names whichever of them is found missing first. Once built, the binding
 * hands out these three views without further lookups.
 */
package com.skydoves.powermenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.skydoves.powermenu.R;

public final class LayoutPowerMenuBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView powerMenuCard;

    @NonNull
    public final ListView powerMenuListView;

    private LayoutPowerMenuBinding(@NonNull FrameLayout rootView,
            @NonNull CardView powerMenuCard,
            @NonNull ListView powerMenuListView) {
        this.rootView = rootView;
        this.powerMenuCard = powerMenuCard;
        this.powerMenuListView = powerMenuListView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPowerMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPowerMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root rather than the parent,
        // which is what bind needs.
        View root = inflater.inflate(R.layout.layout_power_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPowerMenuBinding bind(@NonNull View rootView) {
        // The first missing view's field name ends up in the exception message.
        String missingId;
        missingId: {
            // findViewById also matches rootView itself, then searches its descendants.
            CardView powerMenuCard = rootView.findViewById(R.id.power_menu_card);
            if (powerMenuCard == null) {
                missingId = "powerMenuCard";
                break missingId;
            }

            // Reached only when the card was found; a missing list reports powerMenuListView.
            ListView powerMenuListView = rootView.findViewById(R.id.power_menu_listView);
            if (powerMenuListView == null) {
                missingId = "powerMenuListView";
                break missingId;
            }

            // Requires a FrameLayout root; any other root type makes the cast throw.
            return new LayoutPowerMenuBinding((FrameLayout) rootView, powerMenuCard,
                    powerMenuListView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
