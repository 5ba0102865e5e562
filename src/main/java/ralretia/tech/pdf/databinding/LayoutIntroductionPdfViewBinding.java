/*
 * Binds the PDF view's top toolbar layout to typed fields for its ad container, its two bars and
 * its action icons. The inflate overloads create the tree and hand it to bind, which resolves each
 * child in field order and throws on the first id that is absent. Ids are split between the
 * imported R class and a fully qualified one, and clTooBarTop is the root itself, not a looked-up
 * child.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class LayoutIntroductionPdfViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adsView;

    @NonNull
    public final ConstraintLayout clTooBarTop;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final ImageView imvOption;

    @NonNull
    public final ImageView imvSearch;

    @NonNull
    public final ImageView printView;

    /**
     * Private; only bind constructs instances, and it does so after every lookup has returned
     * non-null.
     */
    private LayoutIntroductionPdfViewBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull FrameLayout adsView, @NonNull ConstraintLayout clTooBarTop,
                                             @NonNull ConstraintLayout clTop, @NonNull ImageView imvOption,
                                             @NonNull ImageView imvSearch, @NonNull ImageView printView) {
        this.rootView = rootView;
        this.adsView = adsView;
        this.clTooBarTop = clTooBarTop;
        this.clTop = clTop;
        this.imvOption = imvOption;
        this.imvSearch = imvSearch;
        this.printView = printView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIntroductionPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it with no
     * check.
     */
    @NonNull
    public static LayoutIntroductionPdfViewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here, so the root is added only once, by the branch below, while parent
        // still shapes the layout params.
        View root = inflater.inflate(R.layout.layout_introduction_pdf_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the casts throw ClassCastException; each lookup
     * searches rootView and all its descendants.
     */
    @NonNull
    public static LayoutIntroductionPdfViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.adsView;
            FrameLayout adsView = rootView.findViewById(R.id.adsView);
            if (adsView == null) {
                break missingId;
            }

            // clTooBarTop is the cast root, so this field and rootView hold the same object, and
            // no id is checked for it.
            ConstraintLayout clTooBarTop = (ConstraintLayout) rootView;

            // This id and the next two come from the fully qualified R class; each lookup must use
            // the R class whose layout declares the id, or it finds nothing and binding fails.
            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.clTop;
            ConstraintLayout clTop = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.clTop);
            if (clTop == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.imvOption;
            ImageView imvOption = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.imvOption);
            if (imvOption == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.imvSearch;
            ImageView imvSearch = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.imvSearch);
            if (imvSearch == null) {
                break missingId;
            }

            // Example: if printView is absent, adsView, clTop, imvOption and imvSearch have been
            // found, id equals R.id.printView, and the exception names that entry.
            id = R.id.printView;
            ImageView printView = rootView.findViewById(R.id.printView);
            if (printView == null) {
                break missingId;
            }

            return new LayoutIntroductionPdfViewBinding((ConstraintLayout) rootView, adsView, clTooBarTop,
                    clTop, imvOption, imvSearch, printView);
        }
        // getResourceName turns id into package:type/entry form and throws
        // Resources.NotFoundException if the id is unknown to rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
