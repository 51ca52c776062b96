// Stand-in for Fragmentation (me.yokeyword): only the members this app calls.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class SupportFragment extends Fragment implements ISupportFragment {
    private boolean mSupportVisible;
    private Object mResultTarget;
    private int mRequestCode;
    private int mResultCode = Activity.RESULT_CANCELED;
    private Bundle mResultData;

    /**
     * Fragmentation keeps the request code and result target in the started page's arguments, so a
     * page rebuilt from saved state still delivers its result; here they are plain fields, so a
     * recreated page starts with no target and onDestroy reports to no one.
     */
    void setResultTarget(Object target, int requestCode) {
        mResultTarget = target;
        mRequestCode = requestCode;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // a started page covers the one below it
        if (view.getBackground() == null) {
            android.content.res.TypedArray a = view.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            view.setBackground(a.getDrawable(0));
            a.recycle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint() && parentVisible()) dispatchSupportVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) return;
        // as Fragmentation does, a page shown again hears it once its view has been laid out
        if (hidden || getView() == null) dispatchSupportVisible(!hidden && getUserVisibleHint() && parentVisible());
        else getView().post(() -> {
            if (isResumed() && !isHidden()) dispatchSupportVisible(getUserVisibleHint() && parentVisible());
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) dispatchSupportVisible(isVisibleToUser && !isHidden() && parentVisible());
    }

    private boolean parentVisible() {
        Fragment parent = getParentFragment();
        return !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible();
    }

    private void dispatchSupportVisible(boolean visible) {
        if (mSupportVisible == visible) return;
        mSupportVisible = visible;
        if (visible) onSupportVisible();
        else onSupportInvisible();
        if (!isAdded()) return;
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment && (!visible || (child.isResumed() && !child.isHidden() && child.getUserVisibleHint()))) {
                ((SupportFragment) child).dispatchSupportVisible(visible);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mResultTarget != null && isRemoving()) {
            Object target = mResultTarget;
            mResultTarget = null;
            if (target instanceof ISupportFragment) {
                ((ISupportFragment) target).onFragmentResult(mRequestCode, mResultCode, mResultData);
            } else if (target instanceof SupportActivity) {
                ((SupportActivity) target).onFragmentResult(mRequestCode, mResultCode, mResultData);
            }
        }
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    private FragmentManager fm() {
        return getParentFragmentManager();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        SupportHelper.showHide(getChildFragmentManager(), showFragment);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        SupportHelper.start(fm(), this, getId(), toFragment, launchMode);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        ((SupportFragment) toFragment).setResultTarget(this, requestCode);
        start(toFragment);
    }

    /** Pops this fragment's stack; a lone root page of the activity finishes the activity instead. */
    public void pop() {
        FragmentActivity activity = getActivity();
        // Fragmentation's own pop never finishes the activity; it only pops the stack.
        if (activity != null && getParentFragment() == null && fm().getBackStackEntryCount() <= 1) {
            activity.finish();
        } else {
            // popBackStack throws IllegalStateException once state is saved, where Fragmentation's
            // pop allows state loss.
            fm().popBackStack();
        }
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        SupportHelper.popTo(fm(), targetFragmentClass, includeTargetFragment);
    }

    public void popChild() {
        getChildFragmentManager().popBackStack();
    }

    public ISupportFragment getTopChildFragment() {
        return SupportHelper.getTopFragment(getChildFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(fm(), fragmentClass);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    public void hideSoftInput() {
        Activity activity = getActivity();
        View view = activity != null && activity.getCurrentFocus() != null ? activity.getCurrentFocus() : getView();
        SupportHelper.hideSoftInput(view);
    }

    public void showSoftInput(View view) {
        SupportHelper.showSoftInput(view);
    }
}
