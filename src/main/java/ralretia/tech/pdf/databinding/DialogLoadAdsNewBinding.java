/*
 * Gives typed access to the dialog_load_ads_new layout: a SeekBarSplash, two text views and one
 * plain view. inflate builds the tree and passes it to bind. bind looks the four views up by id in
 * that order and throws on the first one it cannot find, so a returned binding has every field
 * set.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;
import ralretia.tech.pdf.ui.splash.SeekBarSplash;

public final class DialogLoadAdsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts to SeekBarSplash, so the view with this id must be that class or a subclass; any
   * other type fails with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final SeekBarSplash sbTimeAds;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAre;

  /**
   * Typed as a plain View with no cast, so only its absence can fail the binding.
   */
  @NonNull
  public final View view1;

  private DialogLoadAdsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBarSplash sbTimeAds, @NonNull TextView tv1, @NonNull TextView tvAre,
      @NonNull View view1) {
    this.rootView = rootView;
    this.sbTimeAds = sbTimeAds;
    this.tv1 = tv1;
    this.tvAre = tvAre;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadAdsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no container layout params, because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadAdsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call yields the layout root itself. parent must be non-null
    // whenever attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_load_ads_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadAdsNewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id to report.
    int id;
    // Each lookup records its id first; a break leaves id naming the missing view. If sbTimeAds is
    // absent, the scan stops at once and none of the text views are checked.
    missingId: {
      id = R.id.sbTimeAds;
      SeekBarSplash sbTimeAds = (SeekBarSplash) rootView.findViewById(id);
      if (sbTimeAds == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAre;
      TextView tvAre = (TextView) rootView.findViewById(id);
      if (tvAre == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with another root type fails at
      // this line.
      return new DialogLoadAdsNewBinding((ConstraintLayout) rootView, sbTimeAds, tv1, tvAre, view1);
    }
    // Only a break reaches this code. The id is turned into its resource name for the message, and
    // getResourceName throws by itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
