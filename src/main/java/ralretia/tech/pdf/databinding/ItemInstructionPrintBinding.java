/*
 * Inflates R.layout.item_instruction_print and binds its single required ImageView, imvImage,
 * under a ConstraintLayout root. bind throws a NullPointerException naming imvImage's id if that
 * view is absent.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class ItemInstructionPrintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvImage;

  private ItemInstructionPrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvImage) {
    this.rootView = rootView;
    this.imvImage = imvImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstructionPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstructionPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent so it gets suitable LayoutParams, but it is not
    // attached here, so bind receives the item root itself.
    View root = inflater.inflate(R.layout.item_instruction_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstructionPrintBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Even with one lookup, the labeled block sends a null result to the shared throw below.
    missingId: {
      id = R.id.imvImage;
      ImageView imvImage = rootView.findViewById(R.id.imvImage);
      if (imvImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ItemInstructionPrintBinding((ConstraintLayout) rootView, imvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
