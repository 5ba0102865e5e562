/*
 * Binds the layout_top_edit layout to a set of typed view fields. The inflate overloads inflate
 * the layout and hand its root to bind, and bind can also be called directly on a root inflated
 * elsewhere. bind looks up each required child by id in a fixed order and builds the instance only
 * if all are found, otherwise throwing a NullPointerException that names the first missing id. The
 * root must be a ConstraintLayout and is exposed twice, through getRoot and as viewParentTopEdit.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

/**
 * All references are final and fixed at construction, and only the root field is private.
 */
public final class LayoutTopEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBackEdit;

  @NonNull
  public final ImageView imgMoreEdit;

  @NonNull
  public final ImageView imgProgressSearch;

  @NonNull
  public final ImageView imgSearchEdit;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvCancelSearch;

  @NonNull
  public final TextView tvFindSearch;

  @NonNull
  public final TextView tvNumberResult;

  @NonNull
  public final TextView txtTitlePdf;

  @NonNull
  public final ConstraintLayout viewEditNormal;

  @NonNull
  public final ConstraintLayout viewEditSearch;

  /**
   * Same object as the root returned by getRoot, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout viewParentTopEdit;

  @NonNull
  public final ConstraintLayout viewSearchText;

  /**
   * Reachable only from bind, after each looked-up view has been checked for null.
   */
  private LayoutTopEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBackEdit,
      @NonNull ImageView imgMoreEdit, @NonNull ImageView imgProgressSearch,
      @NonNull ImageView imgSearchEdit, @NonNull SearchView searchView,
      @NonNull TextView tvCancelSearch, @NonNull TextView tvFindSearch,
      @NonNull TextView tvNumberResult, @NonNull TextView txtTitlePdf,
      @NonNull ConstraintLayout viewEditNormal, @NonNull ConstraintLayout viewEditSearch,
      @NonNull ConstraintLayout viewParentTopEdit, @NonNull ConstraintLayout viewSearchText) {
    this.rootView = rootView;
    this.imgBackEdit = imgBackEdit;
    this.imgMoreEdit = imgMoreEdit;
    this.imgProgressSearch = imgProgressSearch;
    this.imgSearchEdit = imgSearchEdit;
    this.searchView = searchView;
    this.tvCancelSearch = tvCancelSearch;
    this.tvFindSearch = tvFindSearch;
    this.tvNumberResult = tvNumberResult;
    this.txtTitlePdf = txtTitlePdf;
    this.viewEditNormal = viewEditNormal;
    this.viewEditSearch = viewEditSearch;
    this.viewParentTopEdit = viewParentTopEdit;
    this.viewSearchText = viewSearchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters declared on the root are not applied until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout parameters and the
    // return value stays the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_top_edit, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first view not
    // found; with img_back_edit present and img_more_edit missing, the message reports
    // img_more_edit.
    missingId: {
      id = R.id.img_back_edit;
      ImageView imgBackEdit = rootView.findViewById(id);
      if (imgBackEdit == null) {
        break missingId;
      }

      id = R.id.img_more_edit;
      ImageView imgMoreEdit = rootView.findViewById(id);
      if (imgMoreEdit == null) {
        break missingId;
      }

      id = R.id.img_progress_search;
      ImageView imgProgressSearch = rootView.findViewById(id);
      if (imgProgressSearch == null) {
        break missingId;
      }

      id = R.id.img_search_edit;
      ImageView imgSearchEdit = rootView.findViewById(id);
      if (imgSearchEdit == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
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

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvNumberResult;
      TextView tvNumberResult = rootView.findViewById(id);
      if (tvNumberResult == null) {
        break missingId;
      }

      id = R.id.txt_title_pdf;
      TextView txtTitlePdf = rootView.findViewById(id);
      if (txtTitlePdf == null) {
        break missingId;
      }

      id = R.id.view_edit_normal;
      ConstraintLayout viewEditNormal = rootView.findViewById(id);
      if (viewEditNormal == null) {
        break missingId;
      }

      id = R.id.view_edit_search;
      ConstraintLayout viewEditSearch = rootView.findViewById(id);
      if (viewEditSearch == null) {
        break missingId;
      }

      // The root is cast only after eleven lookups, so a root that is not a ConstraintLayout
      // yields the NullPointerException first if one of those views is missing, and otherwise
      // throws ClassCastException here.
      ConstraintLayout viewParentTopEdit = (ConstraintLayout) rootView;

      id = R.id.view_search_text;
      ConstraintLayout viewSearchText = rootView.findViewById(id);
      if (viewSearchText == null) {
        break missingId;
      }

      return new LayoutTopEditBinding((ConstraintLayout) rootView, imgBackEdit, imgMoreEdit,
          imgProgressSearch, imgSearchEdit, searchView, tvCancelSearch, tvFindSearch,
          tvNumberResult, txtTitlePdf, viewEditNormal, viewEditSearch, viewParentTopEdit,
          viewSearchText);
    }
    // Only reached via a break; getResourceName converts the stored id into package:type/entry
    // text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
