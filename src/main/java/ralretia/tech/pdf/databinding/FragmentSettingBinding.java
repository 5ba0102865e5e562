/*
 * Binds the inflated settings-screen layout to typed fields: inflate builds the view tree from
 * R.layout.fragment_setting and hands it to bind, which looks up each required child by id and
 * builds one immutable holder. Callers keep the binding and reach each widget through its public
 * final field, and take the tree itself from getRoot. A lookup that comes back null stops bind
 * with a NullPointerException naming that view's resource, so a binding is never built with a
 * missing field.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import eightbitlab.com.blurview.BlurView;

import ralretia.tech.pdf.R;

/**
 * Every reference is fixed once, in the private constructor, so one binding belongs to one
 * inflated tree for its whole life.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, which bind requires to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackSetting;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivGoCross;

  @NonNull
  public final ImageView ivHowto;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMore2;

  @NonNull
  public final ImageView ivMore3;

  @NonNull
  public final ImageView ivMoreGoCross;

  @NonNull
  public final ImageView ivPolicy;

  @NonNull
  public final ImageView ivRate;

  @NonNull
  public final ImageView ivRemoveAd;

  @NonNull
  public final ImageView ivRequestFeature;

  @NonNull
  public final ImageView ivTutorial;

  @NonNull
  public final ImageView ivVersion;

  @NonNull
  public final ImageView ivVersion2;

  @NonNull
  public final ConstraintLayout layoutCantFind;

  @NonNull
  public final ConstraintLayout layoutCheckVersion;

  @NonNull
  public final ConstraintLayout layoutFeedback;

  @NonNull
  public final ConstraintLayout layoutGoCrossSetting;

  @NonNull
  public final ConstraintLayout layoutInstruction;

  @NonNull
  public final ConstraintLayout layoutPolicy;

  @NonNull
  public final ConstraintLayout layoutRating;

  @NonNull
  public final ConstraintLayout layoutRemoveAds;

  @NonNull
  public final ConstraintLayout layoutRequestFeature;

  @NonNull
  public final ConstraintLayout layoutVersion;

  /**
   * Typed as the BlurView imported from the blurview library, so the view with this id in the
   * layout must be that class for the lookup in bind to succeed.
   */
  @NonNull
  public final eightbitlab.com.blurview.BlurView menuSettingContainer;

  @NonNull
  public final ImageView more;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout rootSetting;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvGeneral;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvpdf;

  @NonNull
  public final View view1;

  /**
   * Private, so bind is the only place an instance is made, and it passes only references it has
   * already checked for null.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackSetting, @NonNull ImageView ivFeedback,
      @NonNull ImageView ivGoCross, @NonNull ImageView ivHowto, @NonNull ImageView ivMore,
      @NonNull ImageView ivMore2, @NonNull ImageView ivMore3, @NonNull ImageView ivMoreGoCross,
      @NonNull ImageView ivPolicy, @NonNull ImageView ivRate, @NonNull ImageView ivRemoveAd,
      @NonNull ImageView ivRequestFeature, @NonNull ImageView ivTutorial,
      @NonNull ImageView ivVersion, @NonNull ImageView ivVersion2,
      @NonNull ConstraintLayout layoutCantFind, @NonNull ConstraintLayout layoutCheckVersion,
      @NonNull ConstraintLayout layoutFeedback, @NonNull ConstraintLayout layoutGoCrossSetting,
      @NonNull ConstraintLayout layoutInstruction, @NonNull ConstraintLayout layoutPolicy,
      @NonNull ConstraintLayout layoutRating, @NonNull ConstraintLayout layoutRemoveAds,
      @NonNull ConstraintLayout layoutRequestFeature, @NonNull ConstraintLayout layoutVersion,
      @NonNull eightbitlab.com.blurview.BlurView menuSettingContainer, @NonNull ImageView more,
      @NonNull ConstraintLayout rootSetting, @NonNull Toolbar toolBar, @NonNull TextView tvGeneral,
      @NonNull TextView tvPolicy, @NonNull TextView tvVersion, @NonNull TextView tvpdf,
      @NonNull View view1) {
    this.rootView = rootView;
    this.ivBackSetting = ivBackSetting;
    this.ivFeedback = ivFeedback;
    this.ivGoCross = ivGoCross;
    this.ivHowto = ivHowto;
    this.ivMore = ivMore;
    this.ivMore2 = ivMore2;
    this.ivMore3 = ivMore3;
    this.ivMoreGoCross = ivMoreGoCross;
    this.ivPolicy = ivPolicy;
    this.ivRate = ivRate;
    this.ivRemoveAd = ivRemoveAd;
    this.ivRequestFeature = ivRequestFeature;
    this.ivTutorial = ivTutorial;
    this.ivVersion = ivVersion;
    this.ivVersion2 = ivVersion2;
    this.layoutCantFind = layoutCantFind;
    this.layoutCheckVersion = layoutCheckVersion;
    this.layoutFeedback = layoutFeedback;
    this.layoutGoCrossSetting = layoutGoCrossSetting;
    this.layoutInstruction = layoutInstruction;
    this.layoutPolicy = layoutPolicy;
    this.layoutRating = layoutRating;
    this.layoutRemoveAds = layoutRemoveAds;
    this.layoutRequestFeature = layoutRequestFeature;
    this.layoutVersion = layoutVersion;
    this.menuSettingContainer = menuSettingContainer;
    this.more = more;
    this.rootSetting = rootSetting;
    this.toolBar = toolBar;
    this.tvGeneral = tvGeneral;
    this.tvPolicy = tvPolicy;
    this.tvVersion = tvVersion;
    this.tvpdf = tvpdf;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, whether or not inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new tree is left detached, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params for the root from it,
    // while attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is bound after any attach, so a missing view throws after the root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose id is then reported.
    int id;
    // The label names the block that every failed lookup breaks out of, and the code after the
    // block runs only on that path.
    missingId: {
      id = R.id.ivBackSetting;
      // findViewById searches this view and its descendants, and its generic return takes the
      // declared local type, so a view of the wrong class under this id throws ClassCastException
      // here rather than being reported as missing.
      ImageView ivBackSetting = rootView.findViewById(id);
      if (ivBackSetting == null) {
        break missingId;
      }

      id = R.id.ivFeedback;
      ImageView ivFeedback = rootView.findViewById(id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.ivGoCross;
      ImageView ivGoCross = rootView.findViewById(id);
      if (ivGoCross == null) {
        break missingId;
      }

      id = R.id.ivHowto;
      ImageView ivHowto = rootView.findViewById(id);
      if (ivHowto == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivMore2;
      ImageView ivMore2 = rootView.findViewById(id);
      if (ivMore2 == null) {
        break missingId;
      }

      id = R.id.ivMore3;
      ImageView ivMore3 = rootView.findViewById(id);
      if (ivMore3 == null) {
        break missingId;
      }

      id = R.id.ivMoreGoCross;
      ImageView ivMoreGoCross = rootView.findViewById(id);
      if (ivMoreGoCross == null) {
        break missingId;
      }

      id = R.id.ivPolicy;
      ImageView ivPolicy = rootView.findViewById(id);
      if (ivPolicy == null) {
        break missingId;
      }

      id = R.id.ivRate;
      ImageView ivRate = rootView.findViewById(id);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.ivRemoveAd;
      ImageView ivRemoveAd = rootView.findViewById(id);
      if (ivRemoveAd == null) {
        break missingId;
      }

      id = R.id.ivRequestFeature;
      ImageView ivRequestFeature = rootView.findViewById(id);
      if (ivRequestFeature == null) {
        break missingId;
      }

      id = R.id.ivTutorial;
      ImageView ivTutorial = rootView.findViewById(id);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.ivVersion;
      ImageView ivVersion = rootView.findViewById(id);
      if (ivVersion == null) {
        break missingId;
      }

      id = R.id.ivVersion2;
      ImageView ivVersion2 = rootView.findViewById(id);
      if (ivVersion2 == null) {
        break missingId;
      }

      id = R.id.layoutCantFind;
      ConstraintLayout layoutCantFind = rootView.findViewById(id);
      if (layoutCantFind == null) {
        break missingId;
      }

      id = R.id.layoutCheckVersion;
      ConstraintLayout layoutCheckVersion = rootView.findViewById(id);
      if (layoutCheckVersion == null) {
        break missingId;
      }

      id = R.id.layoutFeedback;
      ConstraintLayout layoutFeedback = rootView.findViewById(id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layoutGoCrossSetting;
      ConstraintLayout layoutGoCrossSetting = rootView.findViewById(id);
      if (layoutGoCrossSetting == null) {
        break missingId;
      }

      id = R.id.layoutInstruction;
      ConstraintLayout layoutInstruction = rootView.findViewById(id);
      if (layoutInstruction == null) {
        break missingId;
      }

      id = R.id.layoutPolicy;
      ConstraintLayout layoutPolicy = rootView.findViewById(id);
      if (layoutPolicy == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      ConstraintLayout layoutRating = rootView.findViewById(id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.layoutRemoveAds;
      ConstraintLayout layoutRemoveAds = rootView.findViewById(id);
      if (layoutRemoveAds == null) {
        break missingId;
      }

      id = R.id.layoutRequestFeature;
      ConstraintLayout layoutRequestFeature = rootView.findViewById(id);
      if (layoutRequestFeature == null) {
        break missingId;
      }

      id = R.id.layoutVersion;
      ConstraintLayout layoutVersion = rootView.findViewById(id);
      if (layoutVersion == null) {
        break missingId;
      }

      id = R.id.menuSettingContainer;
      eightbitlab.com.blurview.BlurView menuSettingContainer = rootView.findViewById(id);
      if (menuSettingContainer == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      // No id is assigned before this cast, so a root that is not a ConstraintLayout fails here
      // with ClassCastException, not with the missing-view message.
      ConstraintLayout rootSetting = (ConstraintLayout) rootView;

      // The id variable is written again before each lookup, so only the id of the lookup that
      // failed reaches the report.
      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvGeneral;
      TextView tvGeneral = rootView.findViewById(id);
      if (tvGeneral == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = rootView.findViewById(id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvpdf;
      TextView tvpdf = rootView.findViewById(id);
      if (tvpdf == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // All 34 views after the root have been found non-null at this point, in the same order as
      // the constructor's parameters.
      return new FragmentSettingBinding((ConstraintLayout) rootView, ivBackSetting, ivFeedback,
          ivGoCross, ivHowto, ivMore, ivMore2, ivMore3, ivMoreGoCross, ivPolicy, ivRate, ivRemoveAd,
          ivRequestFeature, ivTutorial, ivVersion, ivVersion2, layoutCantFind, layoutCheckVersion,
          layoutFeedback, layoutGoCrossSetting, layoutInstruction, layoutPolicy, layoutRating,
          layoutRemoveAds, layoutRequestFeature, layoutVersion, menuSettingContainer, more,
          rootSetting, toolBar, tvGeneral, tvPolicy, tvVersion, tvpdf, view1);
    }
    // The id still holds the last lookup tried; for example, if every view up to tvPolicy is found
    // and tvVersion is not, it holds R.id.tvVersion and getResourceName gives its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Bind never returns a partial binding; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
