/*
 * Wraps the delete layout in a binding whose fields point at its button, image, close icon, option
 * container and two text views, each found once in bind. Both inflate overloads inflate
 * R.layout.layout_delete and pass the root to bind. bind checks each child by id and throws on the
 * first missing one. The root must be a ConstraintLayout and is exposed both by getRoot and as
 * menuDelete.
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

public final class LayoutDeleteBinding implements ViewBinding {
  /**
   * Same object as menuDelete, since bind fills both from the root it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivCloseMenuDelete;

  /**
   * Holds the root itself rather than a looked-up child, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout menuDelete;

  @NonNull
  public final ConstraintLayout optionContainer;

  @NonNull
  public final TextView tvAreyoursure;

  @NonNull
  public final TextView tvDoyouwant;

  private LayoutDeleteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDelete,
      @NonNull ImageView img, @NonNull ImageView ivCloseMenuDelete,
      @NonNull ConstraintLayout menuDelete, @NonNull ConstraintLayout optionContainer,
      @NonNull TextView tvAreyoursure, @NonNull TextView tvDoyouwant) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.img = img;
    this.ivCloseMenuDelete = ivCloseMenuDelete;
    this.menuDelete = menuDelete;
    this.optionContainer = optionContainer;
    this.tvAreyoursure = tvAreyoursure;
    this.tvDoyouwant = tvDoyouwant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must place getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.layout_delete, parent, false);
    // parent must not be null when attachToParent is true, as addView is called on it before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first three ids come from the fully qualified R class and the last three from the
      // imported R, so each must exist in the class it is read from.
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btnDelete;
      TextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivCloseMenuDelete;
      ImageView ivCloseMenuDelete = rootView.findViewById(id);
      if (ivCloseMenuDelete == null) {
        break missingId;
      }

      // The root is taken without a lookup, so id still holds ivCloseMenuDelete's id here and the
      // root can never be the view the error names.
      ConstraintLayout menuDelete = (ConstraintLayout) rootView;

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

      id = R.id.tvDoyouwant;
      TextView tvDoyouwant = rootView.findViewById(id);
      if (tvDoyouwant == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views.
      return new LayoutDeleteBinding((ConstraintLayout) rootView, btnDelete, img, ivCloseMenuDelete,
          menuDelete, optionContainer, tvAreyoursure, tvDoyouwant);
    }
    // id keeps the value assigned just before the failed lookup; getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
