/*
 * Binds the pdf_main_preview_fragment layout, giving callers typed, non-null references to eight
 * child views, among them a PdfView and an OnTopView, plus its ConstraintLayout root. inflate
 * creates the tree and passes it to bind; bind can also wrap a tree inflated elsewhere. bind
 * checks the children one at a time in declaration order and throws for the first absent ID, so a
 * returned binding always has every field set.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralretia.pdfediter.pdf.OnTopView;
import com.ralretia.pdfediter.pdf.PdfView;

import ralretia.tech.pdf.R;

public final class PdfMainPreviewFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot as the ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView introductionView;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final OnTopView onTopView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View onTopViewPrint;

  @NonNull
  public final PdfView pdfView;

  @NonNull
  public final TextView tvAdvertise;

  @NonNull
  public final FrameLayout txvIntroduction;

  @NonNull
  public final ConstraintLayout viewGroupAds;

  /**
   * Only bind calls this, after every view has been found.
   */
  private PdfMainPreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView introductionView, @NonNull LinearLayout layoutAd,
      @NonNull OnTopView onTopView, @NonNull View onTopViewPrint, @NonNull PdfView pdfView,
      @NonNull TextView tvAdvertise, @NonNull FrameLayout txvIntroduction,
      @NonNull ConstraintLayout viewGroupAds) {
    this.rootView = rootView;
    this.introductionView = introductionView;
    this.layoutAd = layoutAd;
    this.onTopView = onTopView;
    this.onTopViewPrint = onTopViewPrint;
    this.pdfView = pdfView;
    this.tvAdvertise = tvAdvertise;
    this.txvIntroduction = txvIntroduction;
    this.viewGroupAds = viewGroupAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfMainPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfMainPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and calling addView separately keeps the parent for layout
    // params while returning the layout's own root. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.pdf_main_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfMainPreviewFragmentBinding bind(@NonNull View rootView) {
    // Records the ID currently being looked up so the failure path can name it.
    int id;
    // Any break from this block jumps past the constructor to the throw below; the block's locals
    // go out of scope there, so only id carries over.
    missingId: {
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.introductionView;
      ImageView introductionView = rootView.findViewById(id);
      if (introductionView == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.layout_ad;
      LinearLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.onTopView;
      OnTopView onTopView = rootView.findViewById(id);
      if (onTopView == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.onTopViewPrint;
      View onTopViewPrint = rootView.findViewById(id);
      if (onTopViewPrint == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.pdfView;
      PdfView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvAdvertise;
      TextView tvAdvertise = rootView.findViewById(id);
      if (tvAdvertise == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.txvIntroduction;
      FrameLayout txvIntroduction = rootView.findViewById(id);
      if (txvIntroduction == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.viewGroupAds;
      ConstraintLayout viewGroupAds = rootView.findViewById(id);
      if (viewGroupAds == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, or a
      // ClassCastException is thrown.
      return new PdfMainPreviewFragmentBinding((ConstraintLayout) rootView, introductionView,
          layoutAd, onTopView, onTopViewPrint, pdfView, tvAdvertise, txvIntroduction,
          viewGroupAds);
    }
    // Resolves the failing ID to its resource name for the message; for instance, a tree lacking
    // pdfView fails after the first four lookups succeed, with id equal to the pdfView ID, so the
    // message names pdfView rather than any later view that may also be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
