/*
 * Inflates R.layout.iap2 and exposes its button, four image views and one text view as non-null
 * fields of an immutable binding. The inflate overloads delegate to bind. bind checks the ids one
 * by one and throws a NullPointerException naming the first absent view, or returns the binding
 * with its RelativeLayout root.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class Iap2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as Button, so the view with this id must be a Button or a subclass; any other type
   * throws ClassCastException in bind.
   */
  @NonNull
  public final Button btnBuy2;

  @NonNull
  public final ImageView ht1;

  @NonNull
  public final ImageView ht2;

  @NonNull
  public final ImageView ht3;

  @NonNull
  public final ImageView ht4;

  @NonNull
  public final TextView tvvvv;

  private Iap2Binding(@NonNull RelativeLayout rootView, @NonNull Button btnBuy2,
      @NonNull ImageView ht1, @NonNull ImageView ht2, @NonNull ImageView ht3,
      @NonNull ImageView ht4, @NonNull TextView tvvvv) {
    this.rootView = rootView;
    this.btnBuy2 = btnBuy2;
    this.ht1 = ht1;
    this.ht2 = ht2;
    this.ht3 = ht3;
    this.ht4 = ht4;
    this.tvvvv = tvvvv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Iap2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies LayoutParams only; the root is attached afterwards, and only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static Iap2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.iap2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Iap2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every null result jumps past the return to the throw, so a partly filled binding is never
    // created.
    missingId: {
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btn_buy2;
      Button btnBuy2 = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btn_buy2);
      if (btnBuy2 == null) {
        break missingId;
      }

      id = R.id.ht1;
      ImageView ht1 = rootView.findViewById(R.id.ht1);
      if (ht1 == null) {
        break missingId;
      }

      id = R.id.ht2;
      ImageView ht2 = rootView.findViewById(R.id.ht2);
      if (ht2 == null) {
        break missingId;
      }

      id = R.id.ht3;
      ImageView ht3 = rootView.findViewById(R.id.ht3);
      if (ht3 == null) {
        break missingId;
      }

      id = R.id.ht4;
      ImageView ht4 = rootView.findViewById(R.id.ht4);
      if (ht4 == null) {
        break missingId;
      }

      id = R.id.tvvvv;
      TextView tvvvv = rootView.findViewById(R.id.tvvvv);
      if (tvvvv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new Iap2Binding((RelativeLayout) rootView, btnBuy2, ht1, ht2, ht3, ht4, tvvvv);
    }
    // id still holds the last value assigned, which is the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
