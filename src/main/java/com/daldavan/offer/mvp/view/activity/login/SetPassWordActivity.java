/*
 * Lets the user set a new password once a reset code has been verified, taking the phone number
 * and code from the "tel" and "code" extras that SetCodeActivity puts on the intent and sending
 * them with the typed password through resetPassword. The result comes back in showFindPwdResult,
 * which shows the server message and opens PwordLoginActivity on code 200. Back, by button or by
 * key, returns to RetrieveActivity.
 */
package com.daldavan.offer.mvp.view.activity.login;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.di.login.SetCodeComponentImpl;
import app.di.provider.login.SetCodeModule;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.LoginEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.login.ContractSetCode;
import com.daldavan.offer.mvp.presenter.login.SetCodePresenter;

/**
 * 设置密码界面
 */
public class SetPassWordActivity extends BaseActivity<SetCodePresenter> implements ContractSetCode.SetCodeView, View.OnClickListener {

    public ImageView back;
    public TextView modify;
    public EditText edit;
    /**
     * Kept as strings from the extras; they are parsed to long and int only when the reset request
     * is sent.
     */
    public String tel, code;
    public Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pass_word;
    }

    @Override
    public void initData() {
        intent = getIntent();
        tel = intent.getStringExtra("tel");
        code = intent.getStringExtra("code");

    }

    @Override
    public void initView() {
        back = findViewById(R.id.back);
        edit = findViewById(R.id.edit);
        modify = findViewById(R.id.modify);

        back.setOnClickListener(this);
        modify.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        SetCodeComponentImpl.builder().contractSetCodeModule(new SetCodeModule(this)).build().inject(this);
    }

    @Override
    public void showSetCodeResult(BaseEntity entity) {

    }

    @Override
    public void showLogin(LoginEntity entity) {

    }

    @Override
    public void showFindPwdResult(BaseEntity entity) {
        if (entity != null) {
            showToast(entity.getMsg());
            if (entity.getCode() == 200) {//重置成功前往登录
                startPage(PwordLoginActivity.class, null);
                startTargetActivity();
                finish();
            }
        }
    }

    @Override
    public void showResult(BaseEntity entity) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                //返回输入验证码界面
                startPage(RetrieveActivity.class, null);
                startTargetActivity();
                finish();
                break;
            // Only an empty field is rejected; any other text is sent unchanged as the new
            // password, with 2 as the second argument.
            case R.id.modify:
                //重置密码
                if (edit.getText().toString().equals("")) {
                    showToast("请输入密码");
                } else {
                    presenter.resetPassword(Long.parseLong(tel), 2, edit.getText().toString(), Integer.parseInt(code));
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back routes the same way as the back button and finishes this activity, then
        // still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回输入验证码界面
            startPage(RetrieveActivity.class, null);

            startTargetActivity();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
