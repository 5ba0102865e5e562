/*
 * Wraps the inflated detail layout in an object that holds a direct reference to each named child
 * view, so callers reach those views through fields instead of repeated lookups. Both inflate
 * overloads build the view tree and hand it to bind, which is also the entry point for a tree
 * inflated elsewhere. bind resolves every view before it calls the constructor, so a returned
 * binding always has all twelve fields non-null. Lookup ids come from two R classes, the imported
 * one and a fully qualified one, and the root view doubles as the menuDetail field.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class LayoutDetailBinding implements ViewBinding {
    /**
     * Top of the inflated tree; getRoot hands it out, and it is the same object stored in
     * menuDetail.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCloseMenuDetail;

    @NonNull
    public final ConstraintLayout menuDetail;

    @NonNull
    public final ConstraintLayout optionContainer;

    @NonNull
    public final TextView tvAreyoursure;

    @NonNull
    public final TextView tvFildenameDetail;

    @NonNull
    public final TextView tvFilename;

    @NonNull
    public final TextView tvLastmodified;

    @NonNull
    public final TextView tvLastmodifiedDetail;

    @NonNull
    public final TextView tvPath;

    @NonNull
    public final TextView tvPathDetail;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvSizeDetail;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private LayoutDetailBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ImageView ivCloseMenuDetail,
                                @NonNull ConstraintLayout menuDetail,
                                @NonNull ConstraintLayout optionContainer, @NonNull TextView tvAreyoursure,
                                @NonNull TextView tvFildenameDetail, @NonNull TextView tvFilename,
                                @NonNull TextView tvLastmodified, @NonNull TextView tvLastmodifiedDetail,
                                @NonNull TextView tvPath, @NonNull TextView tvPathDetail,
                                @NonNull TextView tvSize, @NonNull TextView tvSizeDetail) {
        this.rootView = rootView;
        this.ivCloseMenuDetail = ivCloseMenuDetail;
        this.menuDetail = menuDetail;
        this.optionContainer = optionContainer;
        this.tvAreyoursure = tvAreyoursure;
        this.tvFildenameDetail = tvFildenameDetail;
        this.tvFilename = tvFilename;
        this.tvLastmodified = tvLastmodified;
        this.tvLastmodifiedDetail = tvLastmodifiedDetail;
        this.tvPath = tvPath;
        this.tvPathDetail = tvPathDetail;
        this.tvSize = tvSize;
        this.tvSizeDetail = tvSizeDetail;
    }

    /**
     * Returns the layout's top view, which is what a caller attaches to the screen or to a
     * container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until something
     * adds it to one.
     */
    @NonNull
    public static LayoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because parent.addView is called with no
     * check; parent may be null only when attachToParent is false.
     */
    @NonNull
    public static LayoutDetailBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachRoot false lets the inflater build layout params for the
        // parent's type while leaving the add step to the branch below.
        View root = inflater.inflate(R.layout.layout_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the add, so if a lookup fails the view has already been placed in
        // parent.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the casts below throw ClassCastException;
     * findViewById searches rootView and all its descendants and returns the first view with the
     * given id.
     */
    @NonNull
    public static LayoutDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // Some ids come from the com.pdfreader... R class and others from ralretia.tech.pdf.R.
            // Each lookup must use the same R class as the layout that defines that id, or
            // findViewById returns null and binding fails.
            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivCloseMenuDetail;
            // When the tree has no view with this id the lookup returns null, and id still holds
            // this view's id for the message built after the block.
            ImageView ivCloseMenuDetail = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivCloseMenuDetail);
            if (ivCloseMenuDetail == null) {
                break missingId;
            }

            // menuDetail is the root itself rather than a child, so it needs no lookup, records no
            // id and cannot be missing.
            ConstraintLayout menuDetail = (ConstraintLayout) rootView;

            id = R.id.option_container;
            ConstraintLayout optionContainer = rootView.findViewById(R.id.option_container);
            if (optionContainer == null) {
                break missingId;
            }

            // Example: if this lookup returns null, id is R.id.tvAreyoursure at the break, and the
            // exception message reads "Missing required view with ID: <package>:id/tvAreyoursure";
            // the later lookups never run.
            id = R.id.tvAreyoursure;
            TextView tvAreyoursure = rootView.findViewById(R.id.tvAreyoursure);
            if (tvAreyoursure == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvFildename_detail;
            TextView tvFildenameDetail = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvFildename_detail);
            if (tvFildenameDetail == null) {
                break missingId;
            }

            id = R.id.tvFilename;
            TextView tvFilename = rootView.findViewById(R.id.tvFilename);
            if (tvFilename == null) {
                break missingId;
            }

            id = R.id.tvLastmodified;
            TextView tvLastmodified = rootView.findViewById(R.id.tvLastmodified);
            if (tvLastmodified == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvLastmodified_detail;
            TextView tvLastmodifiedDetail = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvLastmodified_detail);
            if (tvLastmodifiedDetail == null) {
                break missingId;
            }

            id = R.id.tvPath;
            TextView tvPath = rootView.findViewById(R.id.tvPath);
            if (tvPath == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvPath_detail;
            TextView tvPathDetail = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvPath_detail);
            if (tvPathDetail == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvSize;
            TextView tvSize = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvSize);
            if (tvSize == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvSize_detail;
            TextView tvSizeDetail = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvSize_detail);
            if (tvSizeDetail == null) {
                break missingId;
            }

            // The cast repeats the one made for menuDetail, so rootView and menuDetail refer to
            // the same object.
            return new LayoutDetailBinding((ConstraintLayout) rootView, ivCloseMenuDetail, menuDetail,
                    optionContainer, tvAreyoursure, tvFildenameDetail, tvFilename, tvLastmodified,
                    tvLastmodifiedDetail, tvPath, tvPathDetail, tvSize, tvSizeDetail);
        }
        // id holds the last value written before the break, which is the missing view's id;
        // getResourceName expands it to package:type/entry form and throws
        // Resources.NotFoundException if rootView's resources don't know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException with the resource name appended, so
        // neither inflate nor bind ever returns a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
