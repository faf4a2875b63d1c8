/*
 * Entry screen for phone-code login, with links to password login, guest entry and the two policy
 * pages. initData first requests edition data, whose showEdition stores the agreement and privacy
 * links. It then skips the screen entirely when a saved "tk" token exists. The login button sends
 * the phone number to presenter.requestCode, and a 200 reply in showResult moves on to
 * SetCodeActivity with the number and the area code picked through CodeActivity. Navigation goes
 * through startPage and jumpIntent from the base class, with extras added between startPage and
 * the launch.
 */
package com.daldavan.offer.mvp.view.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.di.login.LoginRegisterComponentImpl;
import app.di.provider.login.LoginRegisterModule;
import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.App;
import com.daldavan.offer.R;
import com.daldavan.offer.mvc.MainActivity;
import com.daldavan.offer.mvp.contract.login.ContractLoginRegister;
import com.daldavan.offer.mvp.presenter.login.LoginRegisterPresenter;
import com.daldavan.offer.mvp.view.activity.my.PowerActivity;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity<LoginRegisterPresenter> implements ContractLoginRegister.LoginRegisterView, View.OnClickListener {
    public TextView visitorLoginView, pwordLoginView,numView;
    public ImageView spinnerView;
    public EditText phoneEdit;
    public TextView loginButton;
    public TextView agreementView, privacyView;
    /**
     * Filled by showEdition; until that has run, the policy pages receive a null url extra.
     */
    public String agreementUrl,privacyUrl;
    public List<EditionEntity.DataBean.QyBean> qyList = new ArrayList<>();

    @Override
    public void initData() {
        // SPStaticUtils.getString returns an empty string for a missing key, so "" means no token
        // has been saved; PwordLoginActivity saves it after a successful password login.
        String token = SPStaticUtils.getString("tk");

        //获取协议
        presenter.checkEdition(App.getContext());
        if (!token.equals("")){
            //已登录，跳转到首页
            startPage(MainActivity.class,LoginActivity.class);
            startTargetActivity();
            finish();
        }


    }

    @Override
    public void initView() {
        spinnerView = findViewById(R.id.spinner);
        numView = findViewById(R.id.num);
        phoneEdit = findViewById(R.id.edit);
        loginButton = findViewById(R.id.login);
        pwordLoginView = findViewById(R.id.pwordLogin);
        visitorLoginView = findViewById(R.id.visitorLogin);
        agreementView = findViewById(R.id.agreement);
        privacyView =findViewById(R.id.privacy);

        visitorLoginView.setOnClickListener(this);
        pwordLoginView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        privacyView.setOnClickListener(this);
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
        return R.layout.activity_login;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CodeActivity replies with RESULT_CANCELED, the same code a plain back press gives. Backing out
        // of the picker lands here with null data, hence the check.
        if (resultCode == RESULT_CANCELED){
            // 888 is the request code onClick passes when opening CodeActivity.
            if (requestCode == 888){
                if (data == null){
                    return;
                }
                String num = data.getStringExtra("num");
                numView.setText(num);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.num:
            case R.id.spinner:
                // Both the code text and the arrow open the picker, and its answer comes back
                // through onActivityResult under request code 888.
                startPage(CodeActivity.class,null);
                startActivityForResult(jumpIntent,888);
                break;
            case R.id.visitorLogin:
                // If the home screen is already on the stack, finishing is enough to reveal it
                // without starting a second copy.
                if(isActivityRunning(MainActivity.class)){
                    finish();
                }else {
                    startPage(MainActivity.class,null);
                    startTargetActivity();
                    finish();
                }
                break;
            case R.id.pwordLogin:
                startPage(PwordLoginActivity.class,null);
                startTargetActivity();
                finish();
                break;
            case R.id.login:
                // Only the empty case is checked before the text is parsed as a long.
                if(phoneEdit.getText().toString().equals("")){
                    showToast("请输入手机号");
                    return;
                }
                long phone = Long.parseLong(phoneEdit.getText().toString());
                // RetrieveActivity makes the same call with 2; here the reply arrives in
                // showResult below.
                presenter.requestCode(phone,1);
                break;
            case R.id.privacy:
                startPage(PowerActivity.class,PowerActivity.class);
                jumpIntent.putExtra("url",privacyUrl);
                jumpIntent.putExtra("title","隐私政策");
                startTargetActivity();
                break;
            case R.id.agreement:
                startPage(PowerActivity.class,PowerActivity.class);
                jumpIntent.putExtra("url",agreementUrl);
                jumpIntent.putExtra("title","用户协议");
                startTargetActivity();
                break;
            // Every view given this listener in initView has a case above, so this is reached only
            // if another view is registered.
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    @Override
    public void showResult(BaseEntity entity) {
        if(entity!=null){
            if(entity.getCode() ==200){
                showToast(entity.getMsg());
                startPage(SetCodeActivity.class,null);
                // The raw text is passed on, not the parsed long.
                jumpIntent.putExtra("tel",phoneEdit.getText().toString());
                // Only the text before the first comma is kept: "+86" stays "+86", while "+86,x"
                // becomes "+86".
                jumpIntent.putExtra("num",numView.getText().toString().split(",")[0]);
                startTargetActivity();
                finish();
            }else{
                showToast(entity.getMsg());
            }
        }
    }

    @Override
    public void showEdition(EditionEntity entity) {
        if (entity == null){
            return;
        }

        if (entity.getData() == null){
            return;
        }
        EditionEntity.DataBean dataBean = entity.getData();
        agreementUrl = dataBean.getAgreement();
        privacyUrl = dataBean.getPrivacy();
        qyList.addAll(dataBean.getQy());
    }
}
