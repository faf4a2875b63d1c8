/*
 * Checks, against the test server, how requests made with the stored "tk" token are treated. An
 * expired token yields code -100, is cleared, and leaves "_code" set to "-100". A valid token is
 * kept, and any earlier "_code" mark is removed. The Api is built from the TOKEN_INTERFACE
 * service's Retrofit, so each request passes through that service's setup.
 */
package app.net.interceptor;

import app.net.ApiManager;
import app.net.ServiceType;

import com.blankj.utilcode.util.SPStaticUtils;
import com.daldavan.lib_core.base.Api;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.offer.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TokenInterceptorTest {

    private Api api;

    @Before
    public void setUp() {
        TestServer.get();
        // Stored values are cleared so that one test's token or mark cannot carry into the next.
        SPStaticUtils.clear();
        api = ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class);
    }

    @Test
    public void expiredTokenIsClearedAndMarked() {
        SPStaticUtils.put("tk", "expired");

        // blockingFirst waits for the first answer, so the assertions see the stored values after
        // the request has finished.
        UserEntity answer = api.getUser("1").blockingFirst();

        assertEquals(-100, answer.getCode());
        assertEquals("", SPStaticUtils.getString("tk"));
        assertEquals("-100", SPStaticUtils.getString("_code"));
    }

    @Test
    public void goodAnswerKeepsTokenAndClearsMark() {
        // The token is issued by the test server for this phone number, so the server accepts it.
        String token = TestServer.token(13800000001L);
        SPStaticUtils.put("tk", token);
        // The mark is set beforehand so the test can show that a good answer removes it.
        SPStaticUtils.put("_code", "-100");

        UserEntity answer = api.getUser("1").blockingFirst();

        assertEquals(200, answer.getCode());
        assertEquals(token, SPStaticUtils.getString("tk"));
        assertEquals("", SPStaticUtils.getString("_code"));
    }
}
