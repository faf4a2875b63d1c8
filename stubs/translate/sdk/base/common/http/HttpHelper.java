// Stand-in for the translate SDK's HTTP helper (the vendor SDK is not served): posts a form with
// OkHttp and answers on the main thread.
package translate.sdk.base.common.http;

import android.os.Handler;
import android.os.Looper;

import translate.sdk.base.util.HttpError;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHelper {

    public interface ResponseListener {
        void onResult(String result);

        void onError(HttpError error);
    }

    public static void postRequest(String url, Map<String, String> params, final ResponseListener listener, int timeoutMs) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final HttpError error = e instanceof SocketTimeoutException ? HttpError.TimeoutError : HttpError.NetworkError;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                final String body = response.body() == null ? "" : response.body().string();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onResult(body);
                        } else {
                            listener.onError(HttpError.ServerError);
                        }
                    }
                });
            }
        });
    }
}
