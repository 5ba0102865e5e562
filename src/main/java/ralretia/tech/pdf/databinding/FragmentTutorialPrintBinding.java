/*
 * Inflates the layout R.layout.fragment_tutorial_print and keeps typed, non-null references to its
 * required child views, so callers reach them through fields instead of repeated lookups. Both
 * inflate overloads end in bind. bind looks up every required id beneath the given root in a fixed
 * order and calls the private constructor only after all of them are found. A missing view stops
 * the lookups and raises a NullPointerException naming the first absent id. The fields never
 * change after construction, and getRoot returns the same view bind received, cast to
 * ConstraintLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

import ralretia.tech.pdf.R;

public final class FragmentTutorialPrintBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; it is private and reachable only through getRoot, which the
   * ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout dotLayout;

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

  /**
   * This is the AndroidX appcompat Toolbar, so the view with id toolBar must be that type or a
   * subclass; any other type throws ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView txvBody;

  @NonNull
  public final TextView txvStep;

  @NonNull
  public final TextView txvTitle;

  /**
   * Banner comes from the com.youth.banner library; the view carrying viewPagerView must be that
   * widget, or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final Banner viewPagerView;

  @NonNull
  public final ConstraintLayout viewWelcome;

  /**
   * The constructor is private, so bind (called directly or through inflate) is the only way to
   * build an instance, and bind passes no argument until its lookup has returned non-null.
   */
  private FragmentTutorialPrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout dotLayout, @NonNull ImageView imvDot1,
      @NonNull ImageView imvDot2, @NonNull ImageView imvDot3, @NonNull ImageView imvDot4,
      @NonNull ImageView imvDot5, @NonNull ImageView imvDot6, @NonNull ImageView imvDot7,
      @NonNull ImageView imvDot8, @NonNull ImageView imvDot9, @NonNull Toolbar toolBar,
      @NonNull TextView txvBody, @NonNull TextView txvStep, @NonNull TextView txvTitle,
      @NonNull Banner viewPagerView, @NonNull ConstraintLayout viewWelcome) {
    this.rootView = rootView;
    this.btnBack = btnBack;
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
    this.toolBar = toolBar;
    this.txvBody = txvBody;
    this.txvStep = txvStep;
    this.txvTitle = txvTitle;
    this.viewPagerView = viewPagerView;
    this.viewWelcome = viewWelcome;
  }

  /**
   * Returns exactly the view passed to bind; after inflate(inflater) this root is detached, and
   * the caller must add it to a hierarchy itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for no parent and no attachment; with a null root, LayoutInflater cannot turn the
   * layout_* attributes on the root element into LayoutParams, so they are dropped.
   */
  @NonNull
  public static FragmentTutorialPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build LayoutParams that suit the parent while
    // still returning the inflated root; passing true would return parent instead, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_tutorial_print, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every required id on the fresh root before any reference leaves this method.
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialPrintBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below and skips the return,
    // so the method either returns a fully populated binding or throws. For example, if imvDot3 is
    // absent, imvDot1 and imvDot2 are found, id is left holding R.id.imvDot3, and the message
    // names imvDot3 even if later views are missing too.
    missingId: {
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btnBack;
      // findViewById searches rootView and all its descendants and returns null when no view has
      // the id; a view of another type with this id fails with ClassCastException on assignment
      // instead of taking the null path.
      ImageView btnBack = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.dotLayout;
      LinearLayout dotLayout = rootView.findViewById(R.id.dotLayout);
      if (dotLayout == null) {
        break missingId;
      }

      // The nine dot lookups are identical checks; adding or removing a dot means changing its
      // field, its constructor parameter, this lookup and the constructor call together.
      id = R.id.imvDot1;
      ImageView imvDot1 = rootView.findViewById(R.id.imvDot1);
      if (imvDot1 == null) {
        break missingId;
      }

      id = R.id.imvDot2;
      ImageView imvDot2 = rootView.findViewById(R.id.imvDot2);
      if (imvDot2 == null) {
        break missingId;
      }

      id = R.id.imvDot3;
      ImageView imvDot3 = rootView.findViewById(R.id.imvDot3);
      if (imvDot3 == null) {
        break missingId;
      }

      id = R.id.imvDot4;
      ImageView imvDot4 = rootView.findViewById(R.id.imvDot4);
      if (imvDot4 == null) {
        break missingId;
      }

      id = R.id.imvDot5;
      ImageView imvDot5 = rootView.findViewById(R.id.imvDot5);
      if (imvDot5 == null) {
        break missingId;
      }

      id = R.id.imvDot6;
      ImageView imvDot6 = rootView.findViewById(R.id.imvDot6);
      if (imvDot6 == null) {
        break missingId;
      }

      id = R.id.imvDot7;
      ImageView imvDot7 = rootView.findViewById(R.id.imvDot7);
      if (imvDot7 == null) {
        break missingId;
      }

      id = R.id.imvDot8;
      ImageView imvDot8 = rootView.findViewById(R.id.imvDot8);
      if (imvDot8 == null) {
        break missingId;
      }

      id = R.id.imvDot9;
      ImageView imvDot9 = rootView.findViewById(R.id.imvDot9);
      if (imvDot9 == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(R.id.toolBar);
      if (toolBar == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.txvBody;
      TextView txvBody = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.txvBody);
      if (txvBody == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.txvStep;
      TextView txvStep = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.txvStep);
      if (txvStep == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = rootView.findViewById(R.id.txvTitle);
      if (txvTitle == null) {
        break missingId;
      }

      id = R.id.viewPagerView;
      Banner viewPagerView = rootView.findViewById(R.id.viewPagerView);
      if (viewPagerView == null) {
        break missingId;
      }

      id = R.id.viewWelcome;
      ConstraintLayout viewWelcome = rootView.findViewById(R.id.viewWelcome);
      if (viewWelcome == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here, even after every child lookup succeeded.
      return new FragmentTutorialPrintBinding((ConstraintLayout) rootView, btnBack, dotLayout,
          imvDot1, imvDot2, imvDot3, imvDot4, imvDot5, imvDot6, imvDot7, imvDot8, imvDot9, toolBar,
          txvBody, txvStep, txvTitle, viewPagerView, viewWelcome);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/txvStep, so the message is readable; an id unknown to these resources makes
    // this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view fails here, during inflation, rather than later when a field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
