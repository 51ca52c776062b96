package com.v6;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.melvetix.common.base.BasicActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base screen of the older program: its subscriptions end with it; it shows toasts and OK dialogs.
 */
public class BaseActivity extends BasicActivity {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * onClick runs (with no view) when OK is pressed.
     */
    public void showOKDialog(String title, String message, boolean cancelable, View.OnClickListener onClick) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (onClick != null) onClick.onClick(null);
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }
}
