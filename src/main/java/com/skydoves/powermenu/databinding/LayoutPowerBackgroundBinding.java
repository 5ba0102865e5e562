/*
 * Binds the layout_power_background layout, whose single required child is a relative layout, to a
 * typed field. Inflation goes through bind, which finds the child by ID and throws with its field
 * name when the lookup fails.
 */
package com.skydoves.powermenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.skydoves.powermenu.R;

public final class LayoutPowerBackgroundBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout powerBackground;

    private LayoutPowerBackgroundBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout powerBackground) {
        this.rootView = rootView;
        this.powerBackground = powerBackground;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPowerBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, leaving layout params unset.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPowerBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params here; attaching is done by addView
        // if requested.
        View root = inflater.inflate(R.layout.layout_power_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPowerBackgroundBinding bind(@NonNull View rootView) {
        // The first missing view's field name ends up in the exception message.
        String missingId;
        // Only a failed lookup reaches the throw; the success path returns from inside the block.
        missingId: {
            RelativeLayout powerBackground = rootView.findViewById(R.id.power_background);
            if (powerBackground == null) {
                missingId = "powerBackground";
                break missingId;
            }

            // Requires the root view itself to be a RelativeLayout, otherwise the cast fails.
            return new LayoutPowerBackgroundBinding((RelativeLayout) rootView, powerBackground);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
