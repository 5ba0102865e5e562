/*
 * Wraps the dialog_iap_noel layout. It has two nested ConstraintLayouts, five ImageViews and nine
 * TextViews under a ConstraintLayout root. inflate creates the tree and passes its root to bind.
 * bind finds the sixteen children by ID, one after another in field order. The first absent view
 * stops the search and leads to a NullPointerException naming its resource. When all are present,
 * the private constructor stores them in final public fields, and getRoot returns the root for
 * display.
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

public final class DialogIapNoelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * groupCloseDialog and groupContent are both typed as ConstraintLayout. bind assigns each lookup
   * to that type, so a view of another class under either ID throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout groupCloseDialog;

  @NonNull
  public final ConstraintLayout groupContent;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgBgBottom;

  @NonNull
  public final ImageView imgBgContent;

  @NonNull
  public final ImageView imgBigSale;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvCloseContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceRemove;

  @NonNull
  public final TextView tvStay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter list mirrors the constructor call at the end of bind. Many arguments share
   * TextView or ImageView, so a reordering mistake would compile and silently swap views between
   * fields.
   */
  private DialogIapNoelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupCloseDialog, @NonNull ConstraintLayout groupContent,
      @NonNull ImageView imageView2, @NonNull ImageView imgBgBottom,
      @NonNull ImageView imgBgContent, @NonNull ImageView imgBigSale, @NonNull ImageView imgClose,
      @NonNull TextView tvBuyNow, @NonNull TextView tvCloseContent, @NonNull TextView tvContent,
      @NonNull TextView tvLeave, @NonNull TextView tvPrice, @NonNull TextView tvPriceRemove,
      @NonNull TextView tvStay, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupCloseDialog = groupCloseDialog;
    this.groupContent = groupContent;
    this.imageView2 = imageView2;
    this.imgBgBottom = imgBgBottom;
    this.imgBgContent = imgBgContent;
    this.imgBigSale = imgBigSale;
    this.imgClose = imgClose;
    this.tvBuyNow = tvBuyNow;
    this.tvCloseContent = tvCloseContent;
    this.tvContent = tvContent;
    this.tvLeave = tvLeave;
    this.tvPrice = tvPrice;
    this.tvPriceRemove = tvPriceRemove;
    this.tvStay = tvStay;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIapNoelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIapNoelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach the view itself, so the result is this layout's
    // root. Attaching to parent is done only on request, and a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.dialog_iap_noel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIapNoelBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // IDs here come from two R classes: the imported one and another fully qualified one.
      // findViewById matches only the int value, so either source reaches the same view when the
      // values agree.
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.groupCloseDialog;
      ConstraintLayout groupCloseDialog = rootView.findViewById(id);
      if (groupCloseDialog == null) {
        break missingId;
      }

      // Each lookup searches the whole subtree under rootView, including views inside
      // groupCloseDialog. So a child found here does not need to sit directly under the root.
      id = R.id.groupContent;
      ConstraintLayout groupContent = rootView.findViewById(id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.imgBgBottom;
      ImageView imgBgBottom = rootView.findViewById(id);
      if (imgBgBottom == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.imgBgContent;
      ImageView imgBgContent = rootView.findViewById(id);
      if (imgBgContent == null) {
        break missingId;
      }

      id = R.id.imgBigSale;
      ImageView imgBigSale = rootView.findViewById(id);
      if (imgBigSale == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // Every remaining lookup follows the same pattern: set id, search, and break on null. With
      // sixteen steps, a layout missing several views still reports only the earliest in this
      // sequence.
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvBuyNow;
      TextView tvBuyNow = rootView.findViewById(id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tvCloseContent;
      TextView tvCloseContent = rootView.findViewById(id);
      if (tvCloseContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvLeave;
      TextView tvLeave = rootView.findViewById(id);
      if (tvLeave == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvPriceRemove;
      TextView tvPriceRemove = rootView.findViewById(id);
      if (tvPriceRemove == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvStay;
      TextView tvStay = rootView.findViewById(id);
      if (tvStay == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than found by ID, so a top view that is not a ConstraintLayout
      // ends bind with ClassCastException after all sixteen lookups have passed.
      return new DialogIapNoelBinding((ConstraintLayout) rootView, groupCloseDialog, groupContent,
          imageView2, imgBgBottom, imgBgContent, imgBigSale, imgClose, tvBuyNow, tvCloseContent,
          tvContent, tvLeave, tvPrice, tvPriceRemove, tvStay, tvTime, tvTitle);
    }
    // id holds the ID of the failed lookup. For example, if tvStay is absent, the message names
    // R.id.tvStay, and the tvTime and tvTitle lookups are never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
