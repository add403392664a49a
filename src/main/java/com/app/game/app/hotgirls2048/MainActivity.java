/*
 * Hosts the libGDX game on Android and gives it an anonymous NativeFlatform bridge, which the game
 * calls to reach platform services: network checks, dialogs and toasts, Google Play Games sign-in
 * and leaderboards, Flurry events, Facebook share dialogs and FQL queries, shortcuts and ads.
 * onCreate sets up the Facebook helper first, then GameHelper, then the game view, which is
 * layered under the ad view, and finally ChartBoost. The lifecycle callbacks forward to Flurry,
 * GameHelper, ChartBoost, Ads and the Facebook helper, so each must exist before onStart runs. The
 * isFBShare flag is shared between postMessage and the share-result callbacks in onActivityResult.
 */
package com.app.game.app.hotgirls2048;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.game.app.common.C;
import com.app.game.app.common.G;
import com.app.game.app.common.NativeFlatform;
import com.app.game.app.common.RunSpecific;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.flurry.android.FlurryAgent;
import com.framework.android.shared.JAFbRequestHandler;
import com.google.android.gms.games.Games;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public class MainActivity extends AndroidApplication implements
		GameHelper.GameHelperListener {

	/**
	 * Created in fbInit, which is the first step of onCreate; onActivityResult, onResume, onPause,
	 * onSaveInstanceState and onDestroy all dereference it.
	 */
	private UiLifecycleHelper uiHelper;
	// The request code must be 0 or greater.
	final int RC_RESOLVE = 5000;
	// a request code for a UI element which we don't care about the
	// result we get back
	final int RC_UNUSED = 5001;
	/**
	 * These are bit flags passed to GameHelper. CLIENT_ALL is 15 (0x0F), which sets every flag
	 * defined here plus bit 0x08.
	 */
	public static final int CLIENT_GAMES = 0x01;
	public static final int CLIENT_PLUS = 0x02;
	public static final int CLIENT_APPSTATE = 0x04;
	public static final int CLIENT_ALL = 15;

	/**
	 * Read only when getGameHelper first creates the helper, so any change must happen before that
	 * call.
	 */
	protected int mRequestedClients = CLIENT_GAMES;
	protected GameHelper mHelper = null;

	/**
	 * Lazily creates the helper on the first call; every later call returns the same instance.
	 */
	public GameHelper getGameHelper() {
		if (mHelper == null) {
			mHelper = new GameHelper(this, mRequestedClients);
		}
		return mHelper;
	}

	private String[] mAdditionalScopes;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
	
		// Runs first so uiHelper exists before any lifecycle or result callback can reach it.
		fbInit(savedInstanceState);

		//set up google services
		
		if (mHelper == null) {
			getGameHelper();
		}

		// Registers this activity as the GameHelperListener, which receives onSignInSucceeded and
		// onSignInFailed.
		mHelper.setup(this);
		final AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = true;
		// Keeps the screen awake while the game runs.
		cfg.useWakelock = true;
		// initializeForView returns the view instead of setting it as content, so it can be
		// stacked with the ad view below.
		final View gameView = initializeForView(
				new HotGirls2048(new NativeFlatform(RunSpecific.Platform.Android) {

					@Override
					public boolean hasConnnected() {
						// Checks wifi first, then mobile, then whatever network
						// is active; any connected one counts, so the result is true on mobile
						// data as well as wifi.
						ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						NetworkInfo networkinfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
						boolean connected = false;
						if (networkinfo != null && networkinfo.isConnected())
						{
							connected = true;
						} else
						{
							networkinfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
							if (networkinfo != null && networkinfo.isConnected())
							{
								connected = true;
							} else
							{
								networkinfo = connectivityManager.getActiveNetworkInfo();
								if (networkinfo != null && networkinfo.isConnected())
								{
									connected = true;
								}
							}
						}
						return connected;
					}

					@Override
					public void showDialogYesNo(final String title, final String message,final String titleOk,final String titleCancel, final Runnable ok) {
						MainActivity.this.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								AlertDialog.Builder alertbox = new AlertDialog.Builder(MainActivity.this);
								alertbox.setTitle(title);
								alertbox.setMessage(message);
								alertbox.setPositiveButton(titleOk, new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										if(ok!=null)
											ok.run();
									}
								});
								alertbox.setCancelable(false);
								alertbox.setNegativeButton(titleCancel,new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										  dialog.cancel();
										  dialog.dismiss();
									}
								});
								alertbox.show();
						
							}

						});

					}

					@Override
					public void postScore(final int score) {
						// If the user is not signed in, the score is dropped. Otherwise the given
						// score goes to the first board and the stored game score from G.config to
						// the second.
						if (mHelper != null && mHelper.isSignedIn()) {
							Games.Leaderboards.submitScore(mHelper.getApiClient(), getString(R.string.leaderscore_id), score);
							Games.Leaderboards.submitScore(mHelper.getApiClient(), getString(R.string.leaderscore_id_highscore), G.config.getScoreGame());
						}
					}

					@Override
					public void showLeaderBoard() {
						//if signed in show leaderboard
						if (mHelper != null && mHelper.isSignedIn()) {
							// This first submits the best tile value, then opens the
							// all-leaderboards screen. The request code RC_UNUSED brings its
							// result back through onActivityResult to mHelper.
							G.flatformNative.postScore(G.config.getTileScoreGame());
							startActivityForResult(
									Games.Leaderboards
											.getAllLeaderboardsIntent(mHelper
													.getApiClient()),
									RC_UNUSED);
						} else {
							// When the user is not signed in, this starts sign-in instead of
							// showing the board; the user has to ask for the board again
							// afterwards.
							singined();
						}
					}

					@Override
					public void singined() {

						try
						{
							// Does nothing when the user is already signed in. When offline, it
							// shows a toast rather than starting the sign-in flow.
							if (mHelper != null && !mHelper.isSignedIn()) {
								
								final boolean hasConnected = hasConnnected();
								if (hasConnected) {
									mHelper.beginUserInitiatedSignIn();
								}else{
									showBackgroundMessage("Internet not found!");
								}
							}
						}catch(Exception ex)
						{
							Log.e("Debug Hot Girl :", ex.getMessage());
							
						}
					}

					@Override
					public void analytic(String event,
							HashMap<String, String> properties) {
						// When properties is null or empty, only the event name is logged.
						if(properties != null && properties.size() >0 )
						{
							FlurryAgent.logEvent(event, properties);
						
						}else{
							FlurryAgent.logEvent(event);
						}
						
					}

					@Override
					public void fbPublish(final String name, final String caption, final String description, final String link, final String picture, final JAFbRequestHandler handle) {
						// postMessage touches Facebook dialogs and the activity, so it is moved
						// onto the UI thread.
						MainActivity.this.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								postMessage(name, caption, description, link, picture);
							}
						});
						
					}

					@Override
					public void fbRequest(final String query, final JAFbRequestHandler handle) {
						MainActivity.this.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								// Without an open session the handler is queued unsent, so its
								// notSent runs; else the FQL answer is set on it before it is queued.
								Session session = Session.getActiveSession();
								if (session == null || !session.isOpened()) {
									handle.addToExecutor();
									return;
								}
								Bundle params = new Bundle();
								params.putString("q", query);
								new Request(session, "/fql", params, HttpMethod.GET, new Request.Callback() {
									@Override
									public void onCompleted(Response response) {
										// The handler is marked as sent even when an error comes
										// back, which separates a failed query from one that was
										// never sent. optJSONArray yields null when the answer has
										// no "data" array.
										handle.setSent(true);
										if (response.getError() != null)
											handle.setError(response.getError().getErrorMessage());
										else
											handle.setData(response.getGraphObject().getInnerJSONObject().optJSONArray("data"));
										handle.addToExecutor();
									}
								}).executeAsync();
							}
						});
					}

					@Override
					public void openBrow(String url) {
						// ACTION_VIEW lets the system choose which app opens the URL.
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(browserIntent);
					}

					@Override
					public void showBackgroundMessage(final String message) {
						MainActivity.this.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
								
							}
						});
						
					}

					@SuppressWarnings("deprecation")
					@Override
					public void createShortcut() {
						// The shortcut relaunches this activity with ACTION_MAIN. It is delivered
						// as a broadcast to the launcher's install-shortcut action, labelled with
						// the app name and using the launcher icon.
						Intent shortcutIntent = new Intent(getApplicationContext(), MainActivity.class);
						shortcutIntent.setAction(Intent.ACTION_MAIN);
						 
						Intent addIntent = new Intent();
						addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
						addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
						addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.ic_launcher));
						addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
						getApplicationContext().sendBroadcast(addIntent);
						
					}

					@Override
					public void hideAds() {
						MainActivity.this.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Ads.hideAds();
							}
						});
						
					}

					@Override
					public void showBanner(final C.ADS ads) {
						// Every call shows the bottom-centre banner through Ads, on the UI thread.
						MainActivity.this.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Ads.showAdsBottomCenter();
							}
						});
					}

					@Override
					public void showFullScreen(final C.ADS ads, final boolean force) {
						MainActivity.this.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								// With force true, AdMob uses the timed interstitial; with force
								// false, it uses the percentage-based one. Any other network goes
								// to ChartBoost either way.
								if(force)
								{
									if(ads==C.ADS.ADMOB)
										Ads.showInterstialTime();
									else
									{
										chartBoost.onStartShowInterstitial();
									}
								}
								else
								{
									if(ads==C.ADS.ADMOB)
										Ads.showFullPageAdsPercent();
									else
									{
										chartBoost.onStartShowInterstitial();
									}
								}
							}
						});
					}

					@Override
					public void onExit() {
						// Finishes the activity before handing off to the base exit handling.
						finish();
						super.onExit();
					}

				}), cfg);
		// The ad view is added after the game view, so it draws on top of it.
		RelativeLayout relativeLayout = new RelativeLayout(this);
		
		relativeLayout.addView(gameView);

		
		relativeLayout.addView(Ads.init(this));

			
		// Assigned only after the game view exists. onStart, onResume, onPause, onStop and
		// onDestroy all dereference chartBoost.
		chartBoost = new ADSChartBoots(this);

		setContentView(relativeLayout);

	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result goes first to GameHelper, which also sees the sign-in and leaderboard
		// results, and then to the Facebook helper.
		mHelper.onActivityResult(requestCode, resultCode, data);
		uiHelper.onActivityResult(requestCode, resultCode, data,
				new FacebookDialog.Callback() {
					@Override
					public void onError(FacebookDialog.PendingCall pendingCall,
							Exception error, Bundle data) {
						Log.e("Activity", String.format("Error: %s",
								error.toString()));
						// Both error and success reopen the share gate that postMessage closes, so
						// a failed share does not block later ones.
						isFBShare = true;
					}

					@Override
					public void onComplete(
							FacebookDialog.PendingCall pendingCall, Bundle data) {
						Log.i("Activity", "Success!");
						isFBShare = true;
					}
				});
		
	}

	@Override
	protected void onDestroy() {
		// Releases the ads, ChartBoost and the Facebook helper before the process ends itself.
		Ads.onDestroy();
		
		chartBoost.onDestroy();
		uiHelper.onDestroy();
		 android.os.Process.killProcess(android.os.Process.myPid());
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onEndSession in onStop, so a Flurry session spans the time the activity is
		// visible.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

		// Paired with mHelper.onStop, which runs in onStop.
		mHelper.onStart(this);
		
		chartBoost.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		FlurryAgent.onEndSession(this);
		
		mHelper.onStop();
		
		chartBoost.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Ads.onResume();
		chartBoost.onResume();
		// This runs on every resume and forces the default locale and the resources' locale to US,
		// whatever the device language is. As a result, formatting and resource lookup use US
		// settings.
		Locale locale = Locale.US;
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(
				config,
				getBaseContext().getResources()
						.getDisplayMetrics());

		// Replays the state of an existing open or closed session into onSessionStateChange; a
		// session in any other state is skipped.
		Session session = Session.getActiveSession();
		if (session != null && (session.isOpened() || session.isClosed())) {
			onSessionStateChange(session, session.getState(), null);
		}
		uiHelper.onResume();
	}

	@Override
	protected void onPause() {
		// The ad networks and the Facebook helper are paused before the base class pauses.
		chartBoost.onPause();
		Ads.onPause();
		uiHelper.onPause();
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		 
	}

	@Override
	public void onSignInFailed() {
		
	}

	@Override
	public void onSignInSucceeded() {
		// G.config may still be null if sign-in finishes before the game has created it; in that
		// case the flag is not recorded.
		if(G.config!=null)
			G.config.setLoginGoogleAccount(true);
	}
	
	/** facebook **/
	
	private ADSChartBoots chartBoost = null;
	/**
	 * Gate for share dialogs: true means a dialog may open. postMessage sets it false when it
	 * presents one, and only a result in onActivityResult sets it back to true. If no result ever
	 * arrives, later shares are ignored.
	 */
	private boolean isFBShare = true;
	private final String TAG = "FaceBook" ;
	private final String fb_not_found_message = "You haven't installed Facebook App or old version of the Facebook app";
	
	

	/**
	 * Builds the helper with the session callback and restores its saved state. It also checks
	 * once whether the photo and link share dialogs can be presented; the flags are not checked
	 * again later.
	 */
	private void fbInit(Bundle savedInstanceState){
		  // Instantiate an instance variable named uiHelper with a new instance 
	    // of UiLifecycleHelper.
	    uiHelper = new UiLifecycleHelper(this, callback);
	    uiHelper.onCreate(savedInstanceState);
	    
	    canPresentShareDialogWithPhotos = FacebookDialog.canPresentShareDialog(this,
	            FacebookDialog.ShareDialogFeature.PHOTOS);

	    canPresentShareDialogWithDialog = FacebookDialog.canPresentShareDialog(this,
	            FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
	}
	
	private boolean hasPublishPermission() {
	    Session session = Session.getActiveSession();
	    // True only when there is an active session that has been granted publish_actions.
	    return session != null && session.getPermissions().contains("publish_actions");
	}
	
	/**
	 * Sends every Facebook session change to onSessionStateChange.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
	    @Override
	    public void call(Session session, SessionState state, Exception exception) {
	        onSessionStateChange(session, state, exception);
	    }
	};
	
	private boolean canPresentShareDialogWithPhotos = false;
	private boolean canPresentShareDialogWithDialog = false;
	
	 /**
	  * Only logs login and logout; no other state is acted on.
	  */
	 private void onSessionStateChange(Session session, SessionState state, Exception exception) {
	        if (state.isOpened()) {
	            Log.i(TAG, "Logged in...");
	        } else if (state.isClosed()) {
	            Log.i(TAG, "Logged out...");
	        }
	    }
	
	 protected void postPhoto(Bitmap bitmap) {
	        // Needs photo-share support from the installed Facebook app; otherwise the user sees a
	        // toast through the game bridge.
	        if (canPresentShareDialogWithPhotos) {
	            FacebookDialog shareDialog = createShareDialogBuilderForPhoto(bitmap).build();
	            uiHelper.trackPendingDialogCall(shareDialog.present());
	        } else {
	            G.flatformNative.showBackgroundMessage(fb_not_found_message);
	        }
	    }

	    /**
	     * Every bitmap passed in is attached to the one dialog.
	     */
	    private FacebookDialog.PhotoShareDialogBuilder createShareDialogBuilderForPhoto(Bitmap... photos) {
	        return new FacebookDialog.PhotoShareDialogBuilder(this)
	                .setApplicationName(getString(R.string.app_name))
	                .setPlace("YOUR_FACEBOOK_PLACE_ID")
	                .setFriends(Arrays.asList("YOUR_FACEBOOK_FRIEND_ID"))
	                .addPhotos(Arrays.asList(photos));
	    }
	    
	    
	
	    private void postMessage(String name, String caption, String description, String link, String picture){
	    	// Example: with the gate open and the dialog supported, the gate closes, the dialog
	    	// opens and is tracked for its result, and a second call before that result returns
	    	// silently. If the dialog is not supported, a toast shows and the gate stays open.
	    	if(isFBShare)
	    	{
	    		
	    		if (canPresentShareDialogWithDialog) {
	    			isFBShare = false;
		            FacebookDialog shareDialog = createShareDialogBuilderForDialog(name,caption,description,link,picture).build();
		            uiHelper.trackPendingDialogCall(shareDialog.present());
		        } else {
		            G.flatformNative.showBackgroundMessage(fb_not_found_message);
		        }
	    	}
	    }
	 /**
	  * Builds a message dialog with the name, caption, description and link set.
	  */
	 protected  FacebookDialog.MessageDialogBuilder createShareDialogBuilderForMessage(String name, String caption, String description, String link, String picture) {
	        return new FacebookDialog.MessageDialogBuilder(this)
	                .setCaption(caption)
	                .setDescription(description)
	                .setLink(link)
	                .setName(name);
	    }

	 /**
	  * The caption is not used.
	  */
	 private FacebookDialog.ShareDialogBuilder createShareDialogBuilderForDialog(String name, String caption, String description, String link, String picture) {
	        return new FacebookDialog.ShareDialogBuilder(this)
	                .setName(name)
	                .setDescription(description)
		            .setLink(link)
		            .setPicture(picture);
	    }
}
