// Stand-in for Fragmentation (me.yokeyword): only the members this app calls.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

public class SupportActivity extends AppCompatActivity {

    private FragmentManager fm() {
        return getSupportFragmentManager();
    }

    @Override
    public void onBackPressed() {
        if (!SupportHelper.dispatchBack(fm())) onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (fm().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRoot(fm(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRoot(fm(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        SupportHelper.showHide(fm(), showFragment);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        // a pop queued just before (pop then start) runs first, so the page below is the one left after it
        if (!fm().isStateSaved()) fm().executePendingTransactions();
        // Fragmentation adds the new page to the current top page's container; this stub always
        // uses android.R.id.content.
        SupportHelper.start(fm(), SupportHelper.active(fm()), android.R.id.content, toFragment, launchMode);
    }

    /** The result comes back to {@link #onFragmentResult} when toFragment is popped. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        ((SupportFragment) toFragment).setResultTarget(this, requestCode);
        start(toFragment);
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        SupportHelper.replace(fm(), android.R.id.content, toFragment, addToBackStack);
    }

    public void pop() {
        // popBackStack throws IllegalStateException once state is saved, where Fragmentation's pop
        // allows state loss.
        fm().popBackStack();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        SupportHelper.popTo(fm(), targetFragmentClass, includeTargetFragment);
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(fm());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(fm(), fragmentClass);
    }
}
