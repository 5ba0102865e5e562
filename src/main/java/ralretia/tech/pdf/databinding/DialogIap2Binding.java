/*
 * Wraps the dialog_iap2 layout, which holds the largest view set here. It has two plain background
 * Views, two ImageViews, an inner ConstraintLayout, five TextViews and eight RollingTextViews from
 * the rollingtextview library. inflate creates the tree and hands the root to bind. bind finds all
 * eighteen children in field order and stops at the first one that is absent. Only a fully
 * resolved set of views produces a binding, so every public field can be used without null checks.
 * getRoot returns the top ConstraintLayout for the caller to display.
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

import com.yy.mobile.rollingtextview.RollingTextView;

import ralretia.tech.pdf.R;

public final class DialogIap2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget class carrying this ID satisfies the lookup.
   * topLeftBackground below is the same.
   */
  @NonNull
  public final View botRightBackground;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View topLeftBackground;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvBuyIap;

  /**
   * The eight RollingTextView fields come from a library view class. bind assigns each lookup
   * straight to this type, so a view with the right ID but a different class fails with
   * ClassCastException during the lookup.
   */
  @NonNull
  public final RollingTextView tvHour1a;

  @NonNull
  public final RollingTextView tvHour2a;

  @NonNull
  public final RollingTextView tvMinute1a;

  @NonNull
  public final RollingTextView tvMinute2a;

  @NonNull
  public final TextView tvPriceDialog;

  @NonNull
  public final TextView tvPriceFakeDialog;

  @NonNull
  public final RollingTextView tvSecond1a;

  @NonNull
  public final RollingTextView tvSecond2a;

  @NonNull
  public final RollingTextView tvSpace1a;

  @NonNull
  public final RollingTextView tvSpace2a;

  /**
   * The argument order must match the call at the end of bind exactly. Several parameters share a
   * type, so swapping two of them would still compile but put views in the wrong fields.
   */
  private DialogIap2Binding(@NonNull ConstraintLayout rootView, @NonNull View botRightBackground,
      @NonNull ImageView iv, @NonNull ImageView ivCancel, @NonNull ConstraintLayout layout,
      @NonNull View topLeftBackground, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvBuyIap, @NonNull RollingTextView tvHour1a,
      @NonNull RollingTextView tvHour2a, @NonNull RollingTextView tvMinute1a,
      @NonNull RollingTextView tvMinute2a, @NonNull TextView tvPriceDialog,
      @NonNull TextView tvPriceFakeDialog, @NonNull RollingTextView tvSecond1a,
      @NonNull RollingTextView tvSecond2a, @NonNull RollingTextView tvSpace1a,
      @NonNull RollingTextView tvSpace2a) {
    this.rootView = rootView;
    this.botRightBackground = botRightBackground;
    this.iv = iv;
    this.ivCancel = ivCancel;
    this.layout = layout;
    this.topLeftBackground = topLeftBackground;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBuyIap = tvBuyIap;
    this.tvHour1a = tvHour1a;
    this.tvHour2a = tvHour2a;
    this.tvMinute1a = tvMinute1a;
    this.tvMinute2a = tvMinute2a;
    this.tvPriceDialog = tvPriceDialog;
    this.tvPriceFakeDialog = tvPriceFakeDialog;
    this.tvSecond1a = tvSecond1a;
    this.tvSecond2a = tvSecond2a;
    this.tvSpace1a = tvSpace1a;
    this.tvSpace2a = tvSpace2a;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIap2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIap2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the returned View is this layout's root. The caller's
    // parent is attached manually below only when asked. Passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_iap2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIap2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // There are eighteen lookups, each guarded the same way. The first null breaks out of the
      // labelled block with id still set to that lookup's ID. Later lookups are skipped, so one
      // exception reports only the earliest missing view.
      id = R.id.botRightBackground;
      View botRightBackground = rootView.findViewById(id);
      if (botRightBackground == null) {
        break missingId;
      }

      // iv and ivCancel take their IDs from another fully qualified R class. findViewById compares
      // the int only, so this does not change how the lookup behaves.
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

      // findViewById checks the view it is called on before its children. If the root itself
      // carried this ID, the layout field would be the root.
      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.topLeftBackground;
      View topLeftBackground = rootView.findViewById(id);
      if (topLeftBackground == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvBuyIap;
      TextView tvBuyIap = rootView.findViewById(id);
      if (tvBuyIap == null) {
        break missingId;
      }

      id = R.id.tvHour1a;
      // findViewById is generic here, so the result is cast to RollingTextView at assignment. A
      // null result still reaches the check below, because null passes the cast.
      RollingTextView tvHour1a = rootView.findViewById(id);
      if (tvHour1a == null) {
        break missingId;
      }

      id = R.id.tvHour2a;
      RollingTextView tvHour2a = rootView.findViewById(id);
      if (tvHour2a == null) {
        break missingId;
      }

      id = R.id.tvMinute1a;
      RollingTextView tvMinute1a = rootView.findViewById(id);
      if (tvMinute1a == null) {
        break missingId;
      }

      id = R.id.tvMinute2a;
      RollingTextView tvMinute2a = rootView.findViewById(id);
      if (tvMinute2a == null) {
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

      id = R.id.tvSecond1a;
      RollingTextView tvSecond1a = rootView.findViewById(id);
      if (tvSecond1a == null) {
        break missingId;
      }

      id = R.id.tvSecond2a;
      RollingTextView tvSecond2a = rootView.findViewById(id);
      if (tvSecond2a == null) {
        break missingId;
      }

      id = R.id.tvSpace1a;
      RollingTextView tvSpace1a = rootView.findViewById(id);
      if (tvSpace1a == null) {
        break missingId;
      }

      id = R.id.tvSpace2a;
      RollingTextView tvSpace2a = rootView.findViewById(id);
      if (tvSpace2a == null) {
        break missingId;
      }

      // The root is cast, not looked up by ID. A root of any other class ends bind with
      // ClassCastException, even after all eighteen children were found.
      return new DialogIap2Binding((ConstraintLayout) rootView, botRightBackground, iv, ivCancel,
          layout, topLeftBackground, tv1, tv2, tvBuyIap, tvHour1a, tvHour2a, tvMinute1a,
          tvMinute2a, tvPriceDialog, tvPriceFakeDialog, tvSecond1a, tvSecond2a, tvSpace1a,
          tvSpace2a);
    }
    // Example: if the tree has everything up to tvPriceDialog but lacks tvPriceFakeDialog, id
    // equals R.id.tvPriceFakeDialog here. The message then names that resource, and the remaining
    // four RollingTextView lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
