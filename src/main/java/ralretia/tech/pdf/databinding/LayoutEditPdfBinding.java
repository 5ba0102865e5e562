/*
 * Binds the edit-PDF layout's search bar views to typed fields. The inflate overloads build the
 * view tree and pass it to bind, which looks up each child in field order, stops at the first one
 * that is missing and only then constructs the binding. Every lookup uses the imported R class,
 * and the root view is stored both as rootView and as layoutEditPdf.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class LayoutEditPdfBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView frameTop;

    @NonNull
    public final ImageView imgBackSearch;

    @NonNull
    public final ImageView imgNextSearch;

    @NonNull
    public final ConstraintLayout layoutEditPdf;

    @NonNull
    public final TextView txtTextNoFound;

    @NonNull
    public final LinearLayout viewBackNextSearch;

    /**
     * Only bind calls this, after it has found every argument non-null.
     */
    private LayoutEditPdfBinding(@NonNull ConstraintLayout rootView, @NonNull CardView frameTop,
                                 @NonNull ImageView imgBackSearch, @NonNull ImageView imgNextSearch,
                                 @NonNull ConstraintLayout layoutEditPdf, @NonNull TextView txtTextNoFound,
                                 @NonNull LinearLayout viewBackNextSearch) {
        this.rootView = rootView;
        this.frameTop = frameTop;
        this.imgBackSearch = imgBackSearch;
        this.imgNextSearch = imgNextSearch;
        this.layoutEditPdf = layoutEditPdf;
        this.txtTextNoFound = txtTextNoFound;
        this.viewBackNextSearch = viewBackNextSearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEditPdfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it
     * directly.
     */
    @NonNull
    public static LayoutEditPdfBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent so it can build layout params, but false for attaching, so the
        // add happens once, in the branch below.
        View root = inflater.inflate(R.layout.layout_edit_pdf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a ConstraintLayout root, since any other type fails the cast with
     * ClassCastException; the lookups run in field order, and the first null ends the block.
     */
    @NonNull
    public static LayoutEditPdfBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.frameTop;
            CardView frameTop = rootView.findViewById(R.id.frameTop);
            if (frameTop == null) {
                break missingId;
            }

            id = R.id.img_back_search;
            ImageView imgBackSearch = rootView.findViewById(R.id.img_back_search);
            if (imgBackSearch == null) {
                break missingId;
            }

            id = R.id.img_next_search;
            ImageView imgNextSearch = rootView.findViewById(R.id.img_next_search);
            if (imgNextSearch == null) {
                break missingId;
            }

            // layoutEditPdf is the root itself, so this step records no id and needs no null
            // check.
            ConstraintLayout layoutEditPdf = (ConstraintLayout) rootView;

            id = R.id.txt_text_no_found;
            TextView txtTextNoFound = rootView.findViewById(R.id.txt_text_no_found);
            if (txtTextNoFound == null) {
                break missingId;
            }

            // Example: if only view_back_next_search is absent, the four earlier lookups succeed,
            // id is left as R.id.view_back_next_search, and the exception names that entry.
            id = R.id.view_back_next_search;
            LinearLayout viewBackNextSearch = rootView.findViewById(R.id.view_back_next_search);
            if (viewBackNextSearch == null) {
                break missingId;
            }

            return new LayoutEditPdfBinding((ConstraintLayout) rootView, frameTop, imgBackSearch,
                    imgNextSearch, layoutEditPdf, txtTextNoFound, viewBackNextSearch);
        }
        // getResourceName gives the package:type/entry name for id and throws
        // Resources.NotFoundException if the id is not in rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
