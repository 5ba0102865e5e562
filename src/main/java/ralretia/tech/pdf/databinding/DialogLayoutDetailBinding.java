/*
 * Gives typed access to the views of the dialog_layout_detail layout: a close image, two
 * ConstraintLayouts and nine text views. inflate builds the tree and hands it to bind. bind
 * resolves eleven children by id in a fixed order and throws one exception naming the first id it
 * cannot find. menuDetail is the one field not found by lookup: it is the root itself, so it and
 * getRoot return the same object.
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

public final class DialogLayoutDetailBinding implements ViewBinding {
  /**
   * Same object as menuDetail; both come from the one view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseMenuDetail;

  /**
   * Filled from the root cast rather than from an id lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout menuDetail;

  /**
   * Found by id below the root, unlike menuDetail; bind requires it to be a ConstraintLayout.
   */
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
   * Private, so instances come only from bind, after it has checked every argument for null.
   */
  private DialogLayoutDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseMenuDetail, @NonNull ConstraintLayout menuDetail,
      @NonNull ConstraintLayout optionContainer, @NonNull TextView tvAreyoursure,
      @NonNull TextView tvFildenameDetail, @NonNull TextView tvFilename,
      @NonNull TextView tvLastmodified, @NonNull TextView tvLastmodifiedDetail,
      @NonNull TextView tvPath, @NonNull TextView tvPathDetail, @NonNull TextView tvSize,
      @NonNull TextView tvSizeDetail) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree whose root has no container layout params; the caller attaches it
    // or passes it to a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, which bind needs.
    // parent, if given, only shapes layout params, and it must be non-null when attachToParent is
    // true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_layout_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id to report.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was missing; only
    // when all eleven lookups succeed is the binding built. The checks run in field order, and the
    // first absent view ends the scan, so a layout missing both tvPath and tvSize reports only
    // tvPath.
    missingId: {
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivCloseMenuDetail;
      ImageView ivCloseMenuDetail = (ImageView) rootView.findViewById(id);
      if (ivCloseMenuDetail == null) {
        break missingId;
      }

      // No lookup and no null check here: the root doubles as menuDetail. Because the cast runs at
      // this point, a root that is not a ConstraintLayout fails with ClassCastException before
      // optionContainer is even searched for.
      ConstraintLayout menuDetail = (ConstraintLayout) rootView;

      id = R.id.optionContainer;
      ConstraintLayout optionContainer = (ConstraintLayout) rootView.findViewById(id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.tvAreyoursure;
      TextView tvAreyoursure = (TextView) rootView.findViewById(id);
      if (tvAreyoursure == null) {
        break missingId;
      }

      id = R.id.tvFildenameDetail;
      TextView tvFildenameDetail = (TextView) rootView.findViewById(id);
      if (tvFildenameDetail == null) {
        break missingId;
      }

      id = R.id.tvFilename;
      TextView tvFilename = (TextView) rootView.findViewById(id);
      if (tvFilename == null) {
        break missingId;
      }

      id = R.id.tvLastmodified;
      TextView tvLastmodified = (TextView) rootView.findViewById(id);
      if (tvLastmodified == null) {
        break missingId;
      }

      // The lookups for tvLastmodifiedDetail and tvSizeDetail use ids whose resource names end in
      // _detail; renaming either id means changing it here as well.
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvLastmodified_detail;
      TextView tvLastmodifiedDetail = (TextView) rootView.findViewById(id);
      if (tvLastmodifiedDetail == null) {
        break missingId;
      }

      id = R.id.tvPath;
      TextView tvPath = (TextView) rootView.findViewById(id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tvPathDetail;
      TextView tvPathDetail = (TextView) rootView.findViewById(id);
      if (tvPathDetail == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvSize;
      TextView tvSize = (TextView) rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvSize_detail;
      TextView tvSizeDetail = (TextView) rootView.findViewById(id);
      if (tvSizeDetail == null) {
        break missingId;
      }

      // rootView and menuDetail are passed as the same reference, so the binding holds one view
      // under two names.
      return new DialogLayoutDetailBinding((ConstraintLayout) rootView, ivCloseMenuDetail,
          menuDetail, optionContainer, tvAreyoursure, tvFildenameDetail, tvFilename, tvLastmodified,
          tvLastmodifiedDetail, tvPath, tvPathDetail, tvSize, tvSizeDetail);
    }
    // Only a break reaches this point. The numeric id is turned into a readable resource name for
    // the message, and getResourceName throws its own exception if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
