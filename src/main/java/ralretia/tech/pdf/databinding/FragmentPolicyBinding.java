/*
 * Gives typed access to the back ImageView and the TextView inside the fragment_policy layout,
 * whose root is a ScrollView. Either inflate method inflates the layout and passes the root to
 * bind. bind finds both children and returns an instance, or throws naming the first id that is
 * missing.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class FragmentPolicyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvPolicy;

  private FragmentPolicyBinding(@NonNull ScrollView rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView, as cast below, with descendants carrying both ids; ivBack is
   * looked up first, so it is reported when both are missing.
   */
  @NonNull
  public static FragmentPolicyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvPolicy;
      TextView tvPolicy = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvPolicy);
      if (tvPolicy == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root of another type fails here
      // with ClassCastException.
      return new FragmentPolicyBinding((ScrollView) rootView, ivBack, tvPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
