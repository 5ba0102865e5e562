/*
 * Wraps the dialog_iap layout. It holds two ImageViews, an inner ConstraintLayout and four
 * TextViews under a ConstraintLayout root. inflate produces the view tree and passes it to bind.
 * bind resolves each child by ID in declaration order and builds the binding only when none is
 * missing. Otherwise it throws a NullPointerException that names the first missing ID. The fields
 * are final and public, so callers read views directly, and getRoot supplies the view to show.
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

public final class DialogIapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvBuyIap;

  @NonNull
  public final TextView tvPriceDialog;

  @NonNull
  public final TextView tvPriceFakeDialog;

  /**
   * Private and called only from bind after all seven lookups succeed, so no field can hold null.
   */
  private DialogIapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivCancel, @NonNull ConstraintLayout layout, @NonNull TextView tv1,
      @NonNull TextView tvBuyIap, @NonNull TextView tvPriceDialog,
      @NonNull TextView tvPriceFakeDialog) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivCancel = ivCancel;
    this.layout = layout;
    this.tv1 = tv1;
    this.tvBuyIap = tvBuyIap;
    this.tvPriceDialog = tvPriceDialog;
    this.tvPriceFakeDialog = tvPriceFakeDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the return value the inflated root rather than the parent. It also lets
    // bind receive the layout's own top view. When attachToParent is true, parent must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_iap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIapBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Each step writes id before it searches. A break therefore leaves id pointing at the view
    // that was not found, which the code after the block uses to build the message.
    missingId: {
      // iv and ivCancel use IDs from another fully qualified R class, while the rest use the
      // imported one. findViewById only looks at the int value.
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      // findViewById includes the root in its search. If the root had this ID, layout would refer
      // to the root itself.
      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvBuyIap;
      TextView tvBuyIap = rootView.findViewById(id);
      if (tvBuyIap == null) {
        break missingId;
      }

      id = R.id.tvPriceDialog;
      TextView tvPriceDialog = rootView.findViewById(id);
      if (tvPriceDialog == null) {
        break missingId;
      }

      id = R.id.tvPriceFakeDialog;
      TextView tvPriceFakeDialog = rootView.findViewById(id);
      if (tvPriceFakeDialog == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a layout whose top view is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogIapBinding((ConstraintLayout) rootView, iv, ivCancel, layout, tv1, tvBuyIap,
          tvPriceDialog, tvPriceFakeDialog);
    }
    // Example: if tv1 is missing, the lookups for iv, ivCancel and layout have passed, id equals
    // R.id.tv1, and the lookups after it are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
