/*
 * Wraps five phone-code requests, each as one stateless call on an Api proxy from ApiManager's
 * NULL service. Two methods reach Api.login and two reach Api.findPwd, and Java picks each
 * overload from the argument types.
 */
package login.presenter;

import app.net.ApiManager;
import app.net.ServiceType;

import com.daldavan.lib_core.base.Api;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.LoginEntity;
import com.daldavan.offer.mvp.contract.login.ContractSetCode;

import app.base.model.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SetCodePresenter2 extends BaseModel implements ContractSetCode.SetCodeModel {

    @Inject
    public SetCodePresenter2() {
    }


    @Override
    public Observable<LoginEntity> login3(long mobile, int act, String password) {
        return ApiManager.getInstance().getService(ServiceType.NULL).getRetrofit().create(Api.class).login(mobile, act, password, "Android");
    }

    @Override
    public Observable<LoginEntity> bindPhone(long mobile, int act, int code) {
        // Calls a login overload whose third parameter is an int code, not a String password, with
        // "Android" still sent last.
        return ApiManager.getInstance().getService(ServiceType.NULL).getRetrofit().create(Api.class).login(mobile, act, code, "Android");
    }

    @Override
    public Observable<BaseEntity> findPwd(long mobile, int act, String password, int veCode) {
        return ApiManager.getInstance().getService(ServiceType.NULL).getRetrofit().create(Api.class).findPwd(mobile, act, password, veCode);
    }

    @Override
    public Observable<BaseEntity> getCode(long mobile, int act) {
        return ApiManager.getInstance().getService(ServiceType.NULL).getRetrofit().create(Api.class).getCode(mobile, act);

    }

    @Override
    public Observable<BaseEntity> verifyCode(long mobile, int act, int veCode) {
        // Resolves to the three-argument findPwd overload, which sends the code without any
        // password, unlike findPwd above.
        return ApiManager.getInstance().getService(ServiceType.NULL).getRetrofit().create(Api.class).findPwd(mobile, act, veCode);

    }
}
