/*
 * Keeps typed references to the views of the layout_more_option2new layout, which has view-mode
 * radio buttons, two radio groups and a switch besides the option rows. Both inflate overloads
 * build the view tree and hand it to bind. bind can also wrap a tree inflated elsewhere. bind
 * looks up every listed child in a fixed order and fails on the first one it cannot find, so no
 * partial instance is ever created. The root must be a ConstraintLayout, and it serves as both the
 * root and menuOptionPdf.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class LayoutMoreOption2newBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout llPage;

  @NonNull
  public final LinearLayout llScroll;

  /**
   * Not a child lookup: bind passes the root here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout menuOptionPdf;

  @NonNull
  public final ConstraintLayout optionContainer;

  /**
   * One of two RadioGroup fields, the other being toggle. Each is found by its own id, so they are
   * separate views unless the layout gives both ids to one view.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbContinuousPage;

  @NonNull
  public final RadioButton rbFeedback1;

  @NonNull
  public final RadioButton rbFeedback2;

  @NonNull
  public final RadioButton rbPageByPae;

  @NonNull
  public final SwitchCompat scKeepLight;

  @NonNull
  public final RadioGroup toggle;

  @NonNull
  public final TextView tvFavourite2;

  @NonNull
  public final TextView viewAs;

  @NonNull
  public final TextView viewOptions;

  /**
   * Private, so instances come only from bind, which has checked all nineteen child references for
   * null before calling.
   */
  private LayoutMoreOption2newBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseOptionPdf, @NonNull ImageView ivFavoriteOption2,
      @NonNull LinearLayout layoutDetail2, @NonNull LinearLayout layoutFavorite2,
      @NonNull LinearLayout layoutShare2, @NonNull LinearLayout llPage,
      @NonNull LinearLayout llScroll, @NonNull ConstraintLayout menuOptionPdf,
      @NonNull ConstraintLayout optionContainer, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbContinuousPage, @NonNull RadioButton rbFeedback1,
      @NonNull RadioButton rbFeedback2, @NonNull RadioButton rbPageByPae,
      @NonNull SwitchCompat scKeepLight, @NonNull RadioGroup toggle, @NonNull TextView tvFavourite2,
      @NonNull TextView viewAs, @NonNull TextView viewOptions) {
    this.rootView = rootView;
    this.ivCloseOptionPdf = ivCloseOptionPdf;
    this.ivFavoriteOption2 = ivFavoriteOption2;
    this.layoutDetail2 = layoutDetail2;
    this.layoutFavorite2 = layoutFavorite2;
    this.layoutShare2 = layoutShare2;
    this.llPage = llPage;
    this.llScroll = llScroll;
    this.menuOptionPdf = menuOptionPdf;
    this.optionContainer = optionContainer;
    this.radioGroup = radioGroup;
    this.rbContinuousPage = rbContinuousPage;
    this.rbFeedback1 = rbFeedback1;
    this.rbFeedback2 = rbFeedback2;
    this.rbPageByPae = rbPageByPae;
    this.scKeepLight = scKeepLight;
    this.toggle = toggle;
    this.tvFavourite2 = tvFavourite2;
    this.viewAs = viewAs;
    this.viewOptions = viewOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreOption2newBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreOption2newBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done inside inflate. When attachToParent is true, addView is called on
    // parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_more_option2new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreOption2newBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id first and breaks on a null result, so id always names the first view
    // not found. For example, if llPage and scKeepLight are both missing, the exception names
    // llPage, because it is checked earlier.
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

      id = R.id.llPage;
      LinearLayout llPage = rootView.findViewById(id);
      if (llPage == null) {
        break missingId;
      }

      id = R.id.llScroll;
      LinearLayout llScroll = rootView.findViewById(id);
      if (llScroll == null) {
        break missingId;
      }

      // The root is cast rather than searched. The cast throws ClassCastException if the inflated
      // root is not a ConstraintLayout.
      ConstraintLayout menuOptionPdf = (ConstraintLayout) rootView;

      id = R.id.optionContainer;
      ConstraintLayout optionContainer = rootView.findViewById(id);
      if (optionContainer == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbContinuousPage;
      RadioButton rbContinuousPage = rootView.findViewById(id);
      if (rbContinuousPage == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.rbFeedback1;
      RadioButton rbFeedback1 = rootView.findViewById(id);
      if (rbFeedback1 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.rbFeedback2;
      RadioButton rbFeedback2 = rootView.findViewById(id);
      if (rbFeedback2 == null) {
        break missingId;
      }

      id = R.id.rbPageByPae;
      RadioButton rbPageByPae = rootView.findViewById(id);
      if (rbPageByPae == null) {
        break missingId;
      }

      id = R.id.scKeepLight;
      // The generic findViewById result is cast to SwitchCompat at assignment, so a view with this
      // id but of another type throws ClassCastException instead of breaking.
      SwitchCompat scKeepLight = rootView.findViewById(id);
      if (scKeepLight == null) {
        break missingId;
      }

      id = R.id.toggle;
      RadioGroup toggle = rootView.findViewById(id);
      if (toggle == null) {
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

      id = R.id.viewOptions;
      TextView viewOptions = rootView.findViewById(id);
      if (viewOptions == null) {
        break missingId;
      }

      // rootView appears twice in effect: once as the root and once through menuOptionPdf.
      return new LayoutMoreOption2newBinding((ConstraintLayout) rootView, ivCloseOptionPdf,
          ivFavoriteOption2, layoutDetail2, layoutFavorite2, layoutShare2, llPage, llScroll,
          menuOptionPdf, optionContainer, radioGroup, rbContinuousPage, rbFeedback1, rbFeedback2,
          rbPageByPae, scKeepLight, toggle, tvFavourite2, viewAs, viewOptions);
    }
    // Reached only by a break. getResourceName converts the id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
