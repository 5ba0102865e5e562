/*
 * Gives typed access to the dialog_permession_11 layout: four required text views plus one linear
 * layout that may be null. inflate builds the tree and passes it to bind. bind fetches the linear
 * layout without checking it, then looks up the four text views by id and throws on the first one
 * absent. Callers can rely on every field except linearLayout being non-null.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class DialogPermession11Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only field that can be null, because bind never checks it; callers must test it before
   * use.
   */
  @Nullable
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvDeny;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes linearLayout through whether or not it was
   * found.
   */
  private DialogPermession11Binding(@NonNull ConstraintLayout rootView,
      @Nullable LinearLayout linearLayout, @NonNull TextView tvAllow, @NonNull TextView tvDeny,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.tvAllow = tvAllow;
    this.tvDeny = tvDeny;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermession11Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermession11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_permession_11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermession11Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id to report.
    int id;
    // The linearLayout lookup sets no id and has no break, so its absence can never raise the
    // exception; id is first assigned at tvAllow. After that, each break leaves id naming the
    // missing text view, checked in the order allow, deny, description, title.
    missingId: {
      // Optional view: may be absent from some layout variants.
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout);

      id = R.id.tvAllow;
      TextView tvAllow = (TextView) rootView.findViewById(id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tvDeny;
      TextView tvDeny = (TextView) rootView.findViewById(id);
      if (tvDeny == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A null linearLayout is passed through unchanged, while the cast still requires the root to
      // be a ConstraintLayout.
      return new DialogPermession11Binding((ConstraintLayout) rootView, linearLayout, tvAllow,
          tvDeny, tvDescription, tvTitle);
    }
    // Only a missing required text view leads here; its id is turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
