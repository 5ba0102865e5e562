/*
 * Keeps the nine required views of the fragment_i_a_p layout, TextViews and ImageViews under a
 * FrameLayout root, in final fields. Callers either use inflate, which builds the tree and calls
 * bind, or call bind on a tree they already hold. bind looks up the ids in the order btn_buy,
 * center, imgBgIap, imgIapIcon, ivClose, tv, tvPrice, tvPriceFake, tvSeeAds, and throws with the
 * name of the first one absent. The private constructor runs only after all nine are found, so no
 * field of an instance is null.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class FragmentIAPBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the given view to FrameLayout only after all nine
     * lookups succeed.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Declared as TextView, so a Button in the layout also satisfies it, since Button extends
     * TextView.
     */
    @NonNull
    public final TextView btnBuy;

    @NonNull
    public final TextView center;

    @NonNull
    public final ImageView imgBgIap;

    @NonNull
    public final ImageView imgIapIcon;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceFake;

    @NonNull
    public final TextView tvSeeAds;

    /**
     * Argument order must match the call in bind; six of the parameters are TextView, so a swap
     * would compile but bind the wrong view.
     */
    private FragmentIAPBinding(@NonNull FrameLayout rootView, @NonNull TextView btnBuy,
        @NonNull TextView center, @NonNull ImageView imgBgIap, @NonNull ImageView imgIapIcon,
        @NonNull ImageView ivClose, @NonNull TextView tv, @NonNull TextView tvPrice,
        @NonNull TextView tvPriceFake, @NonNull TextView tvSeeAds) {
        this.rootView = rootView;
        this.btnBuy = btnBuy;
        this.center = center;
        this.imgBgIap = imgBgIap;
        this.imgIapIcon = imgIapIcon;
        this.ivClose = ivClose;
        this.tv = tv;
        this.tvPrice = tvPrice;
        this.tvPriceFake = tvPriceFake;
        this.tvSeeAds = tvSeeAds;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIAPBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIAPBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root, not parent; when attachToParent is true,
        // addView attaches it, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_i_a_p, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIAPBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If btn_buy and center are found but imgBgIap is not, the break leaves id equal to
        // R.id.imgBgIap, no further lookups run, and the message ends with that id's resource
        // name.
        missingId: {
            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btn_buy;
            // The generic findViewById casts to TextView, so a view of an unrelated class under
            // this id throws ClassCastException rather than returning null.
            TextView btnBuy = rootView.findViewById(id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.center;
            TextView center = rootView.findViewById(id);
            if (center == null) {
                break missingId;
            }

            id = R.id.imgBgIap;
            ImageView imgBgIap = rootView.findViewById(id);
            if (imgBgIap == null) {
                break missingId;
            }

            id = R.id.imgIapIcon;
            ImageView imgIapIcon = rootView.findViewById(id);
            if (imgIapIcon == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = rootView.findViewById(id);
            if (tv == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvPrice;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvPriceFake;
            TextView tvPriceFake = rootView.findViewById(id);
            if (tvPriceFake == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvSeeAds;
            TextView tvSeeAds = rootView.findViewById(id);
            if (tvSeeAds == null) {
                break missingId;
            }

            // Reached only when all nine views are non-null; the cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new FragmentIAPBinding((FrameLayout) rootView, btnBuy, center, imgBgIap,
                imgIapIcon, ivClose, tv, tvPrice, tvPriceFake, tvSeeAds);
        }
        // getResourceName throws Resources.NotFoundException if the id is unknown to these
        // resources; otherwise it yields the package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
