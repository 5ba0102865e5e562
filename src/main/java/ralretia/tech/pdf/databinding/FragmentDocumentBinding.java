/*
 * Wraps the inflated fragment_document layout, resolving each child view once by id into public
 * final fields so callers reach them without further lookups. inflate builds the view tree from
 * the layout resource and hands it to bind, which searches that tree for each view in turn; bind
 * can also be called directly on a tree inflated elsewhere. Every required view must be found and
 * the root must be a SwipeRefreshLayout, or bind throws. Only imageView may be absent, and it is
 * then null. The rootView and sw fields refer to the same object.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class FragmentDocumentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView btnAccesFile;

  @NonNull
  public final ConstraintLayout clGetPremiun;

  /**
   * Null when the layout has no view with this id; it is the only view field that bind lets be
   * missing, so callers must check it before use.
   */
  @Nullable
  public final ImageView imageView;

  @NonNull
  public final ImageView imgFolderOpen;

  @NonNull
  public final ImageView ivIap;

  @NonNull
  public final ImageView ivNothing;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final LinearLayout llNoFileFound;

  @NonNull
  public final RelativeLayout llNoFileFound2;

  @NonNull
  public final RelativeLayout llNoPermession;

  @NonNull
  public final RecyclerView rvPdf;

  /**
   * Same object as rootView, since bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final SwipeRefreshLayout sw;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvGetPdf;

  @NonNull
  public final TextView tvNoAds;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final TextView tvNoResult2;

  @NonNull
  public final TextView tvOpenTutorial;

  @NonNull
  public final TextView tvOpenTutorial2;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private so that instances come only from bind, after every required lookup has succeeded; it
   * stores the references without checking them.
   */
  private FragmentDocumentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView btnAccesFile, @NonNull ConstraintLayout clGetPremiun,
      @Nullable ImageView imageView, @NonNull ImageView imgFolderOpen, @NonNull ImageView ivIap,
      @NonNull ImageView ivNothing, @NonNull ImageView ivProgress,
      @NonNull LinearLayout llNoFileFound, @NonNull RelativeLayout llNoFileFound2,
      @NonNull RelativeLayout llNoPermession, @NonNull RecyclerView rvPdf,
      @NonNull SwipeRefreshLayout sw, @NonNull TextView tv, @NonNull TextView tv1,
      @NonNull TextView tvGetPdf, @NonNull TextView tvNoAds, @NonNull TextView tvNoResult,
      @NonNull TextView tvNoResult2, @NonNull TextView tvOpenTutorial,
      @NonNull TextView tvOpenTutorial2, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.btnAccesFile = btnAccesFile;
    this.clGetPremiun = clGetPremiun;
    this.imageView = imageView;
    this.imgFolderOpen = imgFolderOpen;
    this.ivIap = ivIap;
    this.ivNothing = ivNothing;
    this.ivProgress = ivProgress;
    this.llNoFileFound = llNoFileFound;
    this.llNoFileFound2 = llNoFileFound2;
    this.llNoPermession = llNoPermession;
    this.rvPdf = rvPdf;
    this.sw = sw;
    this.tv = tv;
    this.tv1 = tv1;
    this.tvGetPdf = tvGetPdf;
    this.tvNoAds = tvNoAds;
    this.tvNoResult = tvNoResult;
    this.tvNoResult2 = tvNoResult2;
    this.tvOpenTutorial = tvOpenTutorial;
    this.tvOpenTutorial2 = tvOpenTutorial2;
    this.view = view;
    this.view2 = view2;
  }

  /**
   * Returns the root typed as SwipeRefreshLayout, the type fixed by the cast in bind, rather than
   * the plain View of the interface.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to produce
    // LayoutParams from, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root receives LayoutParams that match that container, but
    // always passes false and attaches by hand below. A true attachToParent therefore needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a lookup fails, the break leaves it set to that id, so
    // the message below names the first missing view in lookup order.
    int id;
    // Breaking out of this block is the failure path; reaching the return at its end means every
    // required view was found.
    missingId: {
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btn_acces_file;
      TextView btnAccesFile = rootView.findViewById(id);
      if (btnAccesFile == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.clGetPremiun;
      ConstraintLayout clGetPremiun = rootView.findViewById(id);
      if (clGetPremiun == null) {
        break missingId;
      }

      // Optional view: not required to be present in the layout
      ImageView imageView = rootView.findViewById(R.id.imageView);

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.img_folder_open;
      ImageView imgFolderOpen = rootView.findViewById(id);
      if (imgFolderOpen == null) {
        break missingId;
      }

      id = R.id.ivIap;
      ImageView ivIap = rootView.findViewById(id);
      if (ivIap == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivNothing;
      ImageView ivNothing = rootView.findViewById(id);
      if (ivNothing == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivProgress;
      ImageView ivProgress = rootView.findViewById(id);
      if (ivProgress == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.llNoFileFound;
      LinearLayout llNoFileFound = rootView.findViewById(id);
      if (llNoFileFound == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.llNoFileFound2;
      RelativeLayout llNoFileFound2 = rootView.findViewById(id);
      if (llNoFileFound2 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.llNoPermession;
      RelativeLayout llNoPermession = rootView.findViewById(id);
      if (llNoPermession == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.rv_pdf;
      RecyclerView rvPdf = rootView.findViewById(id);
      if (rvPdf == null) {
        break missingId;
      }

      // The root itself serves as sw. This cast throws ClassCastException if the layout root is
      // not a SwipeRefreshLayout, before any later lookup runs.
      SwipeRefreshLayout sw = (SwipeRefreshLayout) rootView;

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvGetPdf;
      TextView tvGetPdf = rootView.findViewById(id);
      if (tvGetPdf == null) {
        break missingId;
      }

      id = R.id.tvNoAds;
      TextView tvNoAds = rootView.findViewById(id);
      if (tvNoAds == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvNoResult;
      TextView tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tvNoResult2;
      TextView tvNoResult2 = rootView.findViewById(id);
      if (tvNoResult2 == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvOpenTutorial;
      TextView tvOpenTutorial = rootView.findViewById(id);
      if (tvOpenTutorial == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvOpenTutorial2;
      TextView tvOpenTutorial2 = rootView.findViewById(id);
      if (tvOpenTutorial2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Every required lookup has succeeded here; the root is cast a second time for the private
      // rootView field.
      return new FragmentDocumentBinding((SwipeRefreshLayout) rootView, btnAccesFile,
          clGetPremiun, imageView, imgFolderOpen, ivIap, ivNothing, ivProgress, llNoFileFound,
          llNoFileFound2, llNoPermession, rvPdf, sw, tv, tv1, tvGetPdf, tvNoAds, tvNoResult,
          tvNoResult2, tvOpenTutorial, tvOpenTutorial2, view, view2);
    }
    // Example: if clGetPremiun was null, id still holds its id, and getResourceName returns a name
    // of the form package:id/clGetPremiun, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout that lacks a required view fails during binding
    // rather than when a field is later used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
