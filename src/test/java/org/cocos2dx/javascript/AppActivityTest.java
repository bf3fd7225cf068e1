/*
 * Starts AppActivity over the stub ad SDK and engine and calls its static methods as the scripts
 * would. idle() runs the main looper so posted ad answers and renders take effect. The tests then
 * check the ad container's views and the scripts logged for the game. online() swaps the stub's
 * network on or off, which makes stub ad loads fail.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;

/** Drives the ads the way the game's scripts do: through AppActivity's static methods. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Keeps the default connected network so online(true) can put it back after online(false).
     */
    private final NetworkInfo network = connectivity.getActiveNetworkInfo();
    private AppActivity activity;

    private void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // Runs every task due on the main looper, including tasks posted by those tasks, so a
        // load's answer and the render it starts both finish here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void online(boolean connected) {
        // With no active network the stub ad loader answers every load with an error.
        shadowOf(connectivity).setActiveNetworkInfo(connected ? network : null);
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private ViewGroup container() {
        // Child 0 of content is the game's frame, so child 1 is the ad container laid over it.
        return (ViewGroup) content().getChildAt(1);
    }

    private View banner() {
        return container().getChildAt(0);
    }

    /**
     * Robolectric's default density is 1, so dp sizes and pixel sizes are equal in these checks.
     */
    private void assertBanner(float x, float y, int width, int height) {
        assertEquals(1, container().getChildCount());
        assertEquals(x, banner().getX(), 0);
        assertEquals(y, banner().getY(), 0);
        assertEquals(width, banner().getLayoutParams().width);
        assertEquals(height, banner().getLayoutParams().height);
        assertEquals(View.VISIBLE, container().getVisibility());
    }

    private static List<String> toldGame() {
        List<String> scripts = new ArrayList<>();
        // The stub bridge only logs each script, so the log under its tag lists, in order, what
        // the game was told.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void startLaysAdContainerOverTranslucentGameViewAndPreloadsVideoSilently() {
        start();
        assertNull(activity.getActionBar());
        GLSurfaceView game = activity.getGLSurfaceView();
        // The game view sits in the stub activity's frame, which is the content view's child.
        assertSame(content(), game.getParent().getParent());
        assertEquals(content().getWidth(), game.getWidth());
        assertEquals(content().getHeight(), game.getHeight());
        assertEquals(2, content().getChildCount());
        assertEquals(content().getWidth(), container().getWidth());
        assertEquals(content().getHeight(), container().getHeight());
        assertEquals(PixelFormat.TRANSLUCENT, ((ShadowSurfaceView.FakeSurfaceHolder) game.getHolder()).getRequestedFormat());
        assertNotNull(AppActivity.mTTAdNative);
        assertEquals(List.of(), toldGame());
    }

    @Test
    public void loadShowsOneBannerAtItsPlaceAndTheNextLoadReplacesIt() {
        start();
        AppActivity.loadBanner(10, 20, 360, 600, 90);
        idle();
        // The expected height keeps the show size's ratio at the reference width: 360 × 90 / 600 =
        // 54, and below 320 × 100 / 640 = 50.
        assertBanner(10, 20, 360, 54);
        AppActivity.loadBanner(30, 500, 320, 640, 100);
        idle();
        assertBanner(30, 500, 320, 50);
    }

    @Test
    public void showMovesTheBannerOrShowsItWhereItWas() {
        start();
        AppActivity.loadBanner(10, 20, 360, 600, 90);
        idle();
        AppActivity.hideBanner();
        // The test runs on the main thread, so runOnUiThread acts at once and no idle() is needed
        // before the check.
        AppActivity.showBanner(50, 60);
        assertBanner(50, 60, 360, 54);
        AppActivity.hideBanner();
        // -999, -999 leaves the banner where it was last shown, as the check after it expects.
        AppActivity.showBanner(-999, -999);
        assertBanner(50, 60, 360, 54);

        AppActivity.loadBanner(10, 20, 360, 600, 90);
        // Posted after the load's answer, so it runs while the ad renders.
        new Handler(Looper.getMainLooper()).post(() -> AppActivity.showBanner(70, 80));
        idle();
        // The show ran while the new ad was still rendering, yet the rendered banner takes its
        // place.
        assertBanner(70, 80, 360, 54);
    }

    @Test
    public void hideKeepsTheBanner() {
        start();
        AppActivity.loadBanner(10, 20, 360, 600, 90);
        idle();
        View loaded = banner();
        AppActivity.hideBanner();
        assertEquals(View.GONE, container().getVisibility());
        assertSame(loaded, banner());

        AppActivity.loadBanner(10, 20, 360, 600, 90);
        // Posted like the show above, so the hide lands before the render finishes and must still
        // win.
        new Handler(Looper.getMainLooper()).post(AppActivity::hideBanner);
        idle();
        assertEquals(View.GONE, container().getVisibility());
    }

    @Test
    public void closeOrADislikeRemovesTheBanner() {
        start();
        AppActivity.loadBanner(10, 20, 360, 600, 90);
        idle();
        AppActivity.closeBanner();
        assertEquals(0, container().getChildCount());
        AppActivity.showBanner(10, 20);
        assertEquals(0, container().getChildCount());

        AppActivity.loadBanner(10, 20, 360, 600, 90);
        idle();
        // In the stub a long press picks a dislike reason, which must remove the banner just as
        // close does.
        banner().performLongClick();
        assertEquals(0, container().getChildCount());
    }

    @Test
    public void withAutoShowOffARenderedBannerWaitsForShow() {
        start();
        AppActivity.hideBannerAuto();
        AppActivity.loadBanner(10, 20, 360, 600, 90);
        idle();
        // With auto-show off, a rendered banner stays hidden until showBanner.
        assertEquals(View.GONE, container().getVisibility());
        AppActivity.showBanner(-999, -999);
        assertBanner(10, 20, 360, 54);

        AppActivity.showBannerAuto();
        AppActivity.loadBanner(30, 40, 360, 600, 90);
        idle();
        assertBanner(30, 40, 360, 54);
    }

    @Test
    public void mistakesShowNothingAndThrowNothing() {
        start();
        AppActivity.showBanner(10, 20);
        AppActivity.hideBanner();
        // A zero show width yields no banner and throws nothing.
        AppActivity.loadBanner(10, 20, 360, 0, 90);
        idle();
        assertEquals(0, container().getChildCount());
        online(false);
        AppActivity.loadBanner(10, 20, 360, 600, 90);
        idle();
        assertEquals(0, container().getChildCount());
    }

    @Test
    public void twoVideosInARowPlayFromPreloads() {
        start();
        online(false);
        AppActivity.showRewardVideo();
        online(true);
        // Back online before idle(), so the stub's posted video plays; its callbacks yield exactly
        // these two scripts.
        idle();
        assertEquals(List.of("listener_Video_finish()", "listener_Video_Close()"), toldGame());

        online(false);
        // Still offline, yet the video plays, so it must come from a video cached before this
        // call.
        AppActivity.showRewardVideo();
        idle();
        assertEquals(4, toldGame().size());
        assertEquals(List.of("listener_Video_finish()", "listener_Video_Close()"), toldGame().subList(2, 4));
    }

    @Test
    public void aFailedLoadIsToldOnlyWhenTheGameAskedThenTheNextAskPlaysOnceCached() {
        // Offline before start, so the video loaded at startup fails.
        online(false);
        start();
        // The failed startup load tells the game nothing until it asks for a video.
        assertEquals(List.of(), toldGame());
        AppActivity.showRewardVideo();
        idle();
        assertEquals(List.of("listener_Video_Error()"), toldGame());

        online(true);
        // Online again, this ask loads a new video and plays it once it is cached.
        AppActivity.showRewardVideo();
        idle();
        assertEquals(List.of("listener_Video_Error()", "listener_Video_finish()", "listener_Video_Close()"), toldGame());
    }
}
