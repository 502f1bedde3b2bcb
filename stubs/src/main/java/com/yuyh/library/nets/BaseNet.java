// Stand-in for the base library com.yuyh.library (not served by any registry here): builds one
// Retrofit client of the API interface per base URL (OkHttp, RxJava 1 call adapter, plain strings
// for String results, Gson for entities). setServer points every base URL at one server: it keeps
// each base URL's path and takes scheme, host and port from the given URL.
package com.yuyh.library.nets;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class BaseNet<T> {

    private static HttpUrl sServer;

    private final Map<String, T> mApis = new HashMap<>();
    private OkHttpClient mClient;

    /**
     * Points every base URL at the server of url (scheme, host and port); null restores the
     * base URLs as given.
     */
    public static void setServer(String url) {
        sServer = url == null ? null : HttpUrl.get(url);
    }

    protected abstract String getBaseUrl();

    protected abstract String getBaseUrlP();

    protected abstract String getBaseUrlAL();

    protected abstract String getBaseUrlSA();

    protected abstract String getBaseUrlW();

    protected abstract String getBaseUrlCS();

    protected abstract String getBaseUrlPB();

    protected abstract String getBaseUrlPP();

    protected abstract String getBaseUrlWP();

    protected abstract String getBaseUrlBug();

    protected abstract Class<T> getApiClazz();

    /**
     * Sees every HTTP response before it is converted.
     */
    protected abstract void dealResponse(Response response);

    public T getApi() {
        return api(getBaseUrl());
    }

    public T getApiP() {
        return api(getBaseUrlP());
    }

    public T getApiAL() {
        return api(getBaseUrlAL());
    }

    public T getApiSA() {
        return api(getBaseUrlSA());
    }

    public T getApiW() {
        return api(getBaseUrlW());
    }

    public T getCeShi() {
        return api(getBaseUrlCS());
    }

    public T getApiPB() {
        return api(getBaseUrlPB());
    }

    public T getApiPP() {
        return api(getBaseUrlPP());
    }

    public T getApiWP() {
        return api(getBaseUrlWP());
    }

    public T getApiBG() {
        return api(getBaseUrlBug());
    }

    private synchronized T api(String baseUrl) {
        HttpUrl url = HttpUrl.get(baseUrl);
        if (sServer != null) {
            url = url.newBuilder().scheme(sServer.scheme()).host(sServer.host()).port(sServer.port()).build();
        }
        String key = url.toString();
        T api = mApis.get(key);
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(getApiClazz());
            mApis.put(key, api);
        }
        return api;
    }

    private OkHttpClient client() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Response response = chain.proceed(chain.request());
                            dealResponse(response);
                            return response;
                        }
                    })
                    .build();
        }
        return mClient;
    }
}
