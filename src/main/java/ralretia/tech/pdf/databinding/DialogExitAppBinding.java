/*
 * Binds the dialog_exit_app layout, whose root is a ConstraintLayout holding two FrameLayouts, a
 * ConstraintLayout and three text views. Both inflate overloads lead into bind, which resolves the
 * six children by id in the order they are declared. It constructs the binding only after all are
 * found. The first failed lookup stops the sequence and throws a NullPointerException carrying
 * that view's resource name, so callers never receive a binding with an absent view.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class DialogExitAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout groupAD;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final FrameLayout llads2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvExitApp;

  @NonNull
  public final TextView tvNo;

  private DialogExitAppBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout groupAD,
      @NonNull ConstraintLayout layout, @NonNull FrameLayout llads2, @NonNull TextView tv1,
      @NonNull TextView tvExitApp, @NonNull TextView tvNo) {
    this.rootView = rootView;
    this.groupAD = groupAD;
    this.layout = layout;
    this.llads2 = llads2;
    this.tv1 = tv1;
    this.tvExitApp = tvExitApp;
    this.tvNo = tvNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null means no parent layout parameters are applied to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.dialog_exit_app, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitAppBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Because id is reassigned before each lookup, after a break it still holds the failing id; if
    // tvExitApp is missing, the four lookups before it succeeded and the message names tvExitApp.
    missingId: {
      id = R.id.groupAD;
      FrameLayout groupAD = rootView.findViewById(id);
      if (groupAD == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.llads2;
      FrameLayout llads2 = rootView.findViewById(id);
      if (llads2 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvExitApp;
      TextView tvExitApp = rootView.findViewById(id);
      if (tvExitApp == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other type
      // throws ClassCastException after all lookups passed.
      return new DialogExitAppBinding((ConstraintLayout) rootView, groupAD, layout, llads2, tv1,
          tvExitApp, tvNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
