/*
 * Provides the password login and code request calls. Each is a single request on an Api proxy
 * created from ApiManager's NULL service and returned as an Observable, with no state kept between
 * calls.
 */
package login.presenter;

import app.net.ApiManager;
import app.net.ServiceType;

import com.daldavan.lib_core.base.Api;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.LoginEntity;
import com.daldavan.offer.mvp.contract.login.ContractPwordLogin;

import app.base.model.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

public class PwordLoginPresenter2 extends BaseModel implements ContractPwordLogin.PwordLoginModel {
    @Inject
    public PwordLoginPresenter2() {
    }

    @Override
    public Observable<LoginEntity> login2(long mobile, int act, String password) {
        // The platform argument is always the literal "Android"; mobile, act and password pass
        // through unchanged.
        return ApiManager.getInstance().getService(ServiceType.NULL).getRetrofit().create(Api.class).login(mobile, act, password, "Android");
    }

    @Override
    public Observable<BaseEntity> getCode(long mobile, int act) {
        return ApiManager.getInstance().getService(ServiceType.NULL).getRetrofit().create(Api.class).getCode(mobile, act);
    }
}
