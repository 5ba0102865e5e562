/*
 * Gives typed access to the root of the item_pdf_3_grid layout and nine of its child views, so
 * callers can reach them without repeated lookups. There are two ways to get a binding. The
 * inflate methods build the layout and pass its root to bind. Callers can also hand an already
 * inflated root straight to bind. bind searches for each child by id in a fixed order and builds
 * the object only when every search succeeds, so every public field is set once and is never null
 * afterwards.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class ItemPdf3GridBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout and is what getRoot returns. bind casts the root to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  /**
   * The constructor is private so that instances come only from bind, after every view has been
   * found. It only stores the references it is given.
   */
  private ItemPdf3GridBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCircle, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivMore, @NonNull ImageView ivNew, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivAvatar = ivAvatar;
    this.ivCircle = ivCircle;
    this.ivFavorite = ivFavorite;
    this.ivMore = ivMore;
    this.ivNew = ivNew;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdf3GridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdf3GridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false still lets a non-null parent supply the layout
    // params for the root. Attaching is then done by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_pdf_3_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdf3GridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before it searches. On the first null result, the break leaves
    // id naming exactly that view, and later views are not searched. For example, if cardView is
    // found but ivAvatar is missing, id still holds the ivAvatar id, and the exception names that
    // view.
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // This id, and most of the ones after it, is read from a second R class written out by its
      // full name rather than from the imported R. The lookup succeeds only if the layout's view
      // carries that class's id.
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCircle;
      ImageView ivCircle = rootView.findViewById(id);
      if (ivCircle == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivFavorite;
      ImageView ivFavorite = rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivNew;
      ImageView ivNew = rootView.findViewById(id);
      if (ivNew == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvSize;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      return new ItemPdf3GridBinding((ConstraintLayout) rootView, cardView, ivAvatar, ivCircle,
          ivFavorite, ivMore, ivNew, tvDate, tvName, tvSize);
    }
    // This line is reached only through a break. It turns the id of the first missing view into
    // its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
