/*
 * Gives typed access to the views of the fragment_my_ads layout, so callers don't look up children
 * by id themselves. Either inflate method inflates the layout and passes the root to bind. bind
 * finds fifteen required children in a fixed order and builds one instance holding them with the
 * root. Every field is final and set once by the private constructor, so an instance always holds
 * a full set of views. A missing view stops binding with an exception instead of producing a
 * partly filled object.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;
import ralretia.tech.pdf.util.TestHorizontalScrollView;

public final class FragmentMyAdsBinding implements ViewBinding {
  /**
   * The root the layout was inflated to; getRoot returns it typed as RelativeLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnInstall;

  @NonNull
  public final TextView btnInstall2;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final ImageView imgContent2;

  @NonNull
  public final ImageView ivCancel13;

  @NonNull
  public final ImageView ivGovo;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final RelativeLayout rltop;

  @NonNull
  public final TestHorizontalScrollView testScroll;

  @NonNull
  public final TestHorizontalScrollView testScroll2;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv22;

  private FragmentMyAdsBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnInstall,
      @NonNull TextView btnInstall2, @NonNull ImageView img, @NonNull ImageView img2,
      @NonNull ImageView imgContent, @NonNull ImageView imgContent2, @NonNull ImageView ivCancel13,
      @NonNull ImageView ivGovo, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layout2, @NonNull RelativeLayout rltop,
      @NonNull TestHorizontalScrollView testScroll,
      @NonNull TestHorizontalScrollView testScroll2, @NonNull TextView tv,
      @NonNull TextView tv22) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.btnInstall2 = btnInstall2;
    this.img = img;
    this.img2 = img2;
    this.imgContent = imgContent;
    this.imgContent2 = imgContent2;
    this.ivCancel13 = ivCancel13;
    this.ivGovo = ivGovo;
    this.layout = layout;
    this.layout2 = layout2;
    this.rltop = rltop;
    this.testScroll = testScroll;
    this.testScroll2 = testScroll2;
    this.tv = tv;
    this.tv22 = tv22;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the XML's layout_* attributes on the root are not resolved against any
   * container, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentMyAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout root itself rather than
    // the parent; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_my_ads, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a view inflated from fragment_my_ads, or one with the same ids; findViewById
   * searches rootView and all its descendants.
   */
  @NonNull
  public static FragmentMyAdsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, skips the return and falls through to the
    // shared error path; the only normal exit is the return at its end.
    missingId: {
      // Most ids come from the other R class, a few from ralretia.tech.pdf.R; both must resolve to
      // ids present in fragment_my_ads or binding fails.
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btn_install;
      TextView btnInstall = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btn_install);
      // Lookups stop at the first missing view. For example, if btn_install is found but
      // btn_install2 is not, id still holds btn_install2, that name is reported, and the later
      // views are never searched.
      if (btnInstall == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btn_install2;
      TextView btnInstall2 = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btn_install2);
      if (btnInstall2 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img;
      ImageView img = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img);
      if (img == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img2;
      ImageView img2 = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img2);
      if (img2 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_content;
      ImageView imgContent = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_content);
      if (imgContent == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_content2;
      ImageView imgContent2 = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_content2);
      if (imgContent2 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivCancel13;
      ImageView ivCancel13 = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivCancel13);
      if (ivCancel13 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivGovo;
      ImageView ivGovo = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivGovo);
      if (ivGovo == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = rootView.findViewById(R.id.layout2);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.rltop;
      RelativeLayout rltop = rootView.findViewById(R.id.rltop);
      if (rltop == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.testScroll;
      TestHorizontalScrollView testScroll = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.testScroll);
      if (testScroll == null) {
        break missingId;
      }

      id = R.id.testScroll2;
      TestHorizontalScrollView testScroll2 = rootView.findViewById(R.id.testScroll2);
      if (testScroll2 == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22 = rootView.findViewById(R.id.tv22);
      if (tv22 == null) {
        break missingId;
      }

      // The cast happens only after all children are found, so a root that is not a RelativeLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new FragmentMyAdsBinding((RelativeLayout) rootView, btnInstall, btnInstall2, img,
          img2, imgContent, imgContent2, ivCancel13, ivGovo, layout, layout2, rltop, testScroll,
          testScroll2, tv, tv22);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // names the view; an id absent from the resources would throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
