/*
 * Wraps the dialog_hot_new_print layout. inflate creates the view tree and passes its root to
 * bind. bind finds one ImageView and three TextViews by ID, checks each for null in a fixed order,
 * and only then builds the immutable binding. Callers read the views from the public final fields.
 * They use getRoot to get the ConstraintLayout to show, for example as a dialog's content view.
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

public final class DialogHotNewPrintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView imvImage;

  @NonNull
  public final TextView txvBody;

  @NonNull
  public final TextView txvTittle;

  /**
   * Only bind constructs this, so all four child fields and the root are non-null once an instance
   * exists.
   */
  private DialogHotNewPrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ImageView imvImage, @NonNull TextView txvBody,
      @NonNull TextView txvTittle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imvImage = imvImage;
    this.txvBody = txvBody;
    this.txvTittle = txvTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHotNewPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHotNewPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; false keeps the inflated root as the return
    // value. A true flag with a null parent fails at addView, because the single-argument inflate
    // always passes null with false.
    View root = inflater.inflate(R.layout.dialog_hot_new_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHotNewPrintBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookups run in the order the fields are declared. A layout lacking several of these
      // views reports only the first one missing in this order.
      id = R.id.btnConfirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.imvImage;
      ImageView imvImage = rootView.findViewById(id);
      if (imvImage == null) {
        break missingId;
      }

      // This ID comes from another fully qualified R class, unlike its neighbours. Only the int
      // value matters to findViewById.
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.txvBody;
      TextView txvBody = rootView.findViewById(id);
      if (txvBody == null) {
        break missingId;
      }

      id = R.id.txvTittle;
      TextView txvTittle = rootView.findViewById(id);
      if (txvTittle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException at this point.
      return new DialogHotNewPrintBinding((ConstraintLayout) rootView, btnConfirm, imvImage,
          txvBody, txvTittle);
    }
    // id still holds the value set just before the failed lookup. If imvImage is absent, the
    // exception reads "Missing required view with ID: " followed by that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
