/*
 * Describes one call to the community server. A caller builds the request, adds params or files,
 * then calls execute with the response class. execute records that class and hands the request to
 * one executor shared by all requests. The getters below expose the method, URL, headers, params
 * and body. onStart, parseResponse and deliverResult carry the result back to the callback, and
 * subclasses add their params in prepareParams.
 */
package com.umeng.comm.core.net;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.callback.ApiCallbacks.Callback;
import com.umeng.comm.core.constants.ApiEndpoints;
import com.umeng.comm.core.net.executor.HttpExecutor;
import com.umeng.comm.core.net.executor.RequestExecutor;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 社区服务器的一个请求：路径 (相对于 {@link ApiEndpoints#API_BASE_URL})、方法、参数和回调。
 * GET 和 DELETE 的参数在地址中，POST 和 PUT 的参数在请求体中。登录用户的 id 以 token 的形式放在
 * Authorization 头中。execute 在线程池中发送，回调在主线程。
 * 
 * @param <T> 返回数据的类型
 */
public class ApiRequest<T extends UResponse> {

    public static enum HttpMethod {
        GET, POST, PUT, DELETE
    }

    /**
     * Static, so every request of every subclass goes through the same HttpExecutor.
     */
    private static final RequestExecutor executor = new HttpExecutor();

    protected String tag = getClass().getSimpleName();
    protected RequestParams params = new RequestParams();
    /** GET 请求的成功返回是否缓存 */
    protected boolean useCache = true;
    private HttpMethod httpMethod;
    private final String url;
    private Callback<T> callback;
    private Class<T> responseClass;

    public ApiRequest(HttpMethod method, String url, Callback<T> callback) {
        this.httpMethod = method;
        this.url = url;
        this.callback = callback;
    }

    public ApiRequest(String url, Callback<T> callback) {
        this(HttpMethod.GET, url, callback);
    }

    public ApiRequest(String url) {
        this(HttpMethod.GET, url, null);
    }

    public ApiRequest(HttpMethod method, String url) {
        this(method, url, null);
    }

    /**
     * 子类在此加入请求参数，在发送前调用
     */
    protected void prepareParams() {
    }

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    public void addFile(RequestParams.FileParam file) {
        params.addFile(file.fieldName, file);
    }

    public void setCallback(Callback<T> callback) {
        this.callback = callback;
    }

    /** true 时以 POST 发送 */
    public void setPost(boolean post) {
        // Only switches between POST and GET, so setPost(false) on a PUT or DELETE request turns
        // it into GET.
        httpMethod = post ? HttpMethod.POST : HttpMethod.GET;
    }

    /**
     * 发送请求，返回数据解析为 responseClass
     */
    public void execute(Class<T> responseClass) {
        // Stored before sending because parseResponse builds its result from it; parseResponse
        // before execute would find it null.
        this.responseClass = responseClass;
        executor.execute(this);
    }

    public boolean isCanceled() {
        return false;
    }

    public void prepare() {
        prepareParams();
    }

    /** 缓存的键：方法、地址、参数和登录用户 (同一地址对不同的用户返回不同的数据) */
    public String getCacheKey() {
        // The TreeMap sorts params by key, so insertion order does not change the key. Appending
        // the user id keeps two users' cached GETs apart, giving "null" when nobody is logged in.
        return httpMethod + " " + getUrl() + " " + new TreeMap<String, Object>(params.getParams()) + " "
                + CommConfig.getConfig().loginedUser.id;
    }

    public boolean shouldCache() {
        return useCache && httpMethod == HttpMethod.GET;
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        String uid = CommConfig.getConfig().loginedUser.id;
        // The default logged-in user has a null id, so requests before login carry no
        // Authorization header.
        if (uid != null && uid.length() > 0) {
            headers.put("Authorization", ApiEndpoints.TOKEN_PREFIX + uid);
        }
        return headers;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public String getUrl() {
        return ApiEndpoints.API_BASE_URL + url;
    }

    /** 完整的地址，GET 和 DELETE 带上参数 */
    public String buildUrl() {
        // POST and PUT carry their params in the body, and an empty map needs no query string.
        if (httpMethod == HttpMethod.POST || httpMethod == HttpMethod.PUT || params.getParams().isEmpty()) {
            return getUrl();
        }
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, Object> param : params.getParams().entrySet()) {
                // E.g. params q="a b" and page=2 give "?q=a+b&page=2", in the params map's order;
                // URLEncoder turns a space into +.
                query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this is not expected to
            // throw.
            throw new IllegalStateException(e);
        }
        return getUrl() + query;
    }

    public RequestParams getParams() {
        return params;
    }

    /** 没有参数和文件时作为请求体发送的内容 */
    public Object getBody() {
        return null;
    }

    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    public void deliverResult(T response) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    /**
     * 将返回的 json 解析为 execute 指定的类型
     */
    public T parseResponse(JSONObject json) {
        try {
            // Needs a public constructor taking a JSONObject, as IdResponse has. A missing one
            // surfaces as IllegalStateException.
            return responseClass.getConstructor(JSONObject.class).newInstance(json);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
