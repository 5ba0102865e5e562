/*
 * Holds typed references to the views of the dialog_ads_scanner layout, whose root is a
 * ConstraintLayout. inflate produces the root and calls bind. bind looks up eight children by id
 * in declaration order and only then calls the private constructor, so every public field is
 * non-null once a binding exists. A missing child ends the lookup at that point and throws a
 * NullPointerException naming the resource, and no partial binding is returned. The fields are
 * final and point at the views of one inflation, so a fresh inflation needs a fresh binding.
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
import ralretia.tech.pdf.util.TestHorizontalScrollView;

public final class DialogAdsScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnInstall;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TestHorizontalScrollView testScroll;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  private DialogAdsScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnInstall, @NonNull ImageView img, @NonNull ImageView imgContent,
      @NonNull ImageView ivCancel, @NonNull ConstraintLayout layout,
      @NonNull TestHorizontalScrollView testScroll, @NonNull TextView tv, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.img = img;
    this.imgContent = imgContent;
    this.ivCancel = ivCancel;
    this.layout = layout;
    this.testScroll = testScroll;
    this.tv = tv;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdsScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; a non-null parent
    // still supplies layout parameters. Attaching is done by addView afterwards, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ads_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdsScannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id holds the last id tried, so after a break it names exactly the view that was absent. For
    // example, if img_content is missing, btn_install and img were found and the message names
    // img_content.
    missingId: {
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btn_install;
      TextView btnInstall = rootView.findViewById(id);
      if (btnInstall == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_content;
      ImageView imgContent = rootView.findViewById(id);
      if (imgContent == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.testScroll;
      TestHorizontalScrollView testScroll = rootView.findViewById(id);
      if (testScroll == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown even though every child was found.
      return new DialogAdsScannerBinding((ConstraintLayout) rootView, btnInstall, img, imgContent,
          ivCancel, layout, testScroll, tv, tv2);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
