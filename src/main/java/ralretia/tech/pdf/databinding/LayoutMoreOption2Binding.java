/*
 * Keeps typed references to the views of the layout_more_option2 layout so callers need no
 * repeated lookups. Both inflate overloads build the view tree and pass it to bind, and bind can
 * also be called on a tree inflated elsewhere. bind looks up each required child by id and creates
 * an instance only when all of them are found. The root must be a ConstraintLayout.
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

public final class LayoutMoreOption2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseOptionPdf;

  @NonNull
  public final ImageView ivFavoriteOption2;

  @NonNull
  public final LinearLayout layoutDetail2;

  @NonNull
  public final LinearLayout layoutFavorite2;

  @NonNull
  public final LinearLayout layoutShare2;

  /**
   * Same object as rootView: bind stores the root itself here without searching, so both fields
   * point to one view.
   */
  @NonNull
  public final ConstraintLayout menuOptionPdf;

  @NonNull
  public final ConstraintLayout optionContainer;

  @NonNull
  public final TextView tvFavourite2;

  @NonNull
  public final TextView viewAs;

  /**
   * Private, so bind is the only caller, and it has already checked each argument for null.
   */
  private LayoutMoreOption2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseOptionPdf, @NonNull ImageView ivFavoriteOption2,
      @NonNull LinearLayout layoutDetail2, @NonNull LinearLayout layoutFavorite2,
      @NonNull LinearLayout layoutShare2, @NonNull ConstraintLayout menuOptionPdf,
      @NonNull ConstraintLayout optionContainer, @NonNull TextView tvFavourite2,
      @NonNull TextView viewAs) {
    this.rootView = rootView;
    this.ivCloseOptionPdf = ivCloseOptionPdf;
    this.ivFavoriteOption2 = ivFavoriteOption2;
    this.layoutDetail2 = layoutDetail2;
    this.layoutFavorite2 = layoutFavorite2;
    this.layoutShare2 = layoutShare2;
    this.menuOptionPdf = menuOptionPdf;
    this.optionContainer = optionContainer;
    this.tvFavourite2 = tvFavourite2;
    this.viewAs = viewAs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreOption2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreOption2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout params and the attach is
    // done by hand below. attachToParent true therefore needs a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.layout_more_option2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreOption2Binding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id holding the first missing
    // view. For example, if layoutDetail2 and viewAs are both absent, only layoutDetail2's id is
    // reported.
    missingId: {
      id = R.id.ivClose_Option_pdf;
      ImageView ivCloseOptionPdf = rootView.findViewById(id);
      if (ivCloseOptionPdf == null) {
        break missingId;
      }

      id = R.id.ivFavoriteOption2;
      ImageView ivFavoriteOption2 = rootView.findViewById(id);
      if (ivFavoriteOption2 == null) {
        break missingId;
      }

      id = R.id.layoutDetail2;
      LinearLayout layoutDetail2 = rootView.findViewById(id);
      if (layoutDetail2 == null) {
        break missingId;
      }

      id = R.id.layoutFavorite2;
      LinearLayout layoutFavorite2 = rootView.findViewById(id);
      if (layoutFavorite2 == null) {
        break missingId;
      }

      id = R.id.layoutShare2;
      LinearLayout layoutShare2 = rootView.findViewById(id);
      if (layoutShare2 == null) {
        break missingId;
      }

      // Uses the root without a search. The cast throws ClassCastException if the inflated root is
      // not a ConstraintLayout.
      ConstraintLayout menuOptionPdf = (ConstraintLayout) rootView;

      id = R.id.option_container;
      ConstraintLayout optionContainer = rootView.findViewById(id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.tvFavourite2;
      TextView tvFavourite2 = rootView.findViewById(id);
      if (tvFavourite2 == null) {
        break missingId;
      }

      id = R.id.viewAs;
      TextView viewAs = rootView.findViewById(id);
      if (viewAs == null) {
        break missingId;
      }

      return new LayoutMoreOption2Binding((ConstraintLayout) rootView, ivCloseOptionPdf,
          ivFavoriteOption2, layoutDetail2, layoutFavorite2, layoutShare2, menuOptionPdf,
          optionContainer, tvFavourite2, viewAs);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
