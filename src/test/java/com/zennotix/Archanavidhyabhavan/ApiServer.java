package com.zennotix.Archanavidhyabhavan;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.squareup.picasso.PicassoProvider;
import com.zennotix.Archanavidhyabhavan.Rest.RetroClient;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test rule: the school API on MockWebServer, answering each path with its body in answers (404
 * elsewhere), and the host's part that Robolectric leaves out (Picasso's provider).
 */
public class ApiServer extends ExternalResource {
    public final MockWebServer server = new MockWebServer();
    public final Map<String, String> answers = new HashMap<>();
    public final List<String> paths = new CopyOnWriteArrayList<>();

    @Override
    protected void before() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                String body = answers.get(request.getPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        RetroClient.BASE_URL = server.url("/").toString();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    /**
     * Holds calls from now on, gets the open screen and closes it, then lets the calls fail by a
     * dropped connection.
     */
    public void failAfterLeaving(Supplier<ActivityController<?>> screen) throws InterruptedException {
        final CountDownLatch release = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                release.await();
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
            }
        });
        screen.get().pause().stop().destroy();
        release.countDown();
        await(() -> false);
    }

    /** Runs the main looper until done holds, for at most two seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
