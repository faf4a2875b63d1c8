/*
 * Dagger component over LoginRegisterModule with one inject overload for each of the three
 * login-flow activities. Java picks the overload from the argument's compile-time type.
 */
package app.di.login;

import app.di.provider.login.LoginRegisterModule;
import com.daldavan.offer.mvp.view.activity.login.CodeActivity;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.activity.login.RetrieveActivity;
import dagger.Component;

@Component(modules = LoginRegisterModule.class)
public interface LoginActivitiesComponent {
	void inject(LoginActivity registerActivity);
	void inject(RetrieveActivity retrieveActivity);//找回密码
	void inject(CodeActivity registerActivity);
}
