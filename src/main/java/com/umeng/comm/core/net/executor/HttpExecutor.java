/*
 * Sends API requests through one shared Apache HttpClient on a fixed thread pool and turns the
 * JSON reply into a typed response. execute queues an ExecuteTask, which calls sendRequest; that
 * either returns a cached response or calls fetchJson, which builds the request with its method,
 * headers and body, runs it, and decompresses and parses the reply. Any exception becomes a
 * synthetic JSON carrying err_code and err_msg. createResponse from the base class then builds and
 * parses the response, and only successful responses are cached. The pool, client, params and
 * cache are static and shared by all instances.
 */
package com.umeng.comm.core.net.executor;

import android.net.http.AndroidHttpClient;
import android.text.TextUtils;

import com.umeng.comm.core.constants.CommConstants;
import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.net.RequestParams.FileParam;
import com.umeng.comm.core.net.UResponse;
import com.umeng.comm.core.net.io.StreamReader;
import com.umeng.comm.core.utils.Logger;
import com.umeng.comm.core.utils.ResourceHelper;
import com.umeng.comm.core.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.AbstractHttpMessage;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpExecutor extends RequestExecutor {

    private static final String logTag = HttpExecutor.class.getName();

    private static ExecutorService threadPool;
    
    private static HttpClient httpClient;
    
    private static HttpParams httpParams = new BasicHttpParams();
        
    /**
     * Keyed by request.getCacheKey() and shared by every executor instance, so a hit hands the
     * very same response object to each caller.
     */
    private static Map<String, UResponse> responseCache = new ConcurrentHashMap<String, UResponse>();
    
    /**
     * Both values are in milliseconds: 20 s to connect and 20 s of silence while reading; hitting
     * either ends in the ERR_TIMEOUT branch of fetchJson.
     */
    public static final int CONNECT_TIMEOUT = 20 * 1000;
    public static final int SOCKET_TIMEOUT = 20 * 1000;

    static {
        // Pool size equals the CPU count, so with 4 cores a fifth request waits in the queue until
        // one of the four running tasks finishes.
        threadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        // One client serves every request, with the user agent string "android".
        httpClient = AndroidHttpClient.newInstance("android");

    }

    
    @Override
    public <T extends UResponse>void execute(final ApiRequest<T> request) {
        // Returns at once on the caller's thread; the task does the network work on a pool thread
        // and posts the start and result events back to the main thread.
        ExecuteTask<T> task = new ExecuteTask<T>(this, request);
        threadPool.execute(task);
    }

    /**
     * send http request, using the response cache when the request allows it
     * 
     * @param request
     * @return the parsed response, or null
     */
    public <T extends UResponse> T sendRequest(ApiRequest<T> request) {
        T response = null;
        if (request == null) {
            Logger.warn(logTag, "### The Http request is null.");
            return response;
        }
        // prepare runs before the cache key is read, and it runs even when the cache later
        // supplies the response.
        request.prepare();
        String key = request.getCacheKey();
        if (request.shouldCache() && responseCache.containsKey(key)) {
            // The unchecked cast relies on a key always mapping to the same response type.
            response = (T) responseCache.get(key);
        } else {
            JSONObject jsonObject = fetchJson(request);
            response = (T) createResponse(request,jsonObject);
            // Only responses with errCode 0 are cached, so failures are fetched again next time.
            if (request.shouldCache() && null != response && UResponse.SUCCESS_CODE == response.errCode) {
                // add the response to cache
                responseCache.put(key, response);
                Logger.debug(logTag, "### 添加到缓存");
            }
        }
        return response;
    }

    protected JSONObject fetchJson(ApiRequest<?> request) {
        logRequest(request);
        String lastToastString = "";
        // Default code, kept for timeouts; ERR_NETWORK means connect failure, ERR_SERVER any other
        // exception.
        int errorCode = CommConstants.ERR_TIMEOUT;
        try {
            // May return null on a non-200 status or empty body; the parsed response then keeps
            // errCode -1.
            return doHttpRequest(request);
        } catch (HttpHostConnectException e) {
            errorCode = CommConstants.ERR_NETWORK;
            Logger.warn(logTag, "无法连接到服务器,请检查您的网络~");
            lastToastString = ResourceHelper.getString("umeng_comm_http_conn_failed");
        } catch (ConnectTimeoutException | SocketTimeoutException e) {
            Logger.warn(logTag, "服务器连接超时,请检查您的网络~");
            lastToastString = ResourceHelper.getString("umeng_comm_http_time_out");
        } catch (Exception e) {
            e.printStackTrace();
            errorCode = CommConstants.ERR_SERVER;
        }
        // Runs for every failure; in the ERR_SERVER case the message is an empty string.
        ToastUtils.showToast(lastToastString);
        // The synthetic JSON has the same shape as a server error body, so UResponse.parse reads
        // err_code and err_msg from it as it would from a real reply.
        return buildErrorJson(lastToastString, errorCode);
    }

    private JSONObject buildErrorJson(String lastToastString, int errorCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("err_msg", lastToastString);
            json.put("err_code", errorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private JSONObject doHttpRequest(ApiRequest<?> request) throws ClientProtocolException,
            IOException, JSONException {
        // Headers and body are added to the built request before it runs on the shared client.
        HttpRequestBase httpRequest = createRequest(request);
        
        addHeaders(httpRequest, request.getHeaders());
        attachBody(request, httpRequest);

        // Blocks this pool thread until the reply arrives or one of the timeouts fires.
        HttpResponse response = httpClient.execute(httpRequest);

        return parseHttpResponse(response);
    }

    protected HttpRequestBase createRequest(ApiRequest<?> request) {
        HttpRequestBase httpRequest = null;
        // Maps the method enum to the matching HttpClient request class; each one gets the full
        // URL from buildUrl.
        switch (request.getHttpMethod()) {
            case PUT:
                httpRequest = new HttpPut(request.buildUrl());
                break;
            case POST:
                httpRequest = new HttpPost(request.buildUrl());
                break;
            case GET:
                httpRequest = new HttpGet(request.buildUrl());
                break;
            case DELETE:
                httpRequest = new HttpDelete(request.buildUrl());
                break;

        }
        // Every request is given the same static params object.
        httpRequest.setParams(createDefaultParams());
        return httpRequest;
    }

    /**
     * Writes the same values into the static httpParams on each call and returns it, so all
     * requests carry identical timeouts and protocol settings.
     */
    private static HttpParams createDefaultParams() {
        /* 连接超时 */
        HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
        /* 请求超时 */
        HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT);
        /* 设置client参数 */
        HttpConnectionParams.setTcpNoDelay(httpParams, true);
        // Stale checking is off, which skips a probe before reusing a pooled connection, and
        // TCP_NODELAY sends small packets without waiting to batch them.
        HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        // With Expect: 100-continue, a request that has a body waits for the server's go-ahead
        // before sending that body.
        HttpProtocolParams.setUseExpectContinue(httpParams, true);

        return httpParams;
    }

    /**
     *  set the {@link ApiRequest}'s body to HttpRequest
     * @param request
     * @param httpRequest
     */
    protected void attachBody(ApiRequest<?> request, HttpRequestBase httpRequest) throws UnsupportedEncodingException {
        // Only POST and PUT get a body, while GET and DELETE go out with URL and headers alone.
        // The cast below holds because createRequest maps those two methods to HttpPost and
        // HttpPut.
        if(hasBody(request)){
            HttpEntityEnclosingRequestBase bodyRequest = (HttpEntityEnclosingRequestBase) httpRequest;
            setRequestBody(bodyRequest,request);
        }
        
    }

    /**
     * judges the status code of HttpResponse is 200?
     * 
     * @param response
     * @return
     */
    private boolean isStatusOk(HttpResponse response) {
        return response.getStatusLine().getStatusCode() == HttpStatus.SC_OK;
    }

    /**
     * parse the response
     * 
     * @param response
     * @return response Json
     * @throws IOException
     * @throws JSONException
     */
    protected JSONObject parseHttpResponse(HttpResponse response) throws IOException, JSONException {
        JSONObject responseJson = null;
        // A non-200 reply yields null instead of an exception.
        if (isStatusOk(response)) {
            HttpEntity resEntity = response.getEntity();
            if (resEntity != null) {
                // 处理压缩流
                InputStream resultStream = resEntity.getContent();
                // Only the first Content-Encoding header is checked, and it is matched against the
                // gzip encoding that addHeaders asks for.
                Header encodeHeader = response.getFirstHeader("Content-Encoding");
                if (isGzip(encodeHeader)) {
                    Logger.verbose(logTag, "  Use GZIPInputStream get data....");
                    resultStream = new GZIPInputStream(resultStream);
                } else if (isDeflate(encodeHeader)) {
                    Logger.verbose(logTag, "  Use InflaterInputStream get data....");
                    resultStream = new InflaterInputStream(resultStream);
                }

                // A blank body gives null rather than an empty object; malformed text throws
                // JSONException, which fetchJson turns into ERR_SERVER.
                String jsonStr = StreamReader.readString(resultStream);
                if (isNotEmpty(jsonStr)) {
                    responseJson = new JSONObject(jsonStr);
                }
            }
        } else if (response.getEntity() != null) {
            // The body of a reply that isn't OK is closed, so its connection goes back to the
            // pool.
            response.getEntity().getContent().close();
        }
        return responseJson;
    }

    private boolean isGzip(Header header) {
        // The match is exact but ignores case, so "GZIP" counts while a list such as "gzip,
        // identity" does not and is read uncompressed.
        return header != null && header.getValue().equalsIgnoreCase("gzip");
    }

    private boolean isDeflate(Header header) {
        return header != null && header.getValue().equalsIgnoreCase("deflate");
    }
    
    private void addRepeatedParts(MultipartEntity entity, String key, List<String> valueList)
            throws UnsupportedEncodingException {
        // Each list element becomes its own part under the same name, e.g. key "tags" with [a, b]
        // sends two parts named "tags".
        final int size = valueList.size();
        for (int index = 0; index < size; index++) {
            String value = valueList.get(index);
            entity.addPart(key, new StringBody(value, Charset.defaultCharset()));
            Logger.debug(logTag, "### 同名参数 : " + value);
        }
    }
    
    private boolean hasMultipartParams(ApiRequest<?> request){
        // True if any field or file entry exists, even a file whose empty data addFiles will later
        // skip.
        return request.getParams().getParams().size() > 0
                || request.getParams().getFiles().size() > 0;
    }

    /**
     * add the api request's body to http body
     * @param entityRequest
     * @param request
     * @throws UnsupportedEncodingException
     */
    private void setRequestBody(HttpEntityEnclosingRequestBase entityRequest, ApiRequest<?> request)
            throws UnsupportedEncodingException {
        // pkgData is only used in the form branch; when fields or files exist, the request body
        // object is not sent.
        String pkgData = request.getBody() == null ? "" : request.getBody().toString();
        Map<String, Object> hashMap = request.getParams().getParams();
        if (hasMultipartParams(request)) {
            MultipartEntity reqEntity = new MultipartEntity();
            // add the normally params
            addParts(reqEntity, hashMap);
            // add the file params
            addFiles(reqEntity, request.getParams().getFiles());
            entityRequest.setEntity(reqEntity);
        } else {
            // With no fields and no files, the body goes as one UTF-8 url-encoded form field named
            // content; an empty body still sends content with an empty value.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            if (isNotEmpty(pkgData)) {
                nameValuePairs.add(new BasicNameValuePair("content", pkgData));
            } else {
                nameValuePairs.add(new BasicNameValuePair("content", ""));
            }
            entityRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
        }
    }

    private void addParts(MultipartEntity reqEntity, Map<String, Object> hashMap)
            throws UnsupportedEncodingException {
        for (String key : hashMap.keySet()) {
            Object value = hashMap.get(key);
            // A null value (e.g. a forward's unset location) is left out; toString would throw.
            if (value == null) {
                continue;
            }
            if (isList(value)) {
                addRepeatedParts(reqEntity, key, (List<String>) value);
            } else {
                // Values that are not lists are sent as text from toString, in the platform
                // default charset.
                reqEntity.addPart(key, new StringBody(hashMap.get(key).toString(), Charset
                        .defaultCharset()));
            }
        }
    }

    private void addFiles(MultipartEntity reqEntity, List<FileParam> files) {
        for (FileParam fieldFile : files) {
            byte[] fileData = fieldFile.data;
            // Null or zero-length data adds no part at all.
            if (fileData == null || fileData.length < 1) {
                continue;
            }
            // A missing file name falls back to the current time in milliseconds written as a
            // decimal string.
            String paramName = TextUtils.isEmpty(fieldFile.fileName) ? "" + System.currentTimeMillis()
                    : fieldFile.fileName;

            ByteArrayBody body = new ByteArrayBody(fileData, paramName);
            // The part name comes from fieldName, while the file name only labels the body.
            reqEntity.addPart(fieldFile.fieldName, body);

            Logger.verbose(logTag, "二进制参数: flle param , param name :  " + fieldFile.fieldName
                    + ", file name : " + fieldFile.fileName + ", body size =" + body.getContentLength());
        }
    }

    /**
     * add header to set Accept-Encoding as gzip, could save traffic
     * 
     * @param msg
     */
    private void addHeaders(AbstractHttpMessage msg, Map<String, String> headers) {
        // addHeader appends rather than replaces, so a caller header with the same name is sent
        // alongside these.
        msg.addHeader("Accept-Encoding", "gzip");
        msg.addHeader("Keep-Alive", "true");
        if(null != headers && headers.size() > 0) {
            for (String key : headers.keySet()) {
                msg.addHeader(key, headers.get(key));
            }
        }
    }

    private boolean isList(Object obj) {
        return (obj instanceof List);
    }

    protected boolean isNotEmpty(String string) {
        return !TextUtils.isEmpty(string);
    }

    /**
     * the request method which can set http body
     * @param request
     * @return
     */
    private boolean hasBody(ApiRequest<?> request) {
        return request.getHttpMethod() == ApiRequest.HttpMethod.POST
                || request.getHttpMethod() == ApiRequest.HttpMethod.PUT;
    }

    protected void logRequest(ApiRequest<?> request) {
        // Logs getUrl, not the buildUrl value that createRequest sends, together with the params
        // and headers.
        Logger.debug(logTag, "### HTTP请求 : url = " + request.getUrl() + ", 请求方法 : " + request.getHttpMethod().toString()
                + ", params : " + request.getParams().getParams() + ", headers = " + request.getHeaders());
    }

}
