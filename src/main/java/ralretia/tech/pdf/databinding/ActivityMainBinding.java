/*
 * Gives typed access to the views of the activity_main layout. Both inflate overloads produce the
 * root view and pass it to bind. bind finds the three required children by id in a fixed order and
 * only then calls the private constructor. A binding therefore exists only when every child was
 * found; the first absent one aborts with a NullPointerException naming its resource.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout dialogIaNoel;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final View openAppView;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout dialogIaNoel, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull View openAppView) {
    this.rootView = rootView;
    this.dialogIaNoel = dialogIaNoel;
    this.fragmentContainerView = fragmentContainerView;
    this.openAppView = openAppView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout parameters for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the call returns the root itself rather
    // than the parent, and that root can be bound. A true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.dialogIaNoel;
      ConstraintLayout dialogIaNoel = rootView.findViewById(id);
      if (dialogIaNoel == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = rootView.findViewById(id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.openAppView;
      View openAppView = rootView.findViewById(id);
      if (openAppView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException after all lookups succeeded.
      return new ActivityMainBinding((RelativeLayout) rootView, dialogIaNoel, fragmentContainerView,
          openAppView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
