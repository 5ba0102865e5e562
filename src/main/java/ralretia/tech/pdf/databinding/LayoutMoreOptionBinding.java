/*
 * Keeps typed references to the views of the layout_more_option layout, which has favorite,
 * detail, share, rename and delete rows plus a close icon. Both inflate overloads inflate the tree
 * and pass it to bind. bind searches for each child by id in a fixed order and builds the instance
 * only if every search succeeds. Otherwise it throws at the first miss. The root must be a
 * ConstraintLayout, and it is also exposed as menuOption.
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

public final class LayoutMoreOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseMenuOption;

  @NonNull
  public final ImageView ivFavoriteOption;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutFavorite;

  @NonNull
  public final LinearLayout layoutRename;

  @NonNull
  public final LinearLayout layoutShare;

  /**
   * bind sets this field to the root itself, so it is the same object as rootView rather than a
   * nested layout.
   */
  @NonNull
  public final ConstraintLayout menuOption;

  @NonNull
  public final ConstraintLayout optionContainer;

  @NonNull
  public final TextView tvFavourite;

  @NonNull
  public final TextView viewAs;

  /**
   * Private; bind is the only caller and passes references it has already checked for null.
   */
  private LayoutMoreOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseMenuOption, @NonNull ImageView ivFavoriteOption,
      @NonNull LinearLayout layoutDelete, @NonNull LinearLayout layoutDetail,
      @NonNull LinearLayout layoutFavorite, @NonNull LinearLayout layoutRename,
      @NonNull LinearLayout layoutShare, @NonNull ConstraintLayout menuOption,
      @NonNull ConstraintLayout optionContainer, @NonNull TextView tvFavourite,
      @NonNull TextView viewAs) {
    this.rootView = rootView;
    this.ivCloseMenuOption = ivCloseMenuOption;
    this.ivFavoriteOption = ivFavoriteOption;
    this.layoutDelete = layoutDelete;
    this.layoutDetail = layoutDetail;
    this.layoutFavorite = layoutFavorite;
    this.layoutRename = layoutRename;
    this.layoutShare = layoutShare;
    this.menuOption = menuOption;
    this.optionContainer = optionContainer;
    this.tvFavourite = tvFavourite;
    this.viewAs = viewAs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the root to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching is requested. The parent is used only for layout
    // params, and addView below does the attach, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_more_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreOptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and each sets id before searching, so a break leaves id on
    // the first missing view. For example, if layoutRename and tvFavourite are both missing, the
    // message names layoutRename's id.
    missingId: {
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivCloseMenuOption;
      ImageView ivCloseMenuOption = rootView.findViewById(id);
      if (ivCloseMenuOption == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivFavoriteOption;
      ImageView ivFavoriteOption = rootView.findViewById(id);
      if (ivFavoriteOption == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.layoutDelete;
      LinearLayout layoutDelete = rootView.findViewById(id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.layoutDetail;
      LinearLayout layoutDetail = rootView.findViewById(id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.layoutFavorite;
      LinearLayout layoutFavorite = rootView.findViewById(id);
      if (layoutFavorite == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.layoutRename;
      LinearLayout layoutRename = rootView.findViewById(id);
      if (layoutRename == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.layoutShare;
      LinearLayout layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      // The root is cast directly without a search. A root of any other type throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout menuOption = (ConstraintLayout) rootView;

      id = R.id.option_container;
      // The assignment casts the result of findViewById to ConstraintLayout. A view with this id
      // of another type throws ClassCastException rather than counting as missing.
      ConstraintLayout optionContainer = rootView.findViewById(id);
      if (optionContainer == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvFavourite;
      TextView tvFavourite = rootView.findViewById(id);
      if (tvFavourite == null) {
        break missingId;
      }

      id = R.id.viewAs;
      TextView viewAs = rootView.findViewById(id);
      if (viewAs == null) {
        break missingId;
      }

      return new LayoutMoreOptionBinding((ConstraintLayout) rootView, ivCloseMenuOption,
          ivFavoriteOption, layoutDelete, layoutDetail, layoutFavorite, layoutRename, layoutShare,
          menuOption, optionContainer, tvFavourite, viewAs);
    }
    // Runs only after a break. getResourceName turns the numeric id into its resource name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
