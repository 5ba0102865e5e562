/*
 * Keeps typed references to the views of the layout_rename layout: a text field for the name, a
 * close icon, labels and a save view. Both inflate overloads inflate the tree and hand it to bind,
 * which finds each child by id and throws at the first one absent. The root must be a
 * ConstraintLayout, and it also serves as menuRename.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class LayoutRenameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edNamePdf;

  @NonNull
  public final ImageView ivCloseMenuRename;

  @NonNull
  public final ConstraintLayout menuRename;

  @NonNull
  public final ConstraintLayout optionContainer;

  @NonNull
  public final TextView tvAreyoursure;

  @NonNull
  public final TextView tvSave;

  /**
   * Typed as plain View, so any view with this id satisfies the lookup, unlike the typed fields,
   * whose assignment would fail on a wrong type.
   */
  @NonNull
  public final View viewSave;

  private LayoutRenameBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edNamePdf,
      @NonNull ImageView ivCloseMenuRename, @NonNull ConstraintLayout menuRename,
      @NonNull ConstraintLayout optionContainer, @NonNull TextView tvAreyoursure,
      @NonNull TextView tvSave, @NonNull View viewSave) {
    this.rootView = rootView;
    this.edNamePdf = edNamePdf;
    this.ivCloseMenuRename = ivCloseMenuRename;
    this.menuRename = menuRename;
    this.optionContainer = optionContainer;
    this.tvAreyoursure = tvAreyoursure;
    this.tvSave = tvSave;
    this.viewSave = viewSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, parent.addView does the attach, so parent
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRenameBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the first view not found, and later
    // lookups are skipped.
    missingId: {
      id = R.id.edNamePdf;
      EditText edNamePdf = rootView.findViewById(id);
      if (edNamePdf == null) {
        break missingId;
      }

      id = R.id.ivCloseMenuRename;
      ImageView ivCloseMenuRename = rootView.findViewById(id);
      if (ivCloseMenuRename == null) {
        break missingId;
      }

      // Uses the root itself, so menuRename and rootView are one object. A root of another type
      // throws ClassCastException.
      ConstraintLayout menuRename = (ConstraintLayout) rootView;

      id = R.id.option_container;
      ConstraintLayout optionContainer = rootView.findViewById(id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.tvAreyoursure;
      TextView tvAreyoursure = rootView.findViewById(id);
      if (tvAreyoursure == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.viewSave;
      View viewSave = rootView.findViewById(id);
      if (viewSave == null) {
        break missingId;
      }

      return new LayoutRenameBinding((ConstraintLayout) rootView, edNamePdf, ivCloseMenuRename,
          menuRename, optionContainer, tvAreyoursure, tvSave, viewSave);
    }
    // Reached only through a break. The id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
