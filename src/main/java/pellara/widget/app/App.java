/*
 * Caches the application instance and the default display's width and height when the app is
 * created, then serves them through static helpers for ending the process, dp/px conversion,
 * screen size and network checks. getContext comes from BusinessApp.instance() instead of the
 * cached field, so pxToDp depends on that rather than on onCreate.
 */
package pellara.widget.app;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import pellara.widget.net.InterNetUtils;

import com.ixrodex.basic.BusinessApp;

public class App extends BusinessApp {

    private static App mApplication;
    private static int screenWidth;
    private static int screenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here and nowhere else, so getApp, dpToPx and isNetworkAvailable need onCreate to
        // have run first.
        mApplication = (App) this.getApplicationContext();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Size is read once at startup, so getScreenWidth and getScreenHeight do not follow later
        // rotation or display changes.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }


    /**
     * 退出应用
     */
    public static void exit() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * dp 转成 px
     *
     * @param dpValue dp值
     * @return px值
     */
    public static int dpToPx(float dpValue) {
        final float scale = mApplication.getResources().getDisplayMetrics().density;
        // The int cast truncates toward zero: 1.5 dp at density 2.75 gives 4.125, returned as 4.
        return (int) (dpValue * scale);
    }

    //像素转dp
    public static int pxToDp(int pxValue) {
        float mXDPI = App.getContext().getResources().getDisplayMetrics().xdpi;
        // Divides by horizontal dpi over 160 and rounds: 300 px at xdpi 320 gives 300 / 2 = 150.
        return Math.round(pxValue / (mXDPI / DisplayMetrics.DENSITY_DEFAULT));
    }


    /**
     * @return 屏幕的宽
     */
    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * @return 屏幕的高
     */
    public static int getScreenHeight() {
        return screenHeight;
    }


    public static Context getContext() {
        return BusinessApp.instance();
    }

    public static App getApp() {
        return mApplication;
    }

    public static boolean isNetworkAvailable() {
        return InterNetUtils.isNetworkAvailable(getApp());
    }
}
