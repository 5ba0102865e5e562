/*
 * Gives typed access to the views of the layout_view_main layout. An instance is built either by
 * inflating the layout through the inflate overloads or by passing an existing root to bind. bind
 * resolves each child by id in a fixed order. Every view except bgSearchPage is required, and the
 * first required one that is missing ends binding with a NullPointerException naming its id. The
 * root must be a ConstraintLayout and also appears as clTooBarTop.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ralretia.tech.pdf.R;

public final class LayoutViewMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only view field that may be null, because bind stores whatever its lookup returns; callers
   * must check it before use.
   */
  @Nullable
  public final ImageView bgSearchPage;

  @NonNull
  public final FloatingActionButton btnEditAuto;

  /**
   * Holds the root view itself rather than a looked-up child.
   */
  @NonNull
  public final ConstraintLayout clTooBarTop;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ImageView imvOption;

  @NonNull
  public final ImageView imvPrint;

  @NonNull
  public final ImageView imvSearch;

  @NonNull
  public final ImageView imvTag;

  @NonNull
  public final LinearLayout searchPage;

  @NonNull
  public final TextView tvNamePdf;

  @NonNull
  public final TextView tvPage;

  /**
   * Only bind calls this, so every argument marked non-null has passed its lookup check.
   */
  private LayoutViewMainBinding(@NonNull ConstraintLayout rootView, @Nullable ImageView bgSearchPage,
      @NonNull FloatingActionButton btnEditAuto, @NonNull ConstraintLayout clTooBarTop,
      @NonNull ConstraintLayout clTop, @NonNull ImageView img, @NonNull ImageView imvBack,
      @NonNull ImageView imvOption, @NonNull ImageView imvPrint, @NonNull ImageView imvSearch,
      @NonNull ImageView imvTag, @NonNull LinearLayout searchPage, @NonNull TextView tvNamePdf,
      @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.bgSearchPage = bgSearchPage;
    this.btnEditAuto = btnEditAuto;
    this.clTooBarTop = clTooBarTop;
    this.clTop = clTop;
    this.img = img;
    this.imvBack = imvBack;
    this.imvOption = imvOption;
    this.imvPrint = imvPrint;
    this.imvSearch = imvSearch;
    this.imvTag = imvTag;
    this.searchPage = searchPage;
    this.tvNamePdf = tvNamePdf;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the returned view is the inflated root and a non-null
    // parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.layout_view_main, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only the first missing required view is reported; with clTop and img both absent, the
    // message names clTop because clTop is checked first.
    missingId: {
      // Optional view, may be absent in some layout variants.
      ImageView bgSearchPage = rootView.findViewById(
          com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.bgSearchPage);

      // The bgSearchPage lookup sets no id, so id is first assigned here, before any break can
      // read it, and a missing bgSearchPage never ends binding.
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btnEditAuto;
      FloatingActionButton btnEditAuto = rootView.findViewById(id);
      if (btnEditAuto == null) {
        break missingId;
      }

      // The root is cast without a lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here unless btnEditAuto was already missing.
      ConstraintLayout clTooBarTop = (ConstraintLayout) rootView;

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.imvBack;
      ImageView imvBack = rootView.findViewById(id);
      if (imvBack == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.imvOption;
      ImageView imvOption = rootView.findViewById(id);
      if (imvOption == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.imvPrint;
      ImageView imvPrint = rootView.findViewById(id);
      if (imvPrint == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.imvSearch;
      ImageView imvSearch = rootView.findViewById(id);
      if (imvSearch == null) {
        break missingId;
      }

      id = R.id.imvTag;
      ImageView imvTag = rootView.findViewById(id);
      if (imvTag == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.searchPage;
      LinearLayout searchPage = rootView.findViewById(id);
      if (searchPage == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvNamePdf;
      TextView tvNamePdf = rootView.findViewById(id);
      if (tvNamePdf == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvPage;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      return new LayoutViewMainBinding((ConstraintLayout) rootView, bgSearchPage, btnEditAuto,
          clTooBarTop, clTop, img, imvBack, imvOption, imvPrint, imvSearch, imvTag, searchPage,
          tvNamePdf, tvPage);
    }
    // id holds the last value set before the break, which is the first missing required view;
    // getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
