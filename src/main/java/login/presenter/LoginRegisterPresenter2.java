/*
 * Backs the login-and-register contract with two stateless network calls: an edition lookup built
 * from the app version, and a code request for a mobile number. Each call creates an Api proxy
 * from ApiManager's NULL service and returns its Observable directly.
 */
package login.presenter;

import android.content.Context;

import app.net.ApiManager;
import app.net.ServiceType;
import app.share.AppUtils;

import com.daldavan.lib_core.base.Api;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.offer.mvp.contract.login.ContractLoginRegister;

import app.base.model.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LoginRegisterPresenter2 extends BaseModel implements ContractLoginRegister.LoginRegisterModel {
    @Inject
    public LoginRegisterPresenter2() {
    }

    @Override
    public Observable<EditionEntity> getEdition3(Context context) {
        // Same edition request as FindPresenter2.getEdition2, with the same literal "1", "Android"
        // and app version, but sent through ServiceType.NULL.
        return ApiManager.getInstance().getService(ServiceType.NULL).getRetrofit().create(Api.class).getEdition("1", "Android", AppUtils.getAppVersion(context));
    }

    @Override
    public Observable<BaseEntity> getCode(long mobile, int act) {
        return ApiManager.getInstance().getService(ServiceType.NULL).getRetrofit().create(Api.class).getCode(mobile, act);
    }
}
