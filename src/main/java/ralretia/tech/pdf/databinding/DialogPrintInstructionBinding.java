/*
 * Binds the views of the dialog_print_instruction layout to typed fields so callers reach them
 * without their own lookups. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up each child by id in a fixed order and calls the private constructor only
 * when every view is found. A missing child stops the lookup at once and ends in a
 * NullPointerException naming that id, so a returned binding never holds a null field. The fields
 * are final and set once, so a binding stays tied to the one view tree it was built from.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

import ralretia.tech.pdf.R;

/**
 * Holds the root plus seventeen child views; instances come only from bind, because the
 * constructor is private.
 */
public final class DialogPrintInstructionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout only after all lookups succeed, so a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout dotLayout;

  /**
   * imvDot1 to imvDot9 are nine separate ImageViews, each required; bind checks them in number
   * order, so if several are missing the lowest-numbered one is reported.
   */
  @NonNull
  public final ImageView imvDot1;

  @NonNull
  public final ImageView imvDot2;

  @NonNull
  public final ImageView imvDot3;

  @NonNull
  public final ImageView imvDot4;

  @NonNull
  public final ImageView imvDot5;

  @NonNull
  public final ImageView imvDot6;

  @NonNull
  public final ImageView imvDot7;

  @NonNull
  public final ImageView imvDot8;

  @NonNull
  public final ImageView imvDot9;

  @NonNull
  public final TextView txvBody;

  @NonNull
  public final TextView txvTittle;

  /**
   * Declared as a Banner, so the view under this id must be a Banner or a subclass, or the cast in
   * bind throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final Banner viewPager;

  private DialogPrintInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCancel, @NonNull TextView btnConfirm, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout dotLayout,
      @NonNull ImageView imvDot1, @NonNull ImageView imvDot2, @NonNull ImageView imvDot3,
      @NonNull ImageView imvDot4, @NonNull ImageView imvDot5, @NonNull ImageView imvDot6,
      @NonNull ImageView imvDot7, @NonNull ImageView imvDot8, @NonNull ImageView imvDot9,
      @NonNull TextView txvBody, @NonNull TextView txvTittle, @NonNull Banner viewPager) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.checkBox = checkBox;
    this.constraintLayout = constraintLayout;
    this.dotLayout = dotLayout;
    this.imvDot1 = imvDot1;
    this.imvDot2 = imvDot2;
    this.imvDot3 = imvDot3;
    this.imvDot4 = imvDot4;
    this.imvDot5 = imvDot5;
    this.imvDot6 = imvDot6;
    this.imvDot7 = imvDot7;
    this.imvDot8 = imvDot8;
    this.imvDot9 = imvDot9;
    this.txvBody = txvBody;
    this.txvTittle = txvTittle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root stored at construction; every child field was found through this view by
   * findViewById.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static DialogPrintInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with false. When a parent is given, it still supplies layout
   * params for the root, and the attach is done afterwards by addView. With attachToParent true,
   * parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static DialogPrintInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_print_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in a fixed order and wraps the views only if all are found. Example: if
   * btnCancel and viewPager are both absent, only btnCancel is reported, because the walk stops at
   * the first gap.
   */
  @NonNull
  public static DialogPrintInstructionBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its id still in 'id'.
    int id;
    missingId: {
      id = R.id.btnCancel;
      ImageView btnCancel = (ImageView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = (TextView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.checkBox;
      CheckBox checkBox = (CheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.dotLayout;
      LinearLayout dotLayout = (LinearLayout) rootView.findViewById(id);
      if (dotLayout == null) {
        break missingId;
      }

      id = R.id.imvDot1;
      ImageView imvDot1 = (ImageView) rootView.findViewById(id);
      if (imvDot1 == null) {
        break missingId;
      }

      id = R.id.imvDot2;
      ImageView imvDot2 = (ImageView) rootView.findViewById(id);
      if (imvDot2 == null) {
        break missingId;
      }

      id = R.id.imvDot3;
      ImageView imvDot3 = (ImageView) rootView.findViewById(id);
      if (imvDot3 == null) {
        break missingId;
      }

      id = R.id.imvDot4;
      ImageView imvDot4 = (ImageView) rootView.findViewById(id);
      if (imvDot4 == null) {
        break missingId;
      }

      id = R.id.imvDot5;
      ImageView imvDot5 = (ImageView) rootView.findViewById(id);
      if (imvDot5 == null) {
        break missingId;
      }

      id = R.id.imvDot6;
      ImageView imvDot6 = (ImageView) rootView.findViewById(id);
      if (imvDot6 == null) {
        break missingId;
      }

      id = R.id.imvDot7;
      ImageView imvDot7 = (ImageView) rootView.findViewById(id);
      if (imvDot7 == null) {
        break missingId;
      }

      id = R.id.imvDot8;
      ImageView imvDot8 = (ImageView) rootView.findViewById(id);
      if (imvDot8 == null) {
        break missingId;
      }

      id = R.id.imvDot9;
      ImageView imvDot9 = (ImageView) rootView.findViewById(id);
      if (imvDot9 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.txvBody;
      TextView txvBody = (TextView) rootView.findViewById(id);
      if (txvBody == null) {
        break missingId;
      }

      id = R.id.txvTittle;
      TextView txvTittle = (TextView) rootView.findViewById(id);
      if (txvTittle == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.viewPager;
      Banner viewPager = (Banner) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogPrintInstructionBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          checkBox, constraintLayout, dotLayout, imvDot1, imvDot2, imvDot3, imvDot4, imvDot5,
          imvDot6, imvDot7, imvDot8, imvDot9, txvBody, txvTittle, viewPager);
    }
    // Turns the numeric id left in the variable into its resource name for the message;
    // getResourceName throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
