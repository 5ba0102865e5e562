/*
 * Looks up the views of the fragment_home layout once and keeps them in final fields, so callers
 * can reach each one without repeated findViewById calls. Both inflate methods build the tree and
 * pass its root to bind. bind searches the tree for every required id in a fixed order and calls
 * the private constructor only when all of them are found. A layout that lacks one of the ids, or
 * whose root is not a MotionLayout, fails inside bind instead of producing an object with a null
 * field. As a result, every public field of an instance refers to a live view in the same tree
 * that getRoot returns.
 */
package ralretia.tech.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import eightbitlab.com.blurview.BlurView;

import ralretia.tech.pdf.R;

/**
 * Every field is final and set once in the constructor, so an instance holds fixed references to
 * views, not a snapshot of their state; getRoot meets the ViewBinding contract by returning the
 * inflated root.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind casts it to MotionLayout only after all
     * earlier lookups succeed, so a root of another type ends with ClassCastException rather than
     * an instance.
     */
    @NonNull
    private final androidx.constraintlayout.motion.widget.MotionLayout rootView;

    @NonNull
    public final CardView ads2;

    /**
     * Typed as LottieAnimationView, so the view found under btn_open_scanner_2 must be that class
     * or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView btnOpenScanner2;

    @NonNull
    public final FrameLayout fr;

    @NonNull
    public final ConstraintLayout groupIapButton;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivFolder;

    @NonNull
    public final ImageView ivRemoveAds2;

    @NonNull
    public final ImageView ivSearchNoFile;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivToBlur;

    @NonNull
    public final ImageView ivView;

    @NonNull
    public final LinearLayout llAds;

    @NonNull
    public final LinearLayout llNoFileFound;

    @NonNull
    public final FrameLayout llads2;

    @NonNull
    public final ConstraintLayout mainViewContainer;

    /**
     * The mask fields are typed as plain View, so any view class in the layout satisfies them;
     * bind checks only that each is present.
     */
    @NonNull
    public final View maskDeleteOption;

    @NonNull
    public final View maskDetailOption;

    @NonNull
    public final View maskMenuHome;

    @NonNull
    public final View maskMenuOption;

    @NonNull
    public final View maskRenameOption;

    /**
     * The five menu containers are BlurView instances from the blurview library, and bind requires
     * every one of them to exist in the layout.
     */
    @NonNull
    public final BlurView menuDeleteContainer;

    @NonNull
    public final BlurView menuDetailContainer;

    @NonNull
    public final BlurView menuHomeContainer;

    @NonNull
    public final BlurView menuOptionContainer;

    @NonNull
    public final BlurView menuRenameContainer;

    /**
     * Same object as rootView, exposed publicly; bind fills it by casting the root itself, not by
     * an id lookup.
     */
    @NonNull
    public final androidx.constraintlayout.motion.widget.MotionLayout root;

    @NonNull
    public final RecyclerView rvSearch;

    @NonNull
    public final ScrollView scrollView3;

    @NonNull
    public final ScrollView scrollView4;

    /**
     * This is the AppCompat SearchView from androidx.appcompat.widget, not
     * android.widget.SearchView, so the layout must declare that class for the cast in bind to
     * pass.
     */
    @NonNull
    public final SearchView searchView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvCancelSearch;

    /**
     * The androidx ViewPager, not ViewPager2; the view with this id must be that class or a
     * subclass.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so instances come only from bind after every argument has been checked non-null;
     * parameter order must match the argument list at the end of bind, because many parameters
     * share a type and a swap would compile but bind the wrong view.
     */
    private FragmentHomeBinding(@NonNull androidx.constraintlayout.motion.widget.MotionLayout rootView,
        @NonNull CardView ads2, @NonNull LottieAnimationView btnOpenScanner2, @NonNull FrameLayout fr,
        @NonNull ConstraintLayout groupIapButton, @NonNull ImageView imageView3,
        @NonNull ImageView ivBackground, @NonNull ImageView ivFolder, @NonNull ImageView ivRemoveAds2,
        @NonNull ImageView ivSearchNoFile, @NonNull ImageView ivSetting, @NonNull ImageView ivToBlur,
        @NonNull ImageView ivView, @NonNull LinearLayout llAds, @NonNull LinearLayout llNoFileFound,
        @NonNull FrameLayout llads2, @NonNull ConstraintLayout mainViewContainer,
        @NonNull View maskDeleteOption, @NonNull View maskDetailOption, @NonNull View maskMenuHome,
        @NonNull View maskMenuOption, @NonNull View maskRenameOption, @NonNull BlurView menuDeleteContainer,
        @NonNull BlurView menuDetailContainer, @NonNull BlurView menuHomeContainer,
        @NonNull BlurView menuOptionContainer, @NonNull BlurView menuRenameContainer,
        @NonNull androidx.constraintlayout.motion.widget.MotionLayout root, @NonNull RecyclerView rvSearch,
        @NonNull ScrollView scrollView3, @NonNull ScrollView scrollView4, @NonNull SearchView searchView,
        @NonNull TabLayout tabLayout, @NonNull TextView tvCancelSearch, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.ads2 = ads2;
        this.btnOpenScanner2 = btnOpenScanner2;
        this.fr = fr;
        this.groupIapButton = groupIapButton;
        this.imageView3 = imageView3;
        this.ivBackground = ivBackground;
        this.ivFolder = ivFolder;
        this.ivRemoveAds2 = ivRemoveAds2;
        this.ivSearchNoFile = ivSearchNoFile;
        this.ivSetting = ivSetting;
        this.ivToBlur = ivToBlur;
        this.ivView = ivView;
        this.llAds = llAds;
        this.llNoFileFound = llNoFileFound;
        this.llads2 = llads2;
        this.mainViewContainer = mainViewContainer;
        this.maskDeleteOption = maskDeleteOption;
        this.maskDetailOption = maskDetailOption;
        this.maskMenuHome = maskMenuHome;
        this.maskMenuOption = maskMenuOption;
        this.maskRenameOption = maskRenameOption;
        this.menuDeleteContainer = menuDeleteContainer;
        this.menuDetailContainer = menuDetailContainer;
        this.menuHomeContainer = menuHomeContainer;
        this.menuOptionContainer = menuOptionContainer;
        this.menuRenameContainer = menuRenameContainer;
        this.root = root;
        this.rvSearch = rvSearch;
        this.scrollView3 = scrollView3;
        this.scrollView4 = scrollView4;
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        this.tvCancelSearch = tvCancelSearch;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.motion.widget.MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than parent, which bind needs;
        // a non-null parent still supplies LayoutParams, and attaching is left to addView below.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step writes id before its lookup, so when a break leaves this block id still holds
        // the id whose lookup returned null, and the code after the block can name it. For
        // example, if ads2 is found but btn_open_scanner_2 is not, the second break exits with id
        // set to that id, and none of the later lookups run.
        missingId: {
            // Ids come from two R classes, the imported one and a fully qualified one; each lookup
            // uses the int from whichever class its line names.
            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ads2;
            // findViewById searches rootView and its descendants and casts the result to the
            // assigned type, so a view with this id but of another class throws ClassCastException
            // here instead of returning null.
            CardView ads2 = rootView.findViewById(id);
            if (ads2 == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.btn_open_scanner_2;
            LottieAnimationView btnOpenScanner2 = rootView.findViewById(id);
            if (btnOpenScanner2 == null) {
                break missingId;
            }

            id = R.id.fr;
            FrameLayout fr = rootView.findViewById(id);
            if (fr == null) {
                break missingId;
            }

            id = R.id.groupIapButton;
            ConstraintLayout groupIapButton = rootView.findViewById(id);
            if (groupIapButton == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = rootView.findViewById(id);
            if (imageView3 == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivBackground;
            ImageView ivBackground = rootView.findViewById(id);
            if (ivBackground == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivFolder;
            ImageView ivFolder = rootView.findViewById(id);
            if (ivFolder == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivRemoveAds2;
            ImageView ivRemoveAds2 = rootView.findViewById(id);
            if (ivRemoveAds2 == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivSearchNoFile;
            ImageView ivSearchNoFile = rootView.findViewById(id);
            if (ivSearchNoFile == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivSetting;
            ImageView ivSetting = rootView.findViewById(id);
            if (ivSetting == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivToBlur;
            ImageView ivToBlur = rootView.findViewById(id);
            if (ivToBlur == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.ivView;
            ImageView ivView = rootView.findViewById(id);
            if (ivView == null) {
                break missingId;
            }

            id = R.id.ll_ads;
            LinearLayout llAds = rootView.findViewById(id);
            if (llAds == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.llNoFileFound;
            LinearLayout llNoFileFound = rootView.findViewById(id);
            if (llNoFileFound == null) {
                break missingId;
            }

            id = R.id.llads2;
            FrameLayout llads2 = rootView.findViewById(id);
            if (llads2 == null) {
                break missingId;
            }

            id = R.id.mainViewContainer;
            ConstraintLayout mainViewContainer = rootView.findViewById(id);
            if (mainViewContainer == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.maskDeleteOption;
            View maskDeleteOption = rootView.findViewById(id);
            if (maskDeleteOption == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.maskDetailOption;
            View maskDetailOption = rootView.findViewById(id);
            if (maskDetailOption == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.maskMenuHome;
            View maskMenuHome = rootView.findViewById(id);
            if (maskMenuHome == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.maskMenuOption;
            View maskMenuOption = rootView.findViewById(id);
            if (maskMenuOption == null) {
                break missingId;
            }

            id = R.id.maskRenameOption;
            View maskRenameOption = rootView.findViewById(id);
            if (maskRenameOption == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.menuDeleteContainer;
            BlurView menuDeleteContainer = rootView.findViewById(id);
            if (menuDeleteContainer == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.menuDetailContainer;
            BlurView menuDetailContainer = rootView.findViewById(id);
            if (menuDetailContainer == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.menuHomeContainer;
            BlurView menuHomeContainer = rootView.findViewById(id);
            if (menuHomeContainer == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.menuOptionContainer;
            BlurView menuOptionContainer = rootView.findViewById(id);
            if (menuOptionContainer == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.menuRenameContainer;
            BlurView menuRenameContainer = rootView.findViewById(id);
            if (menuRenameContainer == null) {
                break missingId;
            }

            // No id lookup here: the root view itself is cast, which throws ClassCastException if
            // the layout root is not a MotionLayout.
            androidx.constraintlayout.motion.widget.MotionLayout root = (androidx.constraintlayout.motion.widget.MotionLayout) rootView;

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.rvSearch;
            RecyclerView rvSearch = rootView.findViewById(id);
            if (rvSearch == null) {
                break missingId;
            }

            id = R.id.scrollView3;
            ScrollView scrollView3 = rootView.findViewById(id);
            if (scrollView3 == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.scrollView4;
            ScrollView scrollView4 = rootView.findViewById(id);
            if (scrollView4 == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.searchView;
            SearchView searchView = rootView.findViewById(id);
            if (searchView == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvCancelSearch;
            TextView tvCancelSearch = rootView.findViewById(id);
            if (tvCancelSearch == null) {
                break missingId;
            }

            id = com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when every lookup above found a view; rootView is cast again for the
            // private field, so rootView and root hold the same object.
            return new FragmentHomeBinding((androidx.constraintlayout.motion.widget.MotionLayout) rootView,
                ads2, btnOpenScanner2, fr, groupIapButton, imageView3, ivBackground, ivFolder,
                ivRemoveAds2, ivSearchNoFile, ivSetting, ivToBlur, ivView, llAds, llNoFileFound,
                llads2, mainViewContainer, maskDeleteOption, maskDetailOption, maskMenuHome,
                maskMenuOption, maskRenameOption, menuDeleteContainer, menuDetailContainer,
                menuHomeContainer, menuOptionContainer, menuRenameContainer, root, rvSearch,
                scrollView3, scrollView4, searchView, tabLayout, tvCancelSearch, viewPager);
        }
        // getResourceName turns the int into a package:type/entry name for the message, and throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view raises an exception instead of producing a null result, so a caller
        // never receives a binding with an unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
