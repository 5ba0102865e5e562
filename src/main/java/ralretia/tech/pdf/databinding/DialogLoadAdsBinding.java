/*
 * Gives typed access to the dialog_load_ads layout: a spinKit image view, two text views and one
 * plain view. inflate creates the tree and hands it to bind, which looks up all four by id in that
 * order. bind throws on the first one it cannot find, so every field of a returned binding is set.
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

public final class DialogLoadAdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts this to ImageView, so the layout's view with this id must be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView spinKit;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAre;

  /**
   * Kept as a plain View, so a widget of any type with this id satisfies the binding.
   */
  @NonNull
  public final View view1;

  private DialogLoadAdsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView spinKit,
      @NonNull TextView tv1, @NonNull TextView tvAre, @NonNull View view1) {
    this.rootView = rootView;
    this.spinKit = spinKit;
    this.tv1 = tv1;
    this.tvAre = tvAre;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree without container layout params for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, with parent used only for layout params;
    // attaching happens next, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_load_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadAdsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id to report.
    int id;
    // id is set before each lookup, so a break leaves it holding the view that was missing, and
    // the first absent view in the order spinKit, tv1, tvAre, view1 is the only one reported.
    missingId: {
      id = R.id.spinKit;
      ImageView spinKit = (ImageView) rootView.findViewById(id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAre;
      TextView tvAre = (TextView) rootView.findViewById(id);
      if (tvAre == null) {
        break missingId;
      }

      id = R.id.view1;
      // No cast here, so a view with this id fails the check only if it is absent, never because
      // of its type.
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogLoadAdsBinding((ConstraintLayout) rootView, spinKit, tv1, tvAre, view1);
    }
    // Only a break reaches this code; the stored id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
