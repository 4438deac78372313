/*
 * Stand-in for android.net.http.AndroidHttpClient (the platform's legacy Apache client, which
 * android-all lacks): newInstance gives an Apache httpclient 4.5 client with the user agent, which
 * honours the requests' legacy HttpParams (timeouts) and unpacks gzip replies.
 */
package android.net.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

public final class AndroidHttpClient {

    private AndroidHttpClient() {
    }

    public static HttpClient newInstance(String userAgent) {
        return HttpClientBuilder.create().setUserAgent(userAgent).build();
    }
}
