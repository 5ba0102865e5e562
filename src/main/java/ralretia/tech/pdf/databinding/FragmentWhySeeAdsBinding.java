/*
 * Inflates R.layout.fragment_why_see_ads, whose root must be a FrameLayout, and keeps non-null
 * typed references to its image and text children. Inflation always goes through bind. bind
 * resolves each id beneath the root in declaration order and either builds the immutable binding
 * or throws a NullPointerException naming the first missing id. getRoot returns that same root.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class FragmentWhySeeAdsBinding implements ViewBinding {
  /**
   * The root passed to bind; it is private and reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView img0;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView imgClose2;

  @NonNull
  public final ImageView imgIconSpalsh;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvIap;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is set
   * exactly once and is never null.
   */
  private FragmentWhySeeAdsBinding(@NonNull FrameLayout rootView, @NonNull ImageView img0,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView imgClose2, @NonNull ImageView imgIconSpalsh, @NonNull TextView tv,
      @NonNull TextView tvIap) {
    this.rootView = rootView;
    this.img0 = img0;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.imgClose2 = imgClose2;
    this.imgIconSpalsh = imgIconSpalsh;
    this.tv = tv;
    this.tvIap = tvIap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhySeeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout attributes on the root element have no parent to produce
    // LayoutParams from, so LayoutInflater ignores them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhySeeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be built; false keeps the return value as the
    // inflated root, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_why_see_ads, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhySeeAdsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks to the throw; for example, if img2 is absent, img0 and img1 are
    // found, id holds img2's id, and the exception names it.
    missingId: {
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img0;
      ImageView img0 = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img0);
      if (img0 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img1;
      ImageView img1 = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img1);
      if (img1 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img2;
      ImageView img2 = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img2);
      if (img2 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img3;
      ImageView img3 = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img3);
      if (img3 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_close2;
      ImageView imgClose2 = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_close2);
      if (imgClose2 == null) {
        break missingId;
      }

      id = R.id.img_icon_spalsh;
      ImageView imgIconSpalsh = rootView.findViewById(R.id.img_icon_spalsh);
      if (imgIconSpalsh == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_iap;
      TextView tvIap = rootView.findViewById(R.id.tv_iap);
      if (tvIap == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a FrameLayout, even when all
      // children were found.
      return new FragmentWhySeeAdsBinding((FrameLayout) rootView, img0, img1, img2, img3, imgClose2,
          imgIconSpalsh, tv, tvIap);
    }
    // Converts the stored numeric id, which is the one whose lookup just failed, into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
