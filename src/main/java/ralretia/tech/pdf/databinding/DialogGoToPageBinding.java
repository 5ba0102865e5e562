/*
 * Binds the dialog_go_to_page layout, a ConstraintLayout root with an edit text, two images, two
 * nested ConstraintLayouts, four text views and a plain view. inflate produces the root, and bind
 * resolves ten children by id in order. layoutGotoPage is not looked up; it is the root itself, so
 * it and getRoot refer to the same view. When a lookup returns null, bind stops and throws a
 * NullPointerException naming that resource, so every field is set once a binding exists.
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

public final class DialogGoToPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edNamePdf;

  @NonNull
  public final ImageView ivCloseMenuRename;

  @NonNull
  public final ImageView ivDeleteEdt;

  /**
   * Holds the same object as rootView, not a separate child.
   */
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

  @NonNull
  public final View viewFind;

  private DialogGoToPageBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edNamePdf,
      @NonNull ImageView ivCloseMenuRename, @NonNull ImageView ivDeleteEdt,
      @NonNull ConstraintLayout layoutGotoPage, @NonNull ConstraintLayout ll,
      @NonNull ConstraintLayout optionContainer, @NonNull TextView tvAreyoursure,
      @NonNull TextView tvErrorPage, @NonNull TextView tvFind, @NonNull TextView tvPageGoPage,
      @NonNull View viewFind) {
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
  public static DialogGoToPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoToPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the root itself; attaching is done afterwards
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_go_to_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoToPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so after a break it identifies the missing view; if tvFind is
    // absent, the message names tvFind and viewFind is never searched.
    missingId: {
      id = R.id.edNamePdf;
      EditText edNamePdf = rootView.findViewById(id);
      if (edNamePdf == null) {
        break missingId;
      }

      id = R.id.ivCloseMenuRename;
      ImageView ivCloseMenuRename = rootView.findViewById(id);
      if (ivCloseMenuRename == null) {
        break missingId;
      }

      // The field drops the underscore from the resource name ivDelete_Edt.
      id = R.id.ivDelete_Edt;
      ImageView ivDeleteEdt = rootView.findViewById(id);
      if (ivDeleteEdt == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so this step cannot break out, and a root that
      // is not a ConstraintLayout fails with ClassCastException before ll is searched.
      ConstraintLayout layoutGotoPage = (ConstraintLayout) rootView;

      id = R.id.ll;
      ConstraintLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.optionContainer;
      ConstraintLayout optionContainer = rootView.findViewById(id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.tvAreyoursure;
      TextView tvAreyoursure = rootView.findViewById(id);
      if (tvAreyoursure == null) {
        break missingId;
      }

      id = R.id.tvErrorPage;
      TextView tvErrorPage = rootView.findViewById(id);
      if (tvErrorPage == null) {
        break missingId;
      }

      id = R.id.tvFind;
      TextView tvFind = rootView.findViewById(id);
      if (tvFind == null) {
        break missingId;
      }

      id = R.id.tvPageGoPage;
      TextView tvPageGoPage = rootView.findViewById(id);
      if (tvPageGoPage == null) {
        break missingId;
      }

      id = R.id.viewFind;
      View viewFind = rootView.findViewById(id);
      if (viewFind == null) {
        break missingId;
      }

      // This second cast of the same root yields the same object as layoutGotoPage for rootView.
      return new DialogGoToPageBinding((ConstraintLayout) rootView, edNamePdf, ivCloseMenuRename,
          ivDeleteEdt, layoutGotoPage, ll, optionContainer, tvAreyoursure, tvErrorPage, tvFind,
          tvPageGoPage, viewFind);
    }
    // getResourceName gives the package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
