/*
 * Exercises the image loader singleton against a loopback HTTP server that is started fresh for
 * each test on a system-chosen port, counting every request. Because the port changes per test,
 * the URLs change too, so images the shared loader cached in one test never answer another.
 * Results reach views through main-looper messages, so tests pump that looper in waitFor before
 * checking a view. The cases cover a download and its reuse from the cache, the not-found image, a
 * request without a view, and a full queue.
 */
package com.umeng.comm.core.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.umeng.comm.core.image.ImageLoader.ImageLoadingListener;
import com.weltazo.point.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The community SDK's image loader, with images served by a small local server. */
@RunWith(RobolectricTestRunner.class)
public class DefaultImageLoaderTest {

    private final DefaultImageLoader loader = DefaultImageLoader.getInstance();
    /**
     * Counts requests for all paths, so the first test can show that the second display never
     * reached the server.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private String base;

    /** Serves a 40x30 PNG for every path ending in .png, 404 for the others. */
    @Before
    public void startServer() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system choose a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().endsWith(".png");
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            if (found)
                png.writeTo(exchange.getResponseBody());
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static ImageView view() {
        return new ImageView(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, and the loader's threads, until done holds (10 s at most). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms. The sleep gives the loader's threads time, and idle runs what
        // they posted to the paused main looper.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("done", done.getAsBoolean());
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void anImageIsDownloadedIntoTheViewThenShownFromTheCache() throws Exception {
        ImageView view = view();
        loader.display(base + "a.png", view);
        waitFor(() -> view.getDrawable() != null);
        assertEquals(40, shown(view).getWidth());
        assertEquals(30, shown(view).getHeight());

        ImageView again = view();
        loader.display(base + "a.png", again);
        // Checked at once, with no waiting. The cached image is set during display as the same
        // Bitmap instance, and requests stays at 1.
        assertSame(shown(view), shown(again));
        assertEquals(1, requests.get());

        // a late failure for the address the view showed before leaves its new image
        new ImageViewListener(loader, again, base + "old.png", DisplayOptions.getNotFoundOptions())
                .onLoadingComplete(base + "old.png", again, null);
        assertSame(shown(view), shown(again));
    }

    @Test
    public void withoutOptionsAnImageThatCannotBeLoadedShowsTheNotFoundImage() throws Exception {
        ImageView view = view();
        loader.display(base + "missing", view, null);
        // The drawable right after display is whatever the view shows while loading; the wait ends
        // when that changes.
        Drawable placeholder = view.getDrawable();
        waitFor(() -> view.getDrawable() != placeholder);
        // assertSame holds only if loadResourceBitmap gives back the one bitmap it decoded
        // earlier.
        assertSame(loader.loadResourceBitmap(R.drawable.umeng_comm_not_found), shown(view));
    }

    @Test
    public void aRequestWithoutAViewIsReportedAsFailed() {
        // A one-element array lets the anonymous listener record the failure.
        boolean[] failed = new boolean[1];
        loader.display(base + "a.png", null, DisplayOptions.getNotFoundOptions(), new ImageLoadingListener() {
            public void onLoadingStarted(String imageUri, View view) {
            }

            public void onLoadingFailed(String imageUri, View view) {
                failed[0] = true;
            }

            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }
        });
        // Checked at once, so the failure is reported during the display call itself.
        assertTrue(failed[0]);
    }

    @Test
    public void aFullQueueKeepsItsNewestRequests() throws Exception {
        ImageView loading = view();
        loader.display(base + "first.png", loading); // busy until its result is delivered on the main looper
        List<String> urls = new ArrayList<>();
        for (int i = 0; i <= 30; i++) { // one more than the queue holds
            urls.add(base + i + ".png");
            loader.display(urls.get(i), view());
        }
        List<String> queued = new ArrayList<>();
        // requestQueue is read directly, which sharing the loader's package allows.
        for (DisplayTask task : loader.requestQueue)
            queued.add(task.getUrl());
        // Only the last eleven requests remain, 20 through 30, oldest first.
        assertEquals(urls.subList(20, 31), queued);

        loader.clearQueue();
        // Empties the queue, then lets the first download deliver, so no loader work for this
        // server is left when it stops.
        waitFor(() -> loading.getDrawable() != null);
    }
}
