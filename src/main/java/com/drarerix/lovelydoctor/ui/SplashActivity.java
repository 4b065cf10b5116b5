/*
 * Runs the launch screen: it sizes the logo and background, asks the presenter for the index, and
 * on success starts a full-screen ad load and a user-id check. The ad and the user-id check each
 * set a flag and call jumpToMainIfReady. A countdown that starts two seconds in sets the third
 * flag when it ends, and that flag is what lets the screen open MainActivity and finish. If the
 * index fails, a dialog that cannot be cancelled ends the screen instead.
 */
package com.drarerix.lovelydoctor.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.drarerix.lovelydoctor.R;
import com.drarerix.lovelydoctor.a.AdCallbacks;
import com.drarerix.lovelydoctor.a.AdHelper;
import com.drarerix.lovelydoctor.utils.AppSession;
import com.drarerix.lovelydoctor.utils.DeviceUtils;
import com.drarerix.lovelydoctor.ui.base.BaseActivity;
import com.drarerix.lovelydoctor.ui.base.BasePresenter;
import com.drarerix.lovelydoctor.ui.quotation.SplashView;
import com.drarerix.lovelydoctor.ui.presenter.SplashPresenter;

public class SplashActivity extends BaseActivity implements SplashView {

    @BindView(R.id.splash_img_down)
    ImageView backgroundImgDown;
    @BindView(R.id.splash_app_name)
    TextView textView;
    @BindView(R.id.splash_linear)
    LinearLayout linearLayout;
    @BindView(R.id.splash_time)
    TextView time;
    @BindView(R.id.splash_ad_img)
    ImageView adImg;
    @BindView(R.id.splash_bg)
    ImageView splash_bg;

    /**
     * Set only by the countdown's onFinish; jumpToMainIfReady navigates whenever this is true,
     * whatever the other two flags hold.
     */
    private boolean countdownFinished;//倒计时结束
    /**
     * Set when the full-screen ad reports either loaded or dismissed, so a load alone already
     * counts as done.
     */
    private boolean adFinished;//广告结束
    /**
     * Set when a stored user id exists or once the presenter answers, even with an empty id.
     */
    private boolean loginDone;//登录结束
    private CountDownTimer countDownTimer;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // The full-screen layout flags are applied only on Lollipop (API 21) and newer; older
        // devices keep their bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Hide the status and navigation bars.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
        initViews();
        ((SplashPresenter) getPresenter()).loadIndex();
        // The countdown starts 2000 ms after initView, so index, ad and login results that arrive
        // earlier cannot navigate on their own.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The timer runs 10050 ms with a tick each 1000 ms, so with the 2000 ms delay
                // before it the screen lasts about 12 s in all.
                countDownTimer = new CountDownTimer(10050, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        try {
                            // The cast applies to millisUntilFinished before both divisions, and
                            // the label shows half the whole seconds left: 10050 ms gives 10 / 2 =
                            // 5, so "5s", and 3050 ms gives 3 / 2 = 1, so "1s".
                            int second = (int) millisUntilFinished / 1000 / 2;
                            time.setText(second + "s");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        try {
                            time.setText("0s");
                            countdownFinished = true;
                            jumpToMainIfReady();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }.start();
            }
        }, 2000);
    }

    /**
     * Loads the app's own launcher icon as the logo; if the package lookup fails, the drawable
     * stays null and the image view is left empty.
     */
    private void initViews() {
        PackageManager packageManager = getPackageManager();
        Drawable drawable = null;
        try {
            drawable = packageManager.getApplicationInfo(getPackageName(), 0)
                    .loadIcon(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int heightScreen = getResources().getDisplayMetrics().heightPixels;
        // The logo is a square a tenth of the screen height, and half that size becomes the row's
        // top and bottom margin: a 1920 px tall screen gives a 192 px logo and 96 px margins.
        int logoHeight = heightScreen / 10;
        int split = logoHeight / 2;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.topMargin = split;
        layoutParams.bottomMargin = split;
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.requestLayout();
        ViewGroup.LayoutParams params = backgroundImgDown.getLayoutParams();
        params.height = logoHeight;
        params.width = logoHeight;
        backgroundImgDown.setLayoutParams(params);
        backgroundImgDown.setImageDrawable(drawable);
        textView.setText(getString(R.string.app_name));
        Glide.with(this).load(R.mipmap.icon_splash_bg).into(splash_bg);
    }

    @Override
    public void onIndexLoaded(boolean success) {
        // The ad load and the login check run side by side; each sets its own flag, and neither
        // can navigate before the countdown ends.
        if (success) {
            AdHelper.loadFullScreenAd(new AdHelper.AdCallback() {
                @Override
                public void onAdLoaded(Object o) {
                    adFinished = true;
                    jumpToMainIfReady();
                }

                @Override
                public void onAdDismissed() {
                    adFinished = true;
                    jumpToMainIfReady();
                }

                @Override
                public void onAdShown() {
                    AdCallbacks.registerCallback(this);
                }
            });
            // A user id already kept in AppSession skips the lookup; otherwise the device id goes
            // to the presenter, whose answer comes back through onUserIdLoaded.
            if (!TextUtils.isEmpty(AppSession.getInstance().getUserId())) {
                loginDone = true;
                jumpToMainIfReady();
            } else {
                ((SplashPresenter) getPresenter()).loadUserId(DeviceUtils.getDeviceId(this));
            }
        } else {
            showErrorDialog();
        }
    }

    @Override
    public void onUserIdLoaded(String userId) {
        // Only a non-empty id is stored, but login is marked done either way.
        if (!TextUtils.isEmpty(userId)) {
            AppSession.getInstance().saveUserId(userId);
        }
        loginDone = true;
        jumpToMainIfReady();
    }

    /**
     * Navigation happens only once countdownFinished is true, which means the timer exists, so
     * cancel() cannot see null. Until then, the ad and login flags alone never leave this screen.
     * Once this screen is finishing (main opened, or the error dialog's OK), nothing opens main.
     */
    public void jumpToMainIfReady() {
        if (isFinishing()) return;
        // Whether all three flags are set or only the countdown flag, the timer is cancelled
        // before MainActivity starts and this screen finishes.
        if (loginDone && adFinished && countdownFinished) {
            countDownTimer.cancel();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if (countdownFinished) {
            countDownTimer.cancel();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Because the dialog cannot be cancelled, back and outside taps do not close it; OK is the
     * only way out, and it finishes the activity without opening main.
     */
    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.connect_error));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.show();
    }
}
