/*
 * Gives typed access to the dialog_permisstion layout: a button, an inner ConstraintLayout, a
 * linear layout and a text view. inflate builds the tree and passes it to bind. bind finds each
 * view by id in that order and throws on the first one absent, so a returned binding never holds a
 * null field.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class DialogPermisstionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Button, so bind's cast needs the view with this id to be a Button or a subclass.
   */
  @NonNull
  public final Button btnOk;

  /**
   * Found by id, so it is normally a child of the root; findViewById also checks the root's own
   * id, so it would be the root itself if the root carried this id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final TextView tvRate;

  private DialogPermisstionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout layoutText, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.layout = layout;
    this.layoutText = layoutText;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermisstionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermisstionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned rather than parent; attaching
    // happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_permisstion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermisstionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id to report.
    int id;
    // id is stored before each lookup, so a break leaves id naming the missing view. A layout
    // lacking both layoutText and tvRate reports only layoutText.
    missingId: {
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btnOk;
      Button btnOk = (Button) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutText;
      LinearLayout layoutText = (LinearLayout) rootView.findViewById(id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = (TextView) rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type fails at this line.
      return new DialogPermisstionBinding((ConstraintLayout) rootView, btnOk, layout, layoutText,
          tvRate);
    }
    // Only a break reaches this code. The numeric id becomes its resource name for the message,
    // and getResourceName throws its own exception if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
