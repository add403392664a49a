/*
 * Runs MainActivity under Robolectric and checks what it does when the game calls the bridge held
 * in G.flatformNative. The calls cover banner and full-screen ads, rewarded video, sign-in and
 * leaderboards, Facebook sharing, analytics, dialogs, browser, toast, shortcut, connectivity and
 * exit. start builds a resumed activity before each test, and reset puts back every static value
 * the tests change. Only the three MyFb tests call game first. Results are read from Robolectric's
 * records of started intents, toasts, broadcasts, dialogs and log lines, and queued work is
 * drained with update(0) on the code executor.
 */
package com.app.game.app.hotgirls2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.a.a.a.log.Log;
import com.a.a.a.task.TaskExecutor;
import com.app.game.app.common.C;
import com.app.game.app.common.Config;
import com.app.game.app.common.G;
import com.app.game.app.common.MyFb;
import com.app.game.app.common.NativeFlatform;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.chartboost.sdk.Chartboost;
import com.facebook.Session;
import com.facebook.widget.FacebookDialog;
import com.game.engine.core.saving.SaveManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static {
        // libGDX 0.9.9 ships no Arm natives, and nothing native runs under Robolectric.
        GdxNativesLoader.disableNativesLoading = true;
    }

    /** Counts its runs. */
    static class Count implements Runnable {
        int runs;

        @Override
        public void run() {
            runs++;
        }
    }

    ActivityController<MainActivity> controller;
    MainActivity activity;
    NativeFlatform bridge;
    /**
     * Keeps the random source as it was before any test, so reset can put it back after
     * fullScreenAdsAndRewardedVideo pins it.
     */
    final Random random = Ads.random;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so each test begins with a
        // visible, resumed activity. facebookShareNeedsTheAppAndOneDialogAtATime calls start again
        // to build a second activity after installing a package.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Read after the activity is built, so the bridge calls below go to whatever
        // G.flatformNative holds once this activity exists.
        bridge = G.flatformNative;
    }

    /**
     * A new empty folder for each test holds the config file, so
     * serverCallsReportTheFailedPostAndKeepTheSave can check that nothing was written there.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The shared state MyFb needs, set as HotGirls2048.create sets it; Log keeps its lines. */
    void game() {
        G.configSaver = new SaveManager<Config>(Config.class, new FileHandle(new File(tmp.getRoot(), "config")));
        // The file does not exist yet when load runs, so the data starts from what the saver gives
        // for a missing file; tests then expect an empty userFacebookUid and zero timestamps.
        G.configSaver.load();
        G.config = G.configSaver.getData();
        // One thread runs background posts in the order they were submitted. The server test shuts
        // it down and waits on it before draining the code executor.
        G.backgroundExecutorService = Executors.newSingleThreadExecutor();
        // Tests call update(0) on this executor to run, on the test thread, the callbacks MyFb
        // queued on it.
        G.codeExecutor = new TaskExecutor();
        // Clearing first and keeping history means Log.dumpText holds only the lines written
        // during this test.
        Log.clearEntries();
        Log.historyEnabled = true;
    }

    @After
    public void reset() {
        // Puts back the random source, since fullScreenAdsAndRewardedVideo replaces it with one
        // that always draws 0.
        Ads.random = random;
        // Drops any session a Facebook test opened, so a later test that expects no session does
        // not see it.
        Session.setActiveSession(null);
        Log.historyEnabled = false;
        // The executor exists only if game ran; shutdownNow stops anything still queued before the
        // field is cleared.
        if (G.backgroundExecutorService != null) {
            G.backgroundExecutorService.shutdownNow();
        }
        // These statics outlive the test instance, so they are cleared here; signInAndLeaderboards
        // sets G.config itself without calling game.
        G.config = null;
        G.configSaver = null;
        G.backgroundExecutorService = null;
        G.codeExecutor = null;
    }

    ViewGroup root() {
        // The first child of the content frame is the activity's own layout; tests expect it to
        // hold the game view at index 0 and the banner at index 1.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    String nextStartedAction() {
        // Robolectric removes the intent it returns, so each call yields the following start, and
        // null once none is left.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getAction();
    }

    /**
     * Sets Wi-Fi as the connected active network, or clears Wi-Fi, mobile and the active network
     * together, so any way the app asks about connectivity gets the same answer.
     */
    void setConnected(boolean connected) {
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE));
        NetworkInfo wifi = connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        cm.setActiveNetworkInfo(wifi);
    }

    @Test
    public void startsWithBannerAboveGameViewAndForwardsLifecycle() {
        ViewGroup root = root();
        assertEquals(2, root.getChildCount());
        assertTrue(root.getChildAt(0) instanceof SurfaceView);
        assertEquals(AdView.class, root.getChildAt(1).getClass());
        // The banner is built at start-up but stays hidden until showBanner is called.
        assertEquals(View.GONE, root.getChildAt(1).getVisibility());
        assertTrue(Chartboost.hasInterstitial("Default"));
        activity.getGameHelper().beginUserInitiatedSignIn();
        assertTrue(activity.getGameHelper().isSignedIn());
        // Stopping must drop the sign-in, and restart plus resume must bring it back.
        controller.pause().stop();
        assertFalse(activity.getGameHelper().isSignedIn());
        controller.restart().resume();
        assertTrue(activity.getGameHelper().isSignedIn());
        activity.finish();
        controller.pause().stop().destroy();
    }

    @Test
    public void bannerShowsAtBottomCentreAndHides() {
        bridge.showBanner(C.ADS.ADMOB);
        View banner = root().getChildAt(1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        bridge.hideAds();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void fullScreenAdsAndRewardedVideo() throws Exception {
        // Every draw the ad code makes now returns 0, so the count of shows below is fixed.
        Ads.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };
        // A call with false must show at once; its intent is taken here, which is why shows starts
        // at 1.
        bridge.showFullScreen(C.ADS.ADMOB, false);
        assertEquals(InterstitialAd.ACTION_SHOW, nextStartedAction());
        int shows = 1;
        for (int i = 0; i < 40; i++) {
            bridge.showFullScreen(C.ADS.ADMOB, true);
            if (InterstitialAd.ACTION_SHOW.equals(nextStartedAction())) {
                shows++;
            }
        }
        // Of the forty calls with true, exactly nine must show, ten counting the first.
        assertEquals(10, shows);
        // STARTAPP requests are expected to come out as Chartboost intents.
        bridge.showFullScreen(C.ADS.STARTAPP, true);
        assertEquals(Chartboost.ACTION_SHOW, nextStartedAction());

        // The Chartboost wrapper is a private field, so reflection is the only way to reach it
        // from the test.
        Field field = MainActivity.class.getDeclaredField("chartBoost");
        field.setAccessible(true);
        ADSChartBoots chartBoost = (ADSChartBoots) field.get(activity);
        Count ok = new Count(), fail = new Count(), close = new Count();
        chartBoost.cacheVideo("Level");
        chartBoost.showVideoADS("Level", ok, fail, close);
        // A video shown straight through Chartboost for another location must not fire the Level
        // callbacks again.
        Chartboost.showRewardedVideo("Elsewhere");
        // Showing again with null callbacks must not fail or rerun the earlier ones: ok and close
        // each stay at one run, fail at zero.
        chartBoost.showVideoADS("Level", null, null, null);
        assertEquals(1, ok.runs);
        assertEquals(1, close.runs);
        assertEquals(0, fail.runs);
        // A location that was never cached runs only the fail callback.
        chartBoost.showVideoADS("Other", ok, fail, close);
        assertEquals(1, fail.runs);
        assertEquals(1, ok.runs);
    }

    @Test
    public void signInAndLeaderboards() {
        G.config = new Config();
        G.config.setScoreGame(50);
        G.config.setTileScoreGame(64);
        // With no network, the offline score post and sign-in produce the toast and leave the
        // account logged out.
        setConnected(false);
        bridge.postScore(5000);
        bridge.singined();
        assertEquals("Internet not found!", ShadowToast.getTextOfLatestToast());
        assertFalse(G.config.isLoginGoogleAccount());

        setConnected(true);
        bridge.showLeaderBoard();
        assertTrue(G.config.isLoginGoogleAccount());
        // The first leaderboard request while connected only signs in and starts no activity.
        assertNull(nextStartedAction());
        bridge.postScore(100);
        bridge.showLeaderBoard();
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(Games.Leaderboards.ACTION_VIEW, board.getAction());
        // The tile board carries the posted 100 rather than the config's 64, and the high-score
        // board carries the config's 50; the 5000 posted while offline is not seen.
        assertEquals(100, board.getLongExtra("leaderboard-tile", 0));
        assertEquals(50, board.getLongExtra("leaderboard-highscore", 0));
    }

    @Test
    public void facebookShareNeedsTheAppAndOneDialogAtATime() {
        bridge.fbPublish("name", "image", "text", "link", "picture", null);
        assertEquals("You haven't installed Facebook App or old version of the Facebook app",
                ShadowToast.getTextOfLatestToast());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = FacebookDialog.FACEBOOK_PACKAGE;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        // Builds a fresh activity after the install, so the calls below reach the activity created
        // while the package is present.
        start();
        bridge.fbPublish("name", "image", "text", "link", "picture", null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookDialog.ACTION_SHARE, share.getAction());
        assertEquals("picture", share.getStringExtra("picture"));
        bridge.fbPublish("name", "image", "text", "link", "picture", null);
        // While the first share dialog is still open, a second publish starts nothing.
        assertNull(nextStartedAction());
        // Returning the share result closes the pending dialog, after which publishing works
        // again.
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, new Intent());
        bridge.fbPublish("name", "image", "text", "link", "picture", null);
        assertEquals(FacebookDialog.ACTION_SHARE, nextStartedAction());
    }

    @Test
    public void analyticsLogEventsAndSession() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("score", "8");
        bridge.analytic("over", params);
        // An empty map and a null map must both log only the event name.
        bridge.analytic("empty", new HashMap<String, String>());
        bridge.analytic("bare", null);
        // Stopping the activity must end the analytics session, which adds the final log entry.
        controller.pause().stop();
        List<String> logged = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
            logged.add(item.msg);
        }
        assertEquals("[session start YOUR_FLURRY_API_KEY, over {score=8}, empty, bare, session end]", logged.toString());
    }

    @Test
    public void rateDialogRunsOnlyOnOk() {
        Count ok = new Count();
        bridge.showDialogYesNo("Rate", "Rate us?", "Yes", "No", ok);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Clicks are handled through the main looper, so it is idled before checking that the
        // dialog closed and that the callback did not run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, ok.runs);
        bridge.showDialogYesNo("Rate", "Rate us?", "Yes", "No", ok);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ok.runs);
    }

    @Test
    public void browserToastShortcutConnectionAndExit() {
        bridge.openBrow("market://details?id=x");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("market://details?id=x"), view.getData());
        bridge.showBackgroundMessage("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        bridge.createShortcut();
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent shortcut = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("Hot Girls 2048", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        // Robolectric starts with a connected active network, so this passes without calling
        // setConnected(true).
        assertTrue(bridge.hasConnnected());
        setConnected(false);
        assertFalse(bridge.hasConnnected());
        bridge.onExit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void facebookRequestWithoutSessionIsNotSent() {
        game();
        Count done = new Count();
        MyFb.requestMe(G.codeExecutor, done);
        // Runs what requestMe queued; with no active session it logs the not-sent line, leaves the
        // uid empty and never runs done.
        G.codeExecutor.update(0);
        assertTrue(Log.dumpText().contains("facebook request not sent"));
        assertEquals("", G.config.userFacebookUid);
        assertEquals(0, done.runs);
    }

    @Test
    public void facebookRequestsGetTheOpenSessionsAnswer() throws Exception {
        game();
        // Opens a session whose answer to "me" holds uid 42.
        Session.open(new JSONObject("{uid: '42', name: 'Ann', pic_square: ''}"));
        Count done = new Count();
        MyFb.requestMe(G.codeExecutor, done);
        G.codeExecutor.update(0);
        assertEquals("42", G.config.userFacebookUid);
        assertEquals(1, done.runs);
        // The friends request must fail: it logs the error, does not run done a second time and
        // leaves lastGetFriends at 0.
        MyFb.requestFriends(G.codeExecutor, done);
        G.codeExecutor.update(0);
        assertTrue(Log.dumpText().contains("facebook request sent but error"));
        assertEquals(1, done.runs);
        assertEquals(0, G.config.lastGetFriends);
    }

    @Test
    public void serverCallsReportTheFailedPostAndKeepTheSave() throws Exception {
        game();
        G.config.loggedInFacebook = true;
        G.config.divUid = 5;
        G.config.lastGetFriends = System.currentTimeMillis();
        MyFb.sendProgress(G.codeExecutor);
        // Returns false straight away, before any of its background work has finished.
        assertFalse(MyFb.updateFriendsProgress(G.codeExecutor, false));
        MyFb.submitConfigData(G.codeExecutor);
        // Waiting for the background thread to finish first makes sure its callbacks are queued
        // before update(0) drains them.
        G.backgroundExecutorService.shutdown();
        assertTrue(G.backgroundExecutorService.awaitTermination(10, TimeUnit.SECONDS));
        G.codeExecutor.update(0);
        String log = Log.dumpText();
        assertTrue(log, log.contains("can not send current playing progress to server"));
        assertTrue(log, log.contains("fb contact server for friends respone: null"));
        assertTrue(log, log.contains("can not submit config data"));
        // After the failed posts, divUid keeps its value, the last-check and last-submit times
        // stay 0, and no config file is saved.
        assertEquals(5, G.config.divUid);
        assertEquals(0, G.config.lastFriendsCheck);
        assertEquals(0, G.config.lastSubmitConfig);
        assertFalse(new File(tmp.getRoot(), "config").exists());
    }
}
