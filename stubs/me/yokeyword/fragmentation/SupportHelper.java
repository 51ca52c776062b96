// Stand-in for Fragmentation (me.yokeyword): only the members this app calls.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Keyboard and fragment-stack helpers that run each navigation as a plain FragmentManager
 * transaction, committed with state loss allowed and tagged by class name, with no enter or exit
 * animation set, unlike Fragmentation, which animates transitions by default.
 */
public class SupportHelper {

    public static void showSoftInput(final View view) {
        if (view == null) return;
        view.requestFocus();
        view.post(new Runnable() {
            @Override
            public void run() {
                imm(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public static void hideSoftInput(View view) {
        if (view == null) return;
        imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static ISupportFragment getTopFragment(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) instanceof ISupportFragment) return (ISupportFragment) list.get(i);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> cls) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass() == cls) return (T) list.get(i);
        }
        return null;
    }

    static String tag(Object f) {
        return f.getClass().getName();
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        fm.beginTransaction().add(containerId, (Fragment) to, tag(to)).addToBackStack(tag(to)).commitAllowingStateLoss();
        // in place at once, so what the caller starts or routes next finds it as the top
        fm.executePendingTransactions();
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = (Fragment) fragments[i];
            ft.add(containerId, f, tag(f));
            if (i != showPosition) ft.hide(f);
        }
        ft.commitAllowingStateLoss();
    }

    static void start(FragmentManager fm, Fragment from, int fallbackContainerId, ISupportFragment to, int launchMode) {
        ISupportFragment top = getTopFragment(fm);
        // A repeated SINGLETOP start, or a SINGLETASK start of a class already present, only
        // returns or pops here and never calls onNewBundle on the existing fragment, which
        // Fragmentation does to hand it the new arguments.
        if (launchMode == ISupportFragment.SINGLETOP && top != null && top.getClass() == to.getClass()) return;
        if (launchMode == ISupportFragment.SINGLETASK && findFragment(fm, to.getClass()) != null) {
            popTo(fm, to.getClass(), false);
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(from != null ? from.getId() : fallbackContainerId, (Fragment) to, tag(to));
        if (from != null) ft.hide(from);
        ft.addToBackStack(tag(to)).commitAllowingStateLoss();
    }

    static Fragment active(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) instanceof ISupportFragment && !list.get(i).isHidden()) return list.get(i);
        }
        return (Fragment) getTopFragment(fm);
    }

    static void replace(FragmentManager fm, int fallbackContainerId, ISupportFragment to, boolean addToBackStack) {
        ISupportFragment top = getTopFragment(fm);
        int containerId = top != null ? ((Fragment) top).getId() : fallbackContainerId;
        FragmentTransaction ft = fm.beginTransaction().replace(containerId, (Fragment) to, tag(to));
        if (addToBackStack) ft.addToBackStack(tag(to));
        ft.commitAllowingStateLoss();
    }

    static void showHide(FragmentManager fm, ISupportFragment show) {
        if (show == null) return;
        Fragment s = (Fragment) show;
        FragmentTransaction ft = fm.beginTransaction().show(s);
        for (Fragment f : fm.getFragments()) {
            if (f != s && f.getId() == s.getId() && !f.isHidden()) ft.hide(f);
        }
        ft.commitAllowingStateLoss();
    }

    static void popTo(FragmentManager fm, Class<?> cls, boolean inclusive) {
        fm.popBackStack(cls.getName(), inclusive ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    static boolean dispatchBack(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden()) {
                return dispatchBack(f.getChildFragmentManager()) || ((ISupportFragment) f).onBackPressedSupport();
            }
        }
        return false;
    }
}
