/*
 * Wraps the auto-edit layout in an object whose final fields point at its views, found once so
 * callers need no further lookups. Both inflate overloads build the view tree from
 * R.layout.layout_auto_edit and hand its root to bind. bind resolves each child by id before
 * calling the private constructor. A missing child makes bind throw instead of returning a partly
 * filled binding, so every field holds a view once an instance exists. The root must be a
 * RelativeLayout; it is both the value of getRoot and the viewAutoEdit field.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class LayoutAutoEditBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind stores the same object in viewAutoEdit as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCancel1;

  @NonNull
  public final ImageView imgCancel2;

  @NonNull
  public final ImageView imgCancel3;

  @NonNull
  public final ImageView imgCancel4;

  @NonNull
  public final ImageView imgEraserAuto;

  @NonNull
  public final ImageView imgHighlightAuto;

  @NonNull
  public final ImageView imgStrikeAuto;

  @NonNull
  public final ImageView imgTriangle1;

  @NonNull
  public final ImageView imgTriangle2;

  @NonNull
  public final ImageView imgTriangle3;

  @NonNull
  public final ImageView imgTriangle4;

  @NonNull
  public final ImageView imgUnderlineAuto;

  @NonNull
  public final RelativeLayout view1;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout viewAutoEdit;

  @NonNull
  public final ConstraintLayout viewConstraint;

  @NonNull
  public final RelativeLayout viewEraserAuto;

  @NonNull
  public final RelativeLayout viewHighlightAuto;

  @NonNull
  public final LinearLayout viewInfo1;

  @NonNull
  public final LinearLayout viewInfo2;

  @NonNull
  public final LinearLayout viewInfo3;

  @NonNull
  public final LinearLayout viewInfo4;

  @NonNull
  public final RelativeLayout viewStrikeAuto;

  @NonNull
  public final ConstraintLayout viewTuto1;

  @NonNull
  public final ConstraintLayout viewTuto2;

  @NonNull
  public final ConstraintLayout viewTuto3;

  @NonNull
  public final ConstraintLayout viewTuto4;

  @NonNull
  public final RelativeLayout viewUnderlineAuto;

  /**
   * Private, so instances come only from bind, which has already null-checked every looked-up
   * view; the constructor only copies references and does no checks of its own.
   */
  private LayoutAutoEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCancel1,
      @NonNull ImageView imgCancel2, @NonNull ImageView imgCancel3, @NonNull ImageView imgCancel4,
      @NonNull ImageView imgEraserAuto, @NonNull ImageView imgHighlightAuto,
      @NonNull ImageView imgStrikeAuto, @NonNull ImageView imgTriangle1,
      @NonNull ImageView imgTriangle2, @NonNull ImageView imgTriangle3,
      @NonNull ImageView imgTriangle4, @NonNull ImageView imgUnderlineAuto,
      @NonNull RelativeLayout view1, @NonNull RelativeLayout viewAutoEdit,
      @NonNull ConstraintLayout viewConstraint, @NonNull RelativeLayout viewEraserAuto,
      @NonNull RelativeLayout viewHighlightAuto, @NonNull LinearLayout viewInfo1,
      @NonNull LinearLayout viewInfo2, @NonNull LinearLayout viewInfo3,
      @NonNull LinearLayout viewInfo4, @NonNull RelativeLayout viewStrikeAuto,
      @NonNull ConstraintLayout viewTuto1, @NonNull ConstraintLayout viewTuto2,
      @NonNull ConstraintLayout viewTuto3, @NonNull ConstraintLayout viewTuto4,
      @NonNull RelativeLayout viewUnderlineAuto) {
    this.rootView = rootView;
    this.imgCancel1 = imgCancel1;
    this.imgCancel2 = imgCancel2;
    this.imgCancel3 = imgCancel3;
    this.imgCancel4 = imgCancel4;
    this.imgEraserAuto = imgEraserAuto;
    this.imgHighlightAuto = imgHighlightAuto;
    this.imgStrikeAuto = imgStrikeAuto;
    this.imgTriangle1 = imgTriangle1;
    this.imgTriangle2 = imgTriangle2;
    this.imgTriangle3 = imgTriangle3;
    this.imgTriangle4 = imgTriangle4;
    this.imgUnderlineAuto = imgUnderlineAuto;
    this.view1 = view1;
    this.viewAutoEdit = viewAutoEdit;
    this.viewConstraint = viewConstraint;
    this.viewEraserAuto = viewEraserAuto;
    this.viewHighlightAuto = viewHighlightAuto;
    this.viewInfo1 = viewInfo1;
    this.viewInfo2 = viewInfo2;
    this.viewInfo3 = viewInfo3;
    this.viewInfo4 = viewInfo4;
    this.viewStrikeAuto = viewStrikeAuto;
    this.viewTuto1 = viewTuto1;
    this.viewTuto2 = viewTuto2;
    this.viewTuto3 = viewTuto3;
    this.viewTuto4 = viewTuto4;
    this.viewUnderlineAuto = viewUnderlineAuto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the View declared by ViewBinding to RelativeLayout, returning the exact root that
    // bind received.
    return rootView;
  }

  @NonNull
  public static LayoutAutoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAutoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params and inflate
    // returns the layout's own root rather than the parent; attaching happens below through
    // addView.
    View root = inflater.inflate(R.layout.layout_auto_edit, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child in the fixed order below and throws NullPointerException for the
   * first one not found; rootView must be the layout's RelativeLayout root, or the casts throw
   * ClassCastException.
   */
  @NonNull
  public static LayoutAutoEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup writes its id before searching, so a break leaves id holding the failed view's
    // id; if img_cancel_1 and img_cancel_2 are found but img_cancel_3 is not, the third check
    // breaks, the later lookups are skipped and the message names img_cancel_3.
    missingId: {
      // Most ids are read from the fully qualified R class, while view1, the view_info ids and the
      // layout come from the imported R; each id must exist in the class it is read from for this
      // code to compile.
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_cancel_1;
      ImageView imgCancel1 = rootView.findViewById(id);
      if (imgCancel1 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_cancel_2;
      ImageView imgCancel2 = rootView.findViewById(id);
      if (imgCancel2 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_cancel_3;
      ImageView imgCancel3 = rootView.findViewById(id);
      if (imgCancel3 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_cancel_4;
      ImageView imgCancel4 = rootView.findViewById(id);
      if (imgCancel4 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_eraser_auto;
      ImageView imgEraserAuto = rootView.findViewById(id);
      if (imgEraserAuto == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_highlight_auto;
      ImageView imgHighlightAuto = rootView.findViewById(id);
      if (imgHighlightAuto == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_strike_auto;
      ImageView imgStrikeAuto = rootView.findViewById(id);
      if (imgStrikeAuto == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_triangle_1;
      ImageView imgTriangle1 = rootView.findViewById(id);
      if (imgTriangle1 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_triangle_2;
      ImageView imgTriangle2 = rootView.findViewById(id);
      if (imgTriangle2 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_triangle_3;
      ImageView imgTriangle3 = rootView.findViewById(id);
      if (imgTriangle3 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_triangle_4;
      ImageView imgTriangle4 = rootView.findViewById(id);
      if (imgTriangle4 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_underline_auto;
      ImageView imgUnderlineAuto = rootView.findViewById(id);
      if (imgUnderlineAuto == null) {
        break missingId;
      }

      id = R.id.view1;
      RelativeLayout view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // No id is assigned and no null check is made for the root, so it can never be the view
      // named in the error.
      RelativeLayout viewAutoEdit = (RelativeLayout) rootView;

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.view_constraint;
      ConstraintLayout viewConstraint = rootView.findViewById(id);
      if (viewConstraint == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.view_eraser_auto;
      RelativeLayout viewEraserAuto = rootView.findViewById(id);
      if (viewEraserAuto == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.view_highlight_auto;
      RelativeLayout viewHighlightAuto = rootView.findViewById(id);
      if (viewHighlightAuto == null) {
        break missingId;
      }

      id = R.id.view_info_1;
      LinearLayout viewInfo1 = rootView.findViewById(id);
      if (viewInfo1 == null) {
        break missingId;
      }

      id = R.id.view_info_2;
      LinearLayout viewInfo2 = rootView.findViewById(id);
      if (viewInfo2 == null) {
        break missingId;
      }

      id = R.id.view_info_3;
      LinearLayout viewInfo3 = rootView.findViewById(id);
      if (viewInfo3 == null) {
        break missingId;
      }

      id = R.id.view_info_4;
      LinearLayout viewInfo4 = rootView.findViewById(id);
      if (viewInfo4 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.view_strike_auto;
      RelativeLayout viewStrikeAuto = rootView.findViewById(id);
      if (viewStrikeAuto == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.view_tuto_1;
      ConstraintLayout viewTuto1 = rootView.findViewById(id);
      if (viewTuto1 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.view_tuto_2;
      ConstraintLayout viewTuto2 = rootView.findViewById(id);
      if (viewTuto2 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.view_tuto_3;
      ConstraintLayout viewTuto3 = rootView.findViewById(id);
      if (viewTuto3 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.view_tuto_4;
      ConstraintLayout viewTuto4 = rootView.findViewById(id);
      if (viewTuto4 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.view_underline_auto;
      RelativeLayout viewUnderlineAuto = rootView.findViewById(id);
      if (viewUnderlineAuto == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again to fill the rootView
      // field.
      return new LayoutAutoEditBinding((RelativeLayout) rootView, imgCancel1, imgCancel2, imgCancel3,
          imgCancel4, imgEraserAuto, imgHighlightAuto, imgStrikeAuto, imgTriangle1, imgTriangle2,
          imgTriangle3, imgTriangle4, imgUnderlineAuto, view1, viewAutoEdit, viewConstraint,
          viewEraserAuto, viewHighlightAuto, viewInfo1, viewInfo2, viewInfo3, viewInfo4,
          viewStrikeAuto, viewTuto1, viewTuto2, viewTuto3, viewTuto4, viewUnderlineAuto);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
