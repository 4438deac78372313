/*
 * Stand-in for android.net.http.AndroidHttpClient (the platform's legacy Apache client, which
 * android-all lacks): newInstance gives an Apache httpclient 4.5 client with the user agent, which
 * honours the requests' legacy HttpParams (timeouts) and unpacks gzip replies. It speaks plain
 * http only: httpclient's https factory can't load beside android-all's own older
 * org.apache.http.conn.ssl classes (NoSuchFieldError INSTANCE).
 */
package android.net.http;

import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

public final class AndroidHttpClient {

    private AndroidHttpClient() {
    }

    public static HttpClient newInstance(String userAgent) {
        // The builder's defaults follow redirects of GET and HEAD, unlike the platform client,
        // which returns redirects to its caller.
        return HttpClientBuilder.create().setUserAgent(userAgent)
                .setConnectionManager(new PoolingHttpClientConnectionManager(RegistryBuilder
                        .<ConnectionSocketFactory>create()
                        .register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
                .build();
    }
}
