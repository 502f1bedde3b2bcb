// Stand-in for the base library com.yuyh.library (not served by any registry here): the RxJava
// subscriber the screens give to API calls. A result goes to onNext; any failure goes to
// onResultError as an ApiException. An HTTP error carries the body's "code" (else the HTTP status)
// and the raw body as display message; any other failure carries code 0 and its message.
package com.yuyh.library.nets.callbacks;

import com.yuyh.library.nets.exceptions.ApiException;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import rx.Subscriber;

public abstract class AbsAPICallback<T> extends Subscriber<T> {

    public static final int CODE_UNKNOWN = 0;

    protected abstract void onResultError(ApiException ex);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onResultError(toApiException(e));
    }

    private static ApiException toApiException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            String body = "";
            try {
                ResponseBody errorBody = http.response() == null ? null : http.response().errorBody();
                if (errorBody != null) {
                    body = errorBody.string();
                }
            } catch (Exception ignored) {
                // the body stays empty
            }
            int code = http.code();
            try {
                code = new JSONObject(body).getInt("code");
            } catch (Exception ignored) {
                // not a JSON body with a code: the HTTP status stands
            }
            return new ApiException(e, code, body);
        }
        String msg = e.getMessage() != null ? e.getMessage() : e.toString();
        return new ApiException(e, CODE_UNKNOWN, msg);
    }
}
