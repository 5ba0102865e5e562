/*
 * Binds the dialog_feedback_useful layout: a ConstraintLayout root with a button, a text field, an
 * image, two containers, a radio group, seven radio buttons and a text view. inflate creates the
 * root, and bind resolves all fourteen children by id in a fixed sequence before calling the
 * private constructor. Each public field therefore refers to a view that existed when the binding
 * was made. The first lookup that returns null ends the sequence and throws a NullPointerException
 * naming that resource; later views are not checked. getRoot hands back the root for the caller to
 * show.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class DialogFeedbackUsefulBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edFeedback;

  @NonNull
  public final ImageView ivCancel2;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layoutText;

  /**
   * Looked up on its own like the radio buttons; bind does not check that those buttons sit inside
   * it.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbFeedback1;

  @NonNull
  public final RadioButton rbFeedback2;

  @NonNull
  public final RadioButton rbFeedback3;

  @NonNull
  public final RadioButton rbFeedback4;

  @NonNull
  public final RadioButton rbFeedback5;

  @NonNull
  public final RadioButton rbFeedback6;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final TextView tvRate;

  private DialogFeedbackUsefulBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edFeedback, @NonNull ImageView ivCancel2, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout layoutText, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbFeedback1, @NonNull RadioButton rbFeedback2,
      @NonNull RadioButton rbFeedback3, @NonNull RadioButton rbFeedback4,
      @NonNull RadioButton rbFeedback5, @NonNull RadioButton rbFeedback6,
      @NonNull RadioButton rbOther, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edFeedback = edFeedback;
    this.ivCancel2 = ivCancel2;
    this.layout = layout;
    this.layoutText = layoutText;
    this.radioGroup = radioGroup;
    this.rbFeedback1 = rbFeedback1;
    this.rbFeedback2 = rbFeedback2;
    this.rbFeedback3 = rbFeedback3;
    this.rbFeedback4 = rbFeedback4;
    this.rbFeedback5 = rbFeedback5;
    this.rbFeedback6 = rbFeedback6;
    this.rbOther = rbOther;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackUsefulBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attaching, leaving the caller to
    // place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackUsefulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the root is returned for binding, while a non-null parent
    // still provides layout parameters. Attaching happens through addView and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_feedback_useful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackUsefulBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step reassigns id before the lookup, so when a break leaves this block, id still holds
    // the failing view's id. If rbFeedback4 is absent, the nine earlier lookups succeeded and the
    // message names rbFeedback4.
    missingId: {
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.edFeedback;
      EditText edFeedback = rootView.findViewById(id);
      if (edFeedback == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivCancel2;
      ImageView ivCancel2 = rootView.findViewById(id);
      if (ivCancel2 == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutText;
      LinearLayout layoutText = rootView.findViewById(id);
      if (layoutText == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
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

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.rbFeedback3;
      RadioButton rbFeedback3 = rootView.findViewById(id);
      if (rbFeedback3 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.rbFeedback4;
      RadioButton rbFeedback4 = rootView.findViewById(id);
      if (rbFeedback4 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.rbFeedback5;
      RadioButton rbFeedback5 = rootView.findViewById(id);
      if (rbFeedback5 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.rbFeedback6;
      RadioButton rbFeedback6 = rootView.findViewById(id);
      if (rbFeedback6 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.rbOther;
      RadioButton rbOther = rootView.findViewById(id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogFeedbackUsefulBinding((ConstraintLayout) rootView, btnSubmit, edFeedback,
          ivCancel2, layout, layoutText, radioGroup, rbFeedback1, rbFeedback2, rbFeedback3,
          rbFeedback4, rbFeedback5, rbFeedback6, rbOther, tvRate);
    }
    // getResourceName maps the id to its package:type/entry name; an id unknown to these resources
    // makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
