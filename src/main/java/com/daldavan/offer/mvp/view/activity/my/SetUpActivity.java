/*
 * Shows the settings screen: switches for study and correction reminders, a half-hour reminder
 * time picker, logout, audio cache clearing and three web pages. initData asks the presenter for
 * the user and the edition. showUser sets the switches and time text, and showEdition stores the
 * three page URLs used later by the type4 to type6 rows. Switch changes and time picks go back to
 * the presenter as save calls, and each save reply in showResult refetches the user. Clearing
 * audio first runs a storage permission request whose callbacks open either a confirmation popup
 * or a go-to-settings dialog.
 */
package com.daldavan.offer.mvp.view.activity.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.share.FileSizeUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.inject.DaggerMyComponent;
import app.di.provider.MyModule;
import app.support.ConfirmDialog;
import app.main.view.MyViewHelper;
import com.blankj.utilcode.util.SPStaticUtils;
import app.widget.picker.builder.TimePickerBuilder;
import app.widget.picker.listener.OnTimeSelectListener;
import app.widget.picker.view.TimePickerView;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.MyAudioEntity;
import com.daldavan.lib_core.base.MyCouponsEntity;
import com.daldavan.lib_core.base.MyPracticeWordEntity;
import com.daldavan.lib_core.base.MySynonymEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.App;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.ContractMy;
import com.daldavan.offer.mvp.presenter.MyPresenter;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SetUpActivity extends BaseActivity<MyPresenter> implements ContractMy.MyView, View.OnClickListener, PermissionCallback {
    public ImageView mBack;
    public TextView mTitle;
    public RelativeLayout remindTimeRow;
    public RelativeLayout mType1;
    public RelativeLayout mType2;
    public RelativeLayout mType3;
    public RelativeLayout mType4;
    public RelativeLayout mType5;
    public RelativeLayout mType6;
    public TextView mNoLogin;
    public Switch mSwitch1;
    public Switch mSwitch2;
    public TextView mTime;

    /**
     * Page URLs copied from the edition reply; they stay null until showEdition has run, so
     * tapping type4 to type6 before that passes a null url extra.
     */
    public String powerUrl,privacyUrl,platformUrl;

    /**
     * Kept as a field so onRequestPermissionsResult can hand the system's answer back to the
     * requester that asked.
     */
    public PermissionRequester permissionHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_up;
    }

    @Override
    public void initView() {
        remindTimeRow = findViewById(R.id.rl1);
        mSwitch1 = findViewById(R.id.mySwitch1);
        mSwitch2 = findViewById(R.id.mySwitch2);
        mBack = findViewById(R.id.back);
        mTitle = findViewById(R.id.title);
        mType1 = findViewById(R.id.type1);
        mType2 = findViewById(R.id.type2);
        mType3 = findViewById(R.id.type3);
        mType4 = findViewById(R.id.type4);
        mType5 = findViewById(R.id.type5);
        mType6 = findViewById(R.id.type6);
        mNoLogin = findViewById(R.id.noLogin);
        mTime = findViewById(R.id.time);

        remindTimeRow.setOnClickListener(this);

        // Checked saves "2" and hides the reminder time row; unchecked saves "1" and shows it.
        // showUser maps a stored 2 back to checked, so both sides use the same encoding.
        mSwitch1.setOnCheckedChangeListener((compoundButton, b) -> {

            if (b) {
                remindTimeRow.setVisibility(View.GONE);
                presenter.saveStudyRemind("2");
            } else {
                remindTimeRow.setVisibility(View.VISIBLE);
                presenter.saveStudyRemind("1");
            }

        });

        // Same encoding as the study switch: checked saves "2" and unchecked saves "1", with no
        // row to toggle.
        mSwitch2.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                presenter.saveCorrectRemind("2");
            } else {
                presenter.saveCorrectRemind("1");
            }
        });
        mBack.setOnClickListener(this);
        mTitle.setOnClickListener(this);
        mNoLogin.setOnClickListener(this);
        mType1.setOnClickListener(this);
        mType2.setOnClickListener(this);
        mType3.setOnClickListener(this);
        mType4.setOnClickListener(this);
        mType5.setOnClickListener(this);
        mType6.setOnClickListener(this);

        mTitle.setText("设置");
    }

    @Override
    public void initData() {
        // Their replies arrive in showUser and showEdition, which fill the controls and the page
        // URLs.
        presenter.fetchUser();
        presenter.checkEdition(App.getContext());
    }

    @Override
    public int getRequestCode() {
        return 10000;
    }

    @Override
    public void initListener() {
        // Builds the component with a MyModule bound to this view and injects this activity, which
        // supplies what the other methods reach through presenter.
        DaggerMyComponent
                .builder()
                .module(new MyModule(this))
                .build()
                .inject(this);

    }

    @Override
    public void showResult(BaseEntity model) {
        // Every save reply, whatever it holds, triggers a fresh user fetch, so showUser redraws
        // the switches and time from the refetched user.
        presenter.fetchUser();
    }

    @Override
    public void showEdition(EditionEntity model) {
        // A missing reply or data leaves the previously stored URLs unchanged.
        if (null == model) return;
        if (null == model.getData()) return;
        EditionEntity.DataBean data = model.getData();

        powerUrl = data.getPower();
        privacyUrl = data.getPrivacy();
        platformUrl = data.getPlatform();
    }

    @Override
    public void showMyAudio(MyAudioEntity model) {
        // The remaining ContractMy callbacks are passed straight to MyViewHelper together with
        // this activity.
        MyViewHelper.showMyAudio(this, model);
    }

    @Override
    public void showUser(UserEntity model) {
        // A null reply or data leaves the controls as they are; below, any value other than 2
        // counts as off.
        if (null == model) return;
        if (null == model.getData()) return;
        UserEntity.DataBean data = model.getData();
        // setChecked fires the listeners from initView, so applying the user also calls
        // saveStudyRemind and saveCorrectRemind with the same value and sets the time row's visibility.
        if (data.getIs_study_remind() == 2) {
            mSwitch1.setChecked(true);
        } else {
            mSwitch1.setChecked(false);
        }
        if (data.getIs_correct_remind() == 2) {
            mSwitch2.setChecked(true);
        } else {
            mSwitch2.setChecked(false);
        }
        mTime.setText(data.getStudy_remind_time());
    }


    @Override
    public void showMyCoupons(MyCouponsEntity model) {
        MyViewHelper.showMyCoupons(this, model);
    }

    @Override
    public void showMyPracticeWords(MyPracticeWordEntity model) {
        MyViewHelper.showMyPracticeWord(this, model);
    }

    @Override
    public void showMySynonyms(MySynonymEntity model) {
        MyViewHelper.showMySynonym(this, model);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.noLogin:
                // Removing the stored "tk" and "u" keys logs out locally before the screen closes.
                SPStaticUtils.remove("tk");
                SPStaticUtils.remove("u");
                finish();
                break;

            case R.id.rl1:
                showTimePicker();
                break;

            case R.id.back:
                this.finish();
                break;

            case R.id.type3:
                // A new requester is made on each tap and replaces the field; its outcome lands in
                // onPermissionGranted or onPermissionDenied.
                permissionHelper = new PermissionRequester(this, (PermissionCallback) this);
                permissionHelper.checkPermissions();
                break;

            case R.id.type4:
                // jumpIntent gets its title and url extras only after startPage and before
                // startTargetActivity, and type5 and type6 repeat this three-step order with their
                // own URL.
                startPage(PowerActivity.class, PowerActivity.class);
                jumpIntent.putExtra("title", "关于我们");
                jumpIntent.putExtra("url", platformUrl);
                startTargetActivity();
                break;

            case R.id.type5:
                startPage(PowerActivity.class, PowerActivity.class);
                jumpIntent.putExtra("title", "隐私权限");
                jumpIntent.putExtra("url", powerUrl);
                startTargetActivity();
                break;

            case R.id.type6:
                startPage(PowerActivity.class, PowerActivity.class);
                jumpIntent.putExtra("title", "隐私政策");
                jumpIntent.putExtra("url", privacyUrl);
                startTargetActivity();
                break;

        }

    }

    @Override
    public void onPermissionGranted() {
        showClearAudioPopup();
    }

    @Override
    public String[] getPermissions() {
        // Both external storage permissions are requested because the cache folder is first
        // measured and then deleted.
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
    }

    @Override
    public void onPermissionDenied() {
        // The window is dimmed while the dialog shows, and each button dismisses the dialog and
        // restores the alpha, so both paths need restoreWindowAlpha.
        dimWindow();
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText("权限申请,未允许,是否去设置");
        dialog.setYesButton("去设置", new ConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                restoreWindowAlpha();
                openAppSettings(SetUpActivity.this);
            }
        });
        dialog.setNoButton("取消", new ConfirmDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                restoreWindowAlpha();
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // When the requester recognises the result it consumes it and super is skipped; before any
        // tap on type3 the field is null and everything goes to super.
        if (permissionHelper != null && permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showClearAudioPopup() {
        dimWindow();

        final PopupWindow window = new PopupWindow(this);

        window.setAnimationStyle(R.style.pop_animation);

        window.setBackgroundDrawable(this.getResources().getDrawable(android.R.color.transparent));

        View myView = LayoutInflater.from(this).inflate(R.layout.pop_del_video, null);

        TextView mTvDel = myView.findViewById(R.id.del);
        TextView mTvBack = myView.findViewById(R.id.back);
        TextView mTvContent = myView.findViewById(R.id.content);

        // The audio folder is "offer" under external storage; its formatted size goes into the
        // prompt, and the same path is deleted on confirm.
        String audioPath = Environment.getExternalStorageDirectory() + "/offer/";

        String cache = FileSizeUtils.getFormattedFileSize(audioPath);

        mTvContent.setText("是否清理" + cache + "音频文件");

        mTvBack.setOnClickListener(v -> {
            window.dismiss();
            restoreWindowAlpha();
        });

        mTvDel.setOnClickListener(v -> {
            FileSizeUtils.deleteFile(new File(audioPath));
            window.dismiss();
            restoreWindowAlpha();
        });

        window.setContentView(myView);

        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        window.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        // Outside touches are not set to close the popup, so its two buttons are the way out, and
        // both restore the window alpha.
        window.setOutsideTouchable(false);

        window.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 跳转到系统设置权限页面
     */
    public static void openAppSettings(Context context) {
        startAppSettingsIntent(context);
    }

    public static void startAppSettingsIntent(Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK lets this start from a non-Activity context, since the method is static and
        // accepts any Context.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // On API 9 and up the app details page for this package opens; on 8 and below the settings
        // component is named directly, with the package passed as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);

            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");

            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }

        context.startActivity(localIntent);
    }

    //小时信息
    public ArrayList<String> mHours = new ArrayList<>();
    //分钟信息
    public ArrayList<ArrayList<String>> mMinutes = new ArrayList<>();

    private void showTimePicker() {
        // The lists are filled only on the first open: mHours gets "00" to "23" (24 entries,
        // single digits zero-padded) and mMinutes gets one ["00", "30"] list per hour, so later
        // opens reuse them without duplicates.
        if (mHours.size() < 1) {
            for (int i = 0; i < 24; i++) {
                if (i < 10) {
                    mHours.add("0" + i);
                } else {
                    mHours.add("" + i);
                }
            }

            for (int i = 0; i < mHours.size(); i++) {

                ArrayList<String> strings = new ArrayList<>();
                strings.add("00");
                strings.add("30");
                mMinutes.add(strings);
            }
        }

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(int options1, int options2, int options3, View v) {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                String timeStr;

                // options1 is the hour index and options2 the minute index; hour index 0 becomes
                // 24, minute index 0 gives ":00" and any other gives ":30". For example 7 and 1
                // give "7:30", while 0 and 0 give "24:00".
                if (options1 == 0) {
                    options1 = 24;
                }
                if (options2 == 0) {
                    timeStr = options1 + ":00";
                } else {
                    timeStr = options1 + ":30";
                }

                try {
                    // The parsed Date's millisecond value is cast to int, then divided by 1000,
                    // and the result is saved as a decimal string; a parse failure only prints the
                    // stack trace and saves nothing.
                    int time = (int) format.parse(timeStr).getTime() / 1000;

                    presenter.saveStudyRemindTime(time + "");

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }).setCancelColor(Color.BLACK) //设置取消按钮字体颜色
                .setSubmitColor(Color.BLACK)//设置确定按钮字体颜色
                .setItemSpacing(20)//设置选项的间距
                .setDividerEnabled(false) //设置分割线
                .build();//创建时间选择器

        // Every hour maps to the same minute pair, so the second column always offers 00 and 30.
        pvTime.setPicker(mHours, mMinutes);
        pvTime.show();

    }
}
