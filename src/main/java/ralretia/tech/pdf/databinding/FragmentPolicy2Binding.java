/*
 * Gives typed access to the six required views of the fragment_policy2 layout, with a
 * ConstraintLayout as the root. Either inflate method inflates the layout and passes the root to
 * bind. bind looks up each child in a fixed order and builds an instance only when all of them
 * exist; otherwise it throws with the id of the first missing one.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class FragmentPolicy2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOK;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imv;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txvCheckBox;

  /**
   * Only bind calls this, after checking each view against null.
   */
  private FragmentPolicy2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOK,
      @NonNull CheckBox checkBox, @NonNull ImageView imv, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull TextView txvCheckBox) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.checkBox = checkBox;
    this.imv = imv;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.txvCheckBox = txvCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPolicy2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPolicy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching is done just below, and that
    // step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_policy2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout, as cast below, holding children with each of the
   * six ids.
   */
  @NonNull
  public static FragmentPolicy2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Ids come from two R classes, so both must match ids present in fragment_policy2.
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btnOK;
      TextView btnOK = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btnOK);
      if (btnOK == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.imv;
      ImageView imv = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.imv);
      if (imv == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.txvCheckBox;
      TextView txvCheckBox = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.txvCheckBox);
      if (txvCheckBox == null) {
        break missingId;
      }

      // This cast runs only after all six lookups succeed, so a root of another type fails with
      // ClassCastException.
      return new FragmentPolicy2Binding((ConstraintLayout) rootView, btnOK, checkBox, imv, tvDesc,
          tvTitle, txvCheckBox);
    }
    // id still holds the first id whose lookup returned null, so only that view is named even if
    // others are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
