/*
 * Gives typed access to the views of the dialog_inter_reward_print layout: one cancel text view,
 * one image view and two more text views. Callers either inflate, which builds the tree and passes
 * it to bind, or call bind on a tree they already hold. bind looks up each required child in a
 * fixed order and throws on the first one it cannot find, so a returned binding always has every
 * field set.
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

public final class DialogInterRewardPrintBinding implements ViewBinding {
  /**
   * Always the exact view passed to bind, after a cast to ConstraintLayout; getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView imvAds;

  @NonNull
  public final TextView txvBody;

  @NonNull
  public final TextView txvCount;

  private DialogInterRewardPrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull ImageView imvAds, @NonNull TextView txvBody,
      @NonNull TextView txvCount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.imvAds = imvAds;
    this.txvBody = txvBody;
    this.txvCount = txvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInterRewardPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so the caller must supply
    // them when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInterRewardPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than
    // parent, and parent only supplies layout params. Attaching is done by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_inter_reward_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInterRewardPrintBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id to report.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the missing view, and
    // only a full pass reaches the return. If imvAds and txvCount were both absent, the scan stops
    // at imvAds and only that one is reported.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.imvAds;
      ImageView imvAds = (ImageView) rootView.findViewById(id);
      if (imvAds == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.txvBody;
      TextView txvBody = (TextView) rootView.findViewById(id);
      if (txvBody == null) {
        break missingId;
      }

      id = R.id.txvCount;
      TextView txvCount = (TextView) rootView.findViewById(id);
      if (txvCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException, not with the missing-view error.
      return new DialogInterRewardPrintBinding((ConstraintLayout) rootView, btnCancel, imvAds,
          txvBody, txvCount);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name for the message, and it throws on its own if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
