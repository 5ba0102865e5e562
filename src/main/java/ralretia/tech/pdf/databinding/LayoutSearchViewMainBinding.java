/*
 * Holds typed references to the views of the layout_search_view_main layout so callers can reach
 * them without repeated lookups. Both inflate methods end in bind, and bind can also take a root
 * that was inflated elsewhere. bind looks up each child view by id and builds the instance through
 * the private constructor only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id. The root must be a ConstraintLayout, and it is
 * exposed both through getRoot and as the clTopEdit field.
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
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the single view
 * tree passed to bind.
 */
public final class LayoutSearchViewMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns this exact object, which is also the value stored
   * in clTopEdit.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopEdit;

  @NonNull
  public final ImageView imgBackEdit;

  @NonNull
  public final ImageView imgBackSearch;

  @NonNull
  public final ImageView imgNextSearch;

  @NonNull
  public final ImageView imgProgressSearch;

  @NonNull
  public final SearchView searchViewPdf;

  @NonNull
  public final TextView tvCancelSearch;

  @NonNull
  public final TextView tvFindSearch;

  @NonNull
  public final TextView tvNoFound;

  @NonNull
  public final TextView tvNumberResult;

  @NonNull
  public final TextView txtTitlePdf;

  @NonNull
  public final LinearLayout viewBackNextSearch;

  @NonNull
  public final ConstraintLayout viewEdit;

  @NonNull
  public final ConstraintLayout viewEditSearch;

  @NonNull
  public final ConstraintLayout viewSearchText;

  /**
   * Private, so instances come only from bind, which has already checked each looked-up view for
   * null.
   */
  private LayoutSearchViewMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopEdit, @NonNull ImageView imgBackEdit,
      @NonNull ImageView imgBackSearch, @NonNull ImageView imgNextSearch,
      @NonNull ImageView imgProgressSearch, @NonNull SearchView searchViewPdf,
      @NonNull TextView tvCancelSearch, @NonNull TextView tvFindSearch, @NonNull TextView tvNoFound,
      @NonNull TextView tvNumberResult, @NonNull TextView txtTitlePdf,
      @NonNull LinearLayout viewBackNextSearch, @NonNull ConstraintLayout viewEdit,
      @NonNull ConstraintLayout viewEditSearch, @NonNull ConstraintLayout viewSearchText) {
    this.rootView = rootView;
    this.clTopEdit = clTopEdit;
    this.imgBackEdit = imgBackEdit;
    this.imgBackSearch = imgBackSearch;
    this.imgNextSearch = imgNextSearch;
    this.imgProgressSearch = imgProgressSearch;
    this.searchViewPdf = searchViewPdf;
    this.tvCancelSearch = tvCancelSearch;
    this.tvFindSearch = tvFindSearch;
    this.tvNoFound = tvNoFound;
    this.tvNumberResult = tvNumberResult;
    this.txtTitlePdf = txtTitlePdf;
    this.viewBackNextSearch = viewBackNextSearch;
    this.viewEdit = viewEdit;
    this.viewEditSearch = viewEditSearch;
    this.viewSearchText = viewSearchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so layout parameters declared on the root are
   * ignored until the caller adds getRoot to a container.
   */
  @NonNull
  public static LayoutSearchViewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchViewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout parameters and
    // the returned view is the inflated root rather than the parent; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.layout_search_view_main, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required views in a fixed order and stores each id before its lookup, so when
   * several are missing only the first is reported; for example, with imgBackEdit present and
   * imgBackSearch absent, id holds R.id.imgBackSearch when the block is left.
   */
  @NonNull
  public static LayoutSearchViewMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself serves as clTopEdit and needs no lookup; this cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clTopEdit = (ConstraintLayout) rootView;

      id = R.id.imgBackEdit;
      ImageView imgBackEdit = rootView.findViewById(id);
      if (imgBackEdit == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.imgBackSearch;
      ImageView imgBackSearch = rootView.findViewById(id);
      if (imgBackSearch == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.imgNextSearch;
      ImageView imgNextSearch = rootView.findViewById(id);
      if (imgNextSearch == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.imgProgressSearch;
      ImageView imgProgressSearch = rootView.findViewById(id);
      if (imgProgressSearch == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.searchViewPdf;
      SearchView searchViewPdf = rootView.findViewById(id);
      if (searchViewPdf == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvCancelSearch;
      TextView tvCancelSearch = rootView.findViewById(id);
      if (tvCancelSearch == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvFindSearch;
      TextView tvFindSearch = rootView.findViewById(id);
      if (tvFindSearch == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvNoFound;
      TextView tvNoFound = rootView.findViewById(id);
      if (tvNoFound == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvNumberResult;
      TextView tvNumberResult = rootView.findViewById(id);
      if (tvNumberResult == null) {
        break missingId;
      }

      id = R.id.txtTitlePdf;
      TextView txtTitlePdf = rootView.findViewById(id);
      if (txtTitlePdf == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.viewBackNextSearch;
      LinearLayout viewBackNextSearch = rootView.findViewById(id);
      if (viewBackNextSearch == null) {
        break missingId;
      }

      id = R.id.viewEdit;
      ConstraintLayout viewEdit = rootView.findViewById(id);
      if (viewEdit == null) {
        break missingId;
      }

      id = R.id.viewEditSearch;
      ConstraintLayout viewEditSearch = rootView.findViewById(id);
      if (viewEditSearch == null) {
        break missingId;
      }

      id = R.id.viewSearchText;
      ConstraintLayout viewSearchText = rootView.findViewById(id);
      if (viewSearchText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as the private
      // root and once as clTopEdit.
      return new LayoutSearchViewMainBinding((ConstraintLayout) rootView, clTopEdit, imgBackEdit,
          imgBackSearch, imgNextSearch, imgProgressSearch, searchViewPdf, tvCancelSearch,
          tvFindSearch, tvNoFound, tvNumberResult, txtTitlePdf, viewBackNextSearch, viewEdit,
          viewEditSearch, viewSearchText);
    }
    // Only reached through a break, so id is the first missing view's id; getResourceName turns it
    // into readable package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
