/*
 * Binds the two required views of the fragment_how_open layout, an ImageView and a Toolbar under a
 * ConstraintLayout root, to final fields. inflate builds the tree and passes its root to bind.
 * bind checks img_back first and then toolBar, creates an instance only if both exist, and
 * otherwise throws with the name of the first missing id.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class FragmentHowOpenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgBack;

    /**
     * The androidx.appcompat Toolbar, so the view with this id must be that class or a subclass.
     */
    @NonNull
    public final Toolbar toolBar;

    private FragmentHowOpenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
        @NonNull Toolbar toolBar) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHowOpenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container, and the caller attaches
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHowOpenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout root rather than parent; addView then attaches
        // it when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_how_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHowOpenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so after a break it names the view that was null; for
        // example, a missing toolBar leaves id equal to R.id.toolBar.
        missingId: {
            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_back;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.toolBar;
            Toolbar toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; the cast throws ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new FragmentHowOpenBinding((ConstraintLayout) rootView, imgBack, toolBar);
        }
        // getResourceName turns the int id into its resource name so the message names the view
        // instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
