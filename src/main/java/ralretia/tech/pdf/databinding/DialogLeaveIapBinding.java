/*
 * Gives typed access to the four text views of the dialog_leave_iap layout: a cancel choice, a
 * description, a title and a yes choice. inflate builds the view tree and passes it to bind. bind
 * looks each view up by id in that order and fails with one exception naming the first one it
 * cannot find, so a returned binding never holds a null field.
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

public final class DialogLeaveIapBinding implements ViewBinding {
  /**
   * Always the view given to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancelConfirm;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYesConfirm;

  /**
   * Private, so only bind can build an instance, and only once all four views are found.
   */
  private DialogLeaveIapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancelConfirm, @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull TextView tvYesConfirm) {
    this.rootView = rootView;
    this.tvCancelConfirm = tvCancelConfirm;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvYesConfirm = tvYesConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaveIapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no container layout params; attaching it is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeaveIapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent. When
    // attachToParent is true, parent must be non-null, because it is used for addView directly.
    View root = inflater.inflate(R.layout.dialog_leave_iap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeaveIapBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id to report.
    int id;
    // Each step sets id before it searches, so breaking out leaves id holding the view that was
    // missing. The order matters for reporting only: if tvTitle and tvYesConfirm are both absent,
    // tvTitle is the one named.
    missingId: {
      id = R.id.tvCancelConfirm;
      TextView tvCancelConfirm = (TextView) rootView.findViewById(id);
      if (tvCancelConfirm == null) {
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

      id = R.id.tvYesConfirm;
      TextView tvYesConfirm = (TextView) rootView.findViewById(id);
      if (tvYesConfirm == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type fails with ClassCastException
      // only after all four lookups have passed.
      return new DialogLeaveIapBinding((ConstraintLayout) rootView, tvCancelConfirm, tvDescription,
          tvTitle, tvYesConfirm);
    }
    // Only a break reaches this code. The numeric id becomes its resource name for the message,
    // and getResourceName throws by itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
