/*
 * Binds the views of the dialog_rate layout to typed final fields. Both inflate overloads inflate
 * the layout and hand its root to bind. bind looks up twenty child views by id in a fixed order
 * and builds the binding only when every one is found. The first missing id ends the walk and is
 * reported in a NullPointerException, so a caller gets either a binding with no null field or an
 * exception. The root itself must be a ConstraintLayout for the final cast to succeed.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

/**
 * Instances exist only through bind, as the constructor is private; each holds the views of one
 * inflated tree.
 */
public final class DialogRateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Button, so the view under this id must be a Button or a subclass, otherwise bind
   * fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final Button btnRate;

  @NonNull
  public final ImageView imThbest;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivImage;

  /**
   * The five star views and the five wave views that follow are each required on their own; bind
   * checks stars 1 to 5 before waves 1 to 5.
   */
  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final ImageView ivWave1;

  @NonNull
  public final ImageView ivWave2;

  @NonNull
  public final ImageView ivWave3;

  @NonNull
  public final ImageView ivWave4;

  @NonNull
  public final ImageView ivWave5;

  /**
   * A ConstraintLayout child found by its own id. findViewById checks the view it is called on
   * first, so this is the root itself only if the root carries that id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layoutRate;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final TextView tvContents;

  @NonNull
  public final TextView tvRate;

  private DialogRateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRate,
      @NonNull ImageView imThbest, @NonNull ImageView img, @NonNull ImageView ivCancel,
      @NonNull ImageView ivImage, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2,
      @NonNull ImageView ivStar3, @NonNull ImageView ivStar4, @NonNull ImageView ivStar5,
      @NonNull ImageView ivWave1, @NonNull ImageView ivWave2, @NonNull ImageView ivWave3,
      @NonNull ImageView ivWave4, @NonNull ImageView ivWave5, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout layoutRate, @NonNull LinearLayout layoutText,
      @NonNull TextView tvContents, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.btnRate = btnRate;
    this.imThbest = imThbest;
    this.img = img;
    this.ivCancel = ivCancel;
    this.ivImage = ivImage;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivWave1 = ivWave1;
    this.ivWave2 = ivWave2;
    this.ivWave3 = ivWave3;
    this.ivWave4 = ivWave4;
    this.ivWave5 = ivWave5;
    this.layout = layout;
    this.layoutRate = layoutRate;
    this.layoutText = layoutText;
    this.tvContents = tvContents;
    this.tvRate = tvRate;
  }

  /**
   * Returns the stored root; all twenty child fields were found through this view by bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root has no parent layout params until a caller
   * adds it somewhere.
   */
  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with false. When attachToParent is true, the root is added
   * afterwards by parent.addView, so parent must then be non-null or that call throws a
   * NullPointerException. A parent, when given, still supplies layout params for the root.
   */
  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before calling findViewById, so at any break the variable names the
   * view that was not found. Example: if ivStar3 is absent, the walk stops after ivStar2 and the
   * message names ivStar3, even if later views such as tvRate are also missing.
   */
  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its id still in 'id'.
    int id;
    missingId: {
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btnRate;
      Button btnRate = (Button) rootView.findViewById(id);
      if (btnRate == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.imThbest;
      ImageView imThbest = (ImageView) rootView.findViewById(id);
      if (imThbest == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivCancel;
      ImageView ivCancel = (ImageView) rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivImage;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivStar1;
      ImageView ivStar1 = (ImageView) rootView.findViewById(id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivStar2;
      ImageView ivStar2 = (ImageView) rootView.findViewById(id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivStar3;
      ImageView ivStar3 = (ImageView) rootView.findViewById(id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivStar4;
      ImageView ivStar4 = (ImageView) rootView.findViewById(id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivStar5;
      ImageView ivStar5 = (ImageView) rootView.findViewById(id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivWave1;
      ImageView ivWave1 = (ImageView) rootView.findViewById(id);
      if (ivWave1 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivWave2;
      ImageView ivWave2 = (ImageView) rootView.findViewById(id);
      if (ivWave2 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivWave3;
      ImageView ivWave3 = (ImageView) rootView.findViewById(id);
      if (ivWave3 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivWave4;
      ImageView ivWave4 = (ImageView) rootView.findViewById(id);
      if (ivWave4 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivWave5;
      ImageView ivWave5 = (ImageView) rootView.findViewById(id);
      if (ivWave5 == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutRate;
      LinearLayout layoutRate = (LinearLayout) rootView.findViewById(id);
      if (layoutRate == null) {
        break missingId;
      }

      id = R.id.layoutText;
      LinearLayout layoutText = (LinearLayout) rootView.findViewById(id);
      if (layoutText == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvContents;
      TextView tvContents = (TextView) rootView.findViewById(id);
      if (tvContents == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = (TextView) rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views; the root cast here is the
      // last step that can fail.
      return new DialogRateBinding((ConstraintLayout) rootView, btnRate, imThbest, img, ivCancel,
          ivImage, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, ivWave1, ivWave2, ivWave3, ivWave4,
          ivWave5, layout, layoutRate, layoutText, tvContents, tvRate);
    }
    // Converts the id left in the variable into its full resource name for the message;
    // getResourceName throws Resources.NotFoundException instead if these resources do not contain
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
