/*
 * Binds the splash layout R.layout.fragment_splash to typed fields, with inflate building the tree
 * and bind checking each required child by id. The root is cast to ConstraintLayout rather than
 * looked up, and a missing child stops bind with a NullPointerException naming its resource.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;
import ralretia.tech.pdf.ui.splash.SeekBarSplash;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ConstraintLayout rootSplash;

  @NonNull
  public final SeekBarSplash sbSplash;

  @NonNull
  public final TextView tvLoading;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ImageView img1, @NonNull ConstraintLayout rootSplash,
      @NonNull SeekBarSplash sbSplash, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.img = img;
    this.img1 = img1;
    this.rootSplash = rootSplash;
    this.sbSplash = sbSplash;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params while the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      // Because rootSplash is the root view itself, a root of another class fails here with
      // ClassCastException instead of the missing-view report.
      ConstraintLayout rootSplash = (ConstraintLayout) rootView;

      id = R.id.sbSplash;
      // The found view must be a SeekBarSplash, or the assignment throws ClassCastException.
      SeekBarSplash sbSplash = rootView.findViewById(id);
      if (sbSplash == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      return new FragmentSplashBinding((ConstraintLayout) rootView, img, img1, rootSplash,
          sbSplash, tvLoading);
    }
    // The id is whichever lookup failed last, such as R.id.tvLoading when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
