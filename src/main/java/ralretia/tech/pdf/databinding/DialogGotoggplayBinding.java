/*
 * Wraps the dialog_gotoggplay layout. inflate builds the view tree and hands its root to bind.
 * bind looks up two TextViews and an inner ConstraintLayout by ID and stores them with the root in
 * final fields. Callers then reach the views through the public fields and the root through
 * getRoot. A binding object exists only after every one of the three lookups has succeeded.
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

public final class DialogGotoggplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGotoGgplay;

  @NonNull
  public final TextView btnLater;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Private, so bind is the only caller, and every field is set from a lookup that has already
   * passed its null check.
   */
  private DialogGotoggplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGotoGgplay, @NonNull TextView btnLater,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.btnGotoGgplay = btnGotoGgplay;
    this.btnLater = btnLater;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGotoggplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGotoggplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned View is the layout's own root and
    // not the parent. Attaching is done by hand on the next line. If attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_gotoggplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGotoggplayBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // This ID is read from a fully qualified R class, not the imported one. findViewById only
      // compares the int value, so the lookup works the same either way.
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btn_goto_ggplay;
      TextView btnGotoGgplay = rootView.findViewById(id);
      if (btnGotoGgplay == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btn_later;
      TextView btnLater = rootView.findViewById(id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout. If it is not, a
      // ClassCastException is thrown here instead of the NullPointerException below.
      return new DialogGotoggplayBinding((ConstraintLayout) rootView, btnGotoGgplay, btnLater,
          layout);
    }
    // This line is reached only through a break, so id holds the first ID that was not found. For
    // example, if btn_goto_ggplay exists but btn_later does not, the message names btn_later, and
    // the layout lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
