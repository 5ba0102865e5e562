/*
 * Gives typed access to the dialog_permisstion2 layout: a btnGoSetting text view, an icCancel
 * image view and a linear layout. inflate builds the tree and hands it to bind. bind looks up the
 * three views by id in that order and throws on the first one missing, so a returned binding has
 * every field set.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class DialogPermisstion2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts to TextView, so any TextView subclass with this id passes, including Button.
   */
  @NonNull
  public final TextView btnGoSetting;

  @NonNull
  public final ImageView icCancel;

  /**
   * Found by id below the root; bind requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout layout;

  private DialogPermisstion2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGoSetting, @NonNull ImageView icCancel, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.btnGoSetting = btnGoSetting;
    this.icCancel = icCancel;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermisstion2Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree whose root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermisstion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent, when given, only
    // supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_permisstion2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermisstion2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id to report.
    int id;
    // Each step sets id before it searches, so breaking out leaves id naming the absent view. If
    // btn_go_setting is missing, neither ic_cancel nor layout is checked.
    missingId: {
      id = R.id.btn_go_setting;
      TextView btnGoSetting = (TextView) rootView.findViewById(id);
      if (btnGoSetting == null) {
        break missingId;
      }

      id = R.id.ic_cancel;
      ImageView icCancel = (ImageView) rootView.findViewById(id);
      if (icCancel == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new DialogPermisstion2Binding((ConstraintLayout) rootView, btnGoSetting, icCancel,
          layout);
    }
    // Only a break reaches this code; getResourceName turns the id into a readable name and throws
    // by itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
