/*
 * Dagger component over PwordLoginModule with a single inject method for the password login
 * activity.
 */
package app.di.login;

import app.di.provider.login.PwordLoginModule;
import com.daldavan.offer.mvp.view.activity.login.PwordLoginActivity;
import dagger.Component;

@Component(modules = PwordLoginModule.class)
public interface PwordLoginComponent {
	/**
	 * 导入登录view的presenter
	 */
	void inject(PwordLoginActivity pwordLoginActivity);
}
