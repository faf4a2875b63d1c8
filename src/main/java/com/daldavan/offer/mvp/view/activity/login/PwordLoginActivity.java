/*
 * Password login screen: the phone number and password go to the presenter, and showLogin handles
 * the reply. A 200 reply with data stores the session values in SPStaticUtils. It then registers
 * the device with the Umeng push service under an "Android" tag and a user-id alias, and opens or
 * returns to MainActivity. The back button, the no-password link and the hardware back key all
 * lead to LoginActivity, and the forgot link leads to RetrieveActivity, each finishing this
 * screen. The area code comes from CodeActivity through request code 888, as in LoginActivity.
 */
package com.daldavan.offer.mvp.view.activity.login;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.di.login.PwordLoginComponentImpl;
import app.di.provider.login.PwordLoginModule;
import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.LoginEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvc.MainActivity;
import com.daldavan.offer.mvp.contract.login.ContractPwordLogin;
import com.daldavan.offer.mvp.presenter.login.PwordLoginPresenter;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

public class PwordLoginActivity extends BaseActivity<PwordLoginPresenter> implements ContractPwordLogin.PwordLoginView, View.OnClickListener {
    public EditText phoneEdit, pwordEdit;
    public TextView numView;
    public ImageView spinnerView,backView;
    public TextView  loginButton, noPwordView, forgetView;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        numView = findViewById(R.id.num);
        spinnerView = findViewById(R.id.spinner);
        phoneEdit = findViewById(R.id.edit);
        pwordEdit = findViewById(R.id.editPword);
        loginButton = findViewById(R.id.login);
        forgetView = findViewById(R.id.forgetPword);
        noPwordView = findViewById(R.id.noPpword);
        backView = findViewById(R.id.back);

        backView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetView.setOnClickListener(this);
        noPwordView.setOnClickListener(this);
        spinnerView.setOnClickListener(this);
        numView.setOnClickListener(this);

    }

    @Override
    public void initListener() {
        PwordLoginComponentImpl
                .builder()
                .initialize(new PwordLoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pword_login;
    }

    @Override
    public void showResult(BaseEntity entity) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same handling as LoginActivity: the picker's answer arrives as RESULT_CANCELED under
        // 888, and a null intent is ignored.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == 888) {
                if (data == null) {
                    return;
                }
                String num = data.getStringExtra("num");
                numView.setText(num);
            }
        }

    }

    @Override
    public void showLogin(LoginEntity entity) {
        if (entity != null){
            // The success toast is shown before the data check, so a 200 reply without data shows
            // two messages and leaves the user here.
            if (entity.getCode() == 200){
                showToast(entity.getMsg());

                LoginEntity.DataBean dataBean = entity.getData();
                if (dataBean == null){
                    showToast("系统繁忙");
                    return;
                }

                SPStaticUtils.put("again","");

                // LoginActivity.initData reads "tk" and goes straight to MainActivity when it is
                // non-empty, so this write is what lets later launches skip the login screens.
                SPStaticUtils.put("tk",dataBean.getRemember_token());
                SPStaticUtils.put("sig",dataBean.getUsersig());
                // The numeric uid is stored as text, e.g. 1024 becomes "1024", the same string
                // used as the push alias below.
                SPStaticUtils.put("u",dataBean.getUid()+"");

                PushAgent mPushAgent = PushAgent.getInstance(this);
                // The callbacks of both push calls are empty, so the outcome of tagging or
                // aliasing never affects the navigation that follows.
                mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                    @Override
                    public void onMessage(boolean b, ITagManager.Result result) {

                    }
                },"Android");
                //使用自定义类型 alias，需要调用此api
                mPushAgent.addAlias(dataBean.getUid()+"", "Android", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {

                    }
                });

                // Finishing alone returns to an existing home screen; otherwise a new one is
                // started first.
                if (isActivityRunning(MainActivity.class)){
                    finish();
                }else {
                    startPage(MainActivity.class,null);
                    startTargetActivity();
                    finish();
                }

            }else {
                showToast(entity.getMsg());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // This switch has no default branch, so a click from any other view is ignored, unlike
        // LoginActivity, which throws.
        switch (v.getId()) {
            case R.id.num:
            case R.id.spinner:
                startPage(CodeActivity.class, null);
                startActivityForResult(jumpIntent, 888);
                break;
            case R.id.back:
            case R.id.noPpword:
                startPage(LoginActivity.class, null);
                startTargetActivity();
                finish();
                break;
            case R.id.login:
                // Both fields must be non-empty; only the phone text is parsed as a long, and the
                // password is sent as typed.
                if (phoneEdit.getText().toString().equals("")) {
                    showToast("请输入手机号");
                    return;
                }
                if (pwordEdit.getText().toString().equals("")) {
                    showToast("请输入密码");
                    return;
                }
                presenter.loginByPassword(Long.parseLong(phoneEdit.getText().toString()),2,pwordEdit.getText().toString());
                break;
            case R.id.forgetPword:
                startPage(RetrieveActivity.class, null);
                startTargetActivity();
                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not return to the previous screen; it opens LoginActivity and finishes this
        // one, while other keys go straight to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startPage(LoginActivity.class, null);
            startTargetActivity();
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
