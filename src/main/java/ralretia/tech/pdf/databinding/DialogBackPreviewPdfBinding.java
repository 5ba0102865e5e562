/*
 * Binds the dialog_back_preview_pdf layout, a ConstraintLayout root with three text views found by
 * id. inflate creates the root and delegates to bind. bind checks each child in turn and builds
 * the binding only when all three are present; otherwise it throws a NullPointerException naming
 * the first absent resource. Callers reach the children through the final public fields and the
 * root through getRoot.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class DialogBackPreviewPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final TextView txvTittle;

  private DialogBackPreviewPdfBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNo,
      @NonNull TextView btnYes, @NonNull TextView txvTittle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.txvTittle = txvTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackPreviewPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackPreviewPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that root is the inflated layout itself. The parent still
    // supplies layout parameters, and attaching is done by addView afterwards.
    View root = inflater.inflate(R.layout.dialog_back_preview_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackPreviewPdfBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup sets id first, so a break leaves id at the failing view; if txvTittle is absent,
    // btnNo and btnYes were found and the message names txvTittle.
    missingId: {
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btnNo;
      TextView btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.txvTittle;
      TextView txvTittle = rootView.findViewById(id);
      if (txvTittle == null) {
        break missingId;
      }

      // Casting requires the layout's root element to be a ConstraintLayout.
      return new DialogBackPreviewPdfBinding((ConstraintLayout) rootView, btnNo, btnYes,
          txvTittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
