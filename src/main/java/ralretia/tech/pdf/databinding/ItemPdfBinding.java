/*
 * Gives typed access to the root of the item_pdf layout and its child views, so callers can reach
 * them without repeated lookups. The inflate methods build the layout and pass its root to bind.
 * bind finds eight children by id in a fixed order and reuses the root itself as rl. A binding is
 * created only when every lookup succeeds; otherwise bind throws with the resource name of the
 * first view it could not find.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class ItemPdfBinding implements ViewBinding {
  /**
   * The root is kept as a plain View, so bind needs no cast and accepts a root of any view type.
   */
  @NonNull
  private final View rootView;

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

  /**
   * This is the same object as rootView. bind assigns the root here instead of searching for a
   * child view.
   */
  @NonNull
  public final View rl;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  private ItemPdfBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCircle, @NonNull ImageView ivFavorite, @NonNull ImageView ivMore,
      @NonNull ImageView ivNew, @NonNull View rl, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCircle = ivCircle;
    this.ivFavorite = ivFavorite;
    this.ivMore = ivMore;
    this.ivNew = ivNew;
    this.rl = rl;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching still lets a non-null parent supply the root's layout params.
    // When attachToParent is true the root is added by hand, so parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.item_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The last id assigned before a failed search is the one the error reports. Lookups stop at
    // the first view that is not found.
    missingId: {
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

      // rl takes the root directly with no search and no null check, because the root passed to
      // bind is required to be non-null. id is not changed here, so a later failure still names
      // the view that was actually searched for.
      View rl = rootView;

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

      return new ItemPdfBinding(rootView, ivAvatar, ivCircle, ivFavorite, ivMore, ivNew, rl, tvDate,
          tvName, tvSize);
    }
    // This line is reached only after a break. It converts the stored id into a resource name so
    // the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
