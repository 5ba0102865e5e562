/*
 * Binds the preview_pager_item_layout layout, whose LinearLayout root holds an image view and a
 * page-number text view. inflate builds the tree and passes it to bind, which finds both children
 * by ID and throws for the first one missing. The root is returned both from getRoot and as the
 * PreviewPageLinearLayout field.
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
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class PreviewPagerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView PreviewPageImageView;

  @NonNull
  public final LinearLayout PreviewPageLinearLayout;

  @NonNull
  public final TextView PreviewPageNumber;

  /**
   * Only bind calls this; rootView and PreviewPageLinearLayout receive the same object.
   */
  private PreviewPagerItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView PreviewPageImageView, @NonNull LinearLayout PreviewPageLinearLayout,
      @NonNull TextView PreviewPageNumber) {
    this.rootView = rootView;
    this.PreviewPageImageView = PreviewPageImageView;
    this.PreviewPageLinearLayout = PreviewPageLinearLayout;
    this.PreviewPageNumber = PreviewPageNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view manually returns the item root
    // instead of the parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.preview_pager_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPagerItemLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below can name the one that failed.
    int id;
    missingId: {
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.PreviewPageImageView;
      ImageView PreviewPageImageView = rootView.findViewById(id);
      if (PreviewPageImageView == null) {
        break missingId;
      }

      // The root view itself is the page's linear layout.
      LinearLayout PreviewPageLinearLayout = (LinearLayout) rootView;

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.PreviewPageNumber;
      TextView PreviewPageNumber = rootView.findViewById(id);
      if (PreviewPageNumber == null) {
        break missingId;
      }

      // Both casts of rootView require a LinearLayout; the earlier one runs right after the image
      // lookup, so a root of another type that contains the image fails with ClassCastException
      // before the page-number check.
      return new PreviewPagerItemLayoutBinding((LinearLayout) rootView, PreviewPageImageView,
          PreviewPageLinearLayout, PreviewPageNumber);
    }
    // If PreviewPageImageView is found but PreviewPageNumber is not, id still holds the
    // PreviewPageNumber ID here and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
