/*
 * Dagger component over SetCodeModule that declares injection for the verification-code activity
 * and the set-password activity.
 */
package app.di.login;

import app.di.provider.login.SetCodeModule;

import com.daldavan.offer.mvp.view.activity.login.SetCodeActivity;
import com.daldavan.offer.mvp.view.activity.login.SetPassWordActivity;
import dagger.Component;

@Component(modules = SetCodeModule.class)
public interface SetCodeComponent {
	void inject(SetCodeActivity setCodeActivity);//验证码界面
	void inject(SetPassWordActivity setPassWordActivity);//设置密码界面
}
