/*
 * First step of password recovery: the user picks an area code through CodeActivity, enters a
 * phone number, and the login button asks the presenter to send a code with type 2. A 200 reply in
 * showResult opens SetCodeActivity with the number, the area code and a "retrieve" flag set to
 * true. Other replies only show their message. Both the back button and the hardware back key
 * return to PwordLoginActivity.
 */
package com.daldavan.offer.mvp.view.activity.login;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.di.login.LoginRegisterComponentImpl;
import app.di.provider.login.LoginRegisterModule;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.login.ContractLoginRegister;
import com.daldavan.offer.mvp.presenter.login.LoginRegisterPresenter;

//找回密码
public class RetrieveActivity extends BaseActivity<LoginRegisterPresenter> implements ContractLoginRegister.LoginRegisterView, View.OnClickListener {
    public EditText phoneEdit;
    public TextView numView;
    public ImageView spinnerView;
    public TextView loginButton;
    public ImageView backView;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        numView = findViewById(R.id.num);
        spinnerView = findViewById(R.id.spinner);
        phoneEdit = findViewById(R.id.edit);
        loginButton = findViewById(R.id.login);
        backView = findViewById(R.id.back);

        backView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        spinnerView.setOnClickListener(this);
        numView.setOnClickListener(this);

    }

    @Override
    public void initListener() {
        LoginRegisterComponentImpl
                .builder()
                .initialize(new LoginRegisterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve;
    }

    @Override
    public void showResult(BaseEntity entity) {
        if(entity!=null){
            if(entity.getCode() == 200){
                showToast(entity.getMsg());
                startPage(SetCodeActivity.class,null);
                jumpIntent.putExtra("tel",phoneEdit.getText().toString());
                // As in LoginActivity, only the text before the first comma is kept, so "+44"
                // stays "+44".
                jumpIntent.putExtra("num",numView.getText().toString().split(",")[0]);
                // LoginActivity opens SetCodeActivity with the same tel and num extras but without
                // this flag, so it is the only difference between the two launches.
                jumpIntent.putExtra("retrieve",true);
                startTargetActivity();
                finish();
            }else{
                showToast(entity.getMsg());
            }
        }

    }

    @Override
    public void showEdition(EditionEntity entity) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED is the code CodeActivity returns, so that is what is checked; a null
        // intent means the picker was left without a choice.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.num:
            case R.id.spinner:
                startPage(CodeActivity.class, null);
                startActivityForResult(jumpIntent, 888);
                break;
            case R.id.back:
                startPage(PwordLoginActivity.class, null);
                startTargetActivity();
                finish();
                break;
            case R.id.login:
                // Only an empty field is rejected before the text is parsed as a long.
                if (phoneEdit.getText().toString().equals("")) {
                    showToast("请输入手机号");
                    return;
                }
                long phone = Long.parseLong(phoneEdit.getText().toString());
                // LoginActivity sends 1 for the same call; the reply comes back through showResult
                // above.
                presenter.requestCode(phone,2);
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leads to PwordLoginActivity, matching the back button, rather than to whatever
        // screen is below; other keys go to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startPage(PwordLoginActivity.class, null);
            startTargetActivity();
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
