/*
 * Holds typed references to the home menu's views: a close icon, a LinearLayout lnIap, sort
 * options, view-as options and their labels. Both inflate overloads inflate the menu and call
 * bind. bind finds each child in field order, records the id it is about to look up and throws on
 * the first one that is absent, so a returned binding has all twelve fields set. Most ids come
 * from the fully qualified R class and the rest from the imported one, and menuHome is the root
 * view itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.pdf.R;

public final class LayoutMenuHomeBinding implements ViewBinding {
    /**
     * The same object as menuHome, and the one getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCloseMenuHome;

    @NonNull
    public final LinearLayout lnIap;

    @NonNull
    public final ConstraintLayout menuContainer;

    @NonNull
    public final ConstraintLayout menuHome;

    @NonNull
    public final TextView sortBy;

    @NonNull
    public final LinearLayout sortDate;

    @NonNull
    public final LinearLayout sortName;

    @NonNull
    public final LinearLayout sortSize;

    @NonNull
    public final TextView viewAs;

    @NonNull
    public final LinearLayout viewAsGrid2;

    @NonNull
    public final LinearLayout viewAsGrid3;

    @NonNull
    public final LinearLayout viewAsList;

    /**
     * Private; reached only from bind, after every argument has passed its null check.
     */
    private LayoutMenuHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCloseMenuHome,
                                  @NonNull LinearLayout lnIap, @NonNull ConstraintLayout menuContainer,
                                  @NonNull ConstraintLayout menuHome, @NonNull TextView sortBy,
                                  @NonNull LinearLayout sortDate, @NonNull LinearLayout sortName,
                                  @NonNull LinearLayout sortSize, @NonNull TextView viewAs,
                                  @NonNull LinearLayout viewAsGrid2, @NonNull LinearLayout viewAsGrid3,
                                  @NonNull LinearLayout viewAsList) {
        this.rootView = rootView;
        this.ivCloseMenuHome = ivCloseMenuHome;
        this.lnIap = lnIap;
        this.menuContainer = menuContainer;
        this.menuHome = menuHome;
        this.sortBy = sortBy;
        this.sortDate = sortDate;
        this.sortName = sortName;
        this.sortSize = sortSize;
        this.viewAs = viewAs;
        this.viewAsGrid2 = viewAsGrid2;
        this.viewAsGrid3 = viewAsGrid3;
        this.viewAsList = viewAsList;
    }

    /**
     * Returns the menu's top view, which a caller attaches to the screen or to a container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMenuHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it directly.
     */
    @NonNull
    public static LayoutMenuHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachRoot is false so the root is not added twice; parent is still passed so the
        // inflater can build layout params for it.
        View root = inflater.inflate(R.layout.layout_menu_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // When attaching, the root is already in parent before bind runs, so a failed lookup
        // leaves it there.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the casts throw ClassCastException; each
     * findViewById searches rootView and all its descendants.
     */
    @NonNull
    public static LayoutMenuHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // The mixed R classes matter: each lookup must use the R class of the layout that
            // declares the id, or findViewById returns null and bind throws.
            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivCloseMenuHome;
            ImageView ivCloseMenuHome = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivCloseMenuHome);
            if (ivCloseMenuHome == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.lnIap;
            LinearLayout lnIap = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.lnIap);
            if (lnIap == null) {
                break missingId;
            }

            id = R.id.menu_container;
            ConstraintLayout menuContainer = rootView.findViewById(R.id.menu_container);
            if (menuContainer == null) {
                break missingId;
            }

            // menuHome is the root itself, so it records no id and cannot trigger the missing-view
            // exception.
            ConstraintLayout menuHome = (ConstraintLayout) rootView;

            id = R.id.sortBy;
            TextView sortBy = rootView.findViewById(R.id.sortBy);
            if (sortBy == null) {
                break missingId;
            }

            // sortDate, sortName and sortSize are separate required views, so removing any one of
            // them from the layout makes bind throw.
            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.sortDate;
            LinearLayout sortDate = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.sortDate);
            if (sortDate == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.sortName;
            LinearLayout sortName = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.sortName);
            if (sortName == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.sortSize;
            LinearLayout sortSize = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.sortSize);
            if (sortSize == null) {
                break missingId;
            }

            id = R.id.viewAs;
            TextView viewAs = rootView.findViewById(R.id.viewAs);
            if (viewAs == null) {
                break missingId;
            }

            // Example: if viewAsGrid2 is missing, eight lookups have succeeded, id equals the
            // fully qualified R.id.viewAsGrid2, and viewAsGrid3 and viewAsList are never looked
            // up.
            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.viewAsGrid2;
            LinearLayout viewAsGrid2 = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.viewAsGrid2);
            if (viewAsGrid2 == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.viewAsGrid3;
            LinearLayout viewAsGrid3 = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.viewAsGrid3);
            if (viewAsGrid3 == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.viewAsList;
            LinearLayout viewAsList = rootView.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.viewAsList);
            if (viewAsList == null) {
                break missingId;
            }

            // Reached only when all eleven lookups found a view; the root is cast again, so
            // rootView and menuHome are the same object.
            return new LayoutMenuHomeBinding((ConstraintLayout) rootView, ivCloseMenuHome, lnIap,
                    menuContainer, menuHome, sortBy, sortDate, sortName, sortSize, viewAs, viewAsGrid2,
                    viewAsGrid3, viewAsList);
        }
        // id is the last value written before the break; getResourceName expands it to
        // package:type/entry form and throws Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
