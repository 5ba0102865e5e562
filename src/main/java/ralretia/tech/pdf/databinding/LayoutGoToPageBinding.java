/*
 * Gives typed field access to the go-to-page layout's views, including its text input and an error
 * label. Either inflate overload builds the tree and passes it to bind. bind fetches each child by
 * id from the imported R class in field order and aborts with the first missing id; otherwise it
 * returns a binding whose eleven fields are all non-null. layoutGotoPage is not looked up at all:
 * it is the root view cast to ConstraintLayout.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class LayoutGoToPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText edNamePdf;

    @NonNull
    public final ImageView ivCloseMenuRename;

    @NonNull
    public final ImageView ivDeleteEdt;

    @NonNull
    public final ConstraintLayout layoutGotoPage;

    @NonNull
    public final ConstraintLayout ll;

    @NonNull
    public final ConstraintLayout optionContainer;

    @NonNull
    public final TextView tvAreyoursure;

    @NonNull
    public final TextView tvErrorPage;

    @NonNull
    public final TextView tvFind;

    @NonNull
    public final TextView tvPageGoPage;

    /**
     * Typed only as View, so a view of any class carrying this id passes the lookup.
     */
    @NonNull
    public final View viewFind;

    /**
     * Private; bind is the only caller and supplies arguments it has already checked for null.
     */
    private LayoutGoToPageBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edNamePdf,
                                  @NonNull ImageView ivCloseMenuRename, @NonNull ImageView ivDeleteEdt,
                                  @NonNull ConstraintLayout layoutGotoPage, @NonNull ConstraintLayout ll,
                                  @NonNull ConstraintLayout optionContainer, @NonNull TextView tvAreyoursure,
                                  @NonNull TextView tvErrorPage, @NonNull TextView tvFind,
                                  @NonNull TextView tvPageGoPage, @NonNull View viewFind) {
        this.rootView = rootView;
        this.edNamePdf = edNamePdf;
        this.ivCloseMenuRename = ivCloseMenuRename;
        this.ivDeleteEdt = ivDeleteEdt;
        this.layoutGotoPage = layoutGotoPage;
        this.ll = ll;
        this.optionContainer = optionContainer;
        this.tvAreyoursure = tvAreyoursure;
        this.tvErrorPage = tvErrorPage;
        this.tvFind = tvFind;
        this.tvPageGoPage = tvPageGoPage;
        this.viewFind = viewFind;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGoToPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * without a check.
     */
    @NonNull
    public static LayoutGoToPageBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachRoot is false here even when the caller asks to attach, so the branch below adds
        // the root exactly once.
        View root = inflater.inflate(R.layout.layout_go_to_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the casts throw ClassCastException; findViewById
     * also matches rootView itself and returns the first view in the tree that has the given id.
     */
    @NonNull
    public static LayoutGoToPageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.edNamePdf;
            EditText edNamePdf = rootView.findViewById(R.id.edNamePdf);
            if (edNamePdf == null) {
                break missingId;
            }

            id = R.id.ivCloseMenuRename;
            ImageView ivCloseMenuRename = rootView.findViewById(R.id.ivCloseMenuRename);
            if (ivCloseMenuRename == null) {
                break missingId;
            }

            id = R.id.ivDelete_Edt;
            ImageView ivDeleteEdt = rootView.findViewById(R.id.ivDelete_Edt);
            if (ivDeleteEdt == null) {
                break missingId;
            }

            // The root serves as layoutGotoPage, so this step sets no id and can never break out.
            ConstraintLayout layoutGotoPage = (ConstraintLayout) rootView;

            id = R.id.ll;
            ConstraintLayout ll = rootView.findViewById(R.id.ll);
            if (ll == null) {
                break missingId;
            }

            id = R.id.option_container;
            ConstraintLayout optionContainer = rootView.findViewById(R.id.option_container);
            if (optionContainer == null) {
                break missingId;
            }

            id = R.id.tvAreyoursure;
            TextView tvAreyoursure = rootView.findViewById(R.id.tvAreyoursure);
            if (tvAreyoursure == null) {
                break missingId;
            }

            // Example: if tvErrorPage is absent, id becomes R.id.tvErrorPage, the null check
            // breaks out, and the message ends with "<package>:id/tvErrorPage"; tvFind,
            // tvPage_goPage and viewFind are then never looked up.
            id = R.id.tvErrorPage;
            TextView tvErrorPage = rootView.findViewById(R.id.tvErrorPage);
            if (tvErrorPage == null) {
                break missingId;
            }

            id = R.id.tvFind;
            TextView tvFind = rootView.findViewById(R.id.tvFind);
            if (tvFind == null) {
                break missingId;
            }

            id = R.id.tvPage_goPage;
            TextView tvPageGoPage = rootView.findViewById(R.id.tvPage_goPage);
            if (tvPageGoPage == null) {
                break missingId;
            }

            // This is the last lookup, so once it succeeds, reaching the return means every
            // required view was found.
            id = R.id.viewFind;
            View viewFind = rootView.findViewById(R.id.viewFind);
            if (viewFind == null) {
                break missingId;
            }

            return new LayoutGoToPageBinding((ConstraintLayout) rootView, edNamePdf, ivCloseMenuRename,
                    ivDeleteEdt, layoutGotoPage, ll, optionContainer, tvAreyoursure, tvErrorPage,
                    tvFind, tvPageGoPage, viewFind);
        }
        // id is the value written just before the break; getResourceName expands it to
        // package:type/entry form and throws Resources.NotFoundException for an id the resources
        // don't know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
