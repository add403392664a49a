/*
 * Social features built on the platform bridge G.flatformNative, used for friend queries and
 * publishing, and on HttpClient posts to a game server. Results land in the public fields of
 * G.config and are persisted with G.configSaver. Callbacks run on codeExecutor, while network and
 * download work runs on G.backgroundExecutorService. updateFriendsProgress is the main chain: it
 * may first refresh allFriends, then posts their uids, parses each friend's progress, matches it
 * against allFriends, rebuilds a sorted friendsPlayed and queues avatar downloads. Each server
 * reply starts with an integer status, and any value of 0 or more counts as success.
 */
package com.app.game.app.common;

import com.a.a.a.filehandle.EncryptedFiles;
import com.a.a.a.http.HttpCallback;
import com.a.a.a.http.HttpClient;
import com.a.a.a.log.Log;
import com.a.a.a.task.AsyncTask;
import com.a.a.a.task.TaskExecutor;
import com.framework.android.shared.JAFbRequestHandler;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFb {

	/**
	 * Friend record. Equality compares only uid, ignoring case, which lets indexOf match a server
	 * entry, which has no name or avatar, against allFriends.
	 */
	public static class FriendInfo implements Comparable<FriendInfo>
	{
		public String uid;
		public String name;
		public String avatar;
		public int completedLevelIndex;
		public int stars;
		
		public FriendInfo() {}
		
		public FriendInfo(String uid, String name, String avatar,
				int completedLevelIndex, int stars)
		{
			this.uid = uid;
			this.name = name;
			this.avatar = avatar;
			this.completedLevelIndex = completedLevelIndex;
			this.stars = stars;
		}
		
		public FriendInfo(String uid, String name, String avatar)
		{
			// A level index of -1 and 0 stars mark a friend who has no server progress yet.
			this(uid, name, avatar, -1, 0);
		}
		
		@Override
		public boolean equals(Object o)
		{
			// Parsed as (o instanceof FriendInfo && this.uid != null) ? ... : false, so a null uid
			// on either side gives false.
			return o instanceof FriendInfo && this.uid != null ?
					this.uid.equalsIgnoreCase(((FriendInfo)o).uid) : false;
		}

		@Override
		public int compareTo(FriendInfo another) {
			int s1 = this.stars;
			int s2 = another.stars;
			s1 = (s1 > 0 && s1 <= 3) ? s1 : 1;
			s2 = (s2 > 0 && s2 <= 3) ? s2 : 1;
			return s2 - s1;
		}
	}
	

	private MyFb() {}
	
	/**
	 * Fetches the user's own uid, name and picture, queues the picture to be saved as fb/me.jpg,
	 * stores the uid and then runs done; a JSON error is logged and done is skipped.
	 */
	public static void requestMe(TaskExecutor codeExecutor, final Runnable done)
	{
		G.flatformNative.fbRequest("SELECT uid, name, pic_square FROM user WHERE uid = me()"
				, new JAFbRequestHandler(codeExecutor) {
			
			@Override
			protected void sentOk(JSONArray jsonRespone)
			{
				try {
					JSONObject userInfo = jsonRespone.getJSONObject(0);
					Log.debug("request user ok: ", userInfo);
					
					new DownloadAsyncTask(G.backgroundExecutorService, codeExecutor, userInfo.get("pic_square").toString(), "fb/me.jpg");

					G.config.userFacebookUid = userInfo.get("uid").toString();
					
					if (done != null) {
						done.run();
					}
					
				} catch (JSONException e) {
					Log.error("read json error", e);
				}
			}
		});
	}
	
	/**
	 * Clears allFriends before parsing, so a JSON error partway through leaves the list partly
	 * filled, unsaved, and done not run. On success it stamps lastGetFriends and saves.
	 */
	public static void requestFriends(TaskExecutor codeExecutor, final Runnable done)
	{
		Log.debug("fb: request friends");
		G.flatformNative.fbRequest("SELECT uid, name, pic_square FROM user WHERE uid IN (SELECT uid2 from friend WHERE uid1 = me())" 
		  , new JAFbRequestHandler(codeExecutor) {
			
			@Override
			protected void sentOk(JSONArray jsonRespone)
			{
				try {
					Log.debug("fb request respone: friends total: ", jsonRespone.length());
					G.config.allFriends.clear();
					
					for (int i = 0, l = jsonRespone.length(); i < l; ++i) {
						JSONObject friendInfo = jsonRespone.getJSONObject(i);
						String uid = friendInfo.get("uid").toString();
						String name = friendInfo.get("name").toString();
						String avatar = friendInfo.get("pic_square").toString();
						
						Log.debug("fb friend: ", uid, " | ", name, " | ", avatar);
						G.config.allFriends.add(new FriendInfo(uid, name, avatar));
					}
					
					G.config.lastGetFriends = System.currentTimeMillis();
					
					G.configSaver.save();
					
					if (done != null) {
						done.run();
					}
					
				} catch (JSONException e) {
					Log.error("read json error", e);
				}
			}
		});
	}

	/**
	 * Acts only when logged in. It posts the uid, level index and points, then reads the reply: a
	 * status of 0 or more, then an optional second integer that becomes divUid and is saved.
	 */
	public static void sendProgress(final TaskExecutor codeExecutor) {
		if (G.config.loggedInFacebook) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("fbid", G.config.userFacebookUid);
			params.put("levelindex", G.config.getLastCompletedLevelIndex());
			params.put("points", G.config.getStarLevel(G.config.getLastCompletedLevelIndex()));

			Log.debug("fb send progress: ", "");
			HttpClient.postAsync(G.backgroundExecutorService, "", params, new HttpCallback(codeExecutor)
			{
				@Override
				protected void run() {
					if (requestSuccess && responseCode == 200) {
						Log.debug("fb send progress response: ", response);

						//! parse: divUid
						Scanner scanner = new Scanner(response);
						// For example, "1 42" sets divUid to 42, "1" sets it to 0, and "-1" is
						// logged as a server error.
						if (scanner.hasNextInt() && scanner.nextInt() >= 0) {
							int divUid = 0;
							try {
								divUid = scanner.hasNextInt() ? scanner.nextInt() : 0;
							} catch (NumberFormatException e) {
								Log.error("send progress response parse error", e);
							}
							
							Log.debug("fb send progress response: ", divUid);
							G.config.divUid = divUid;
							
							G.configSaver.save();


						} else {
							Log.debug("server error: " + response);
						}

					} else {
						Log.debug("can not send current playing progress to server");
					}
				}
			});
		}
	}

	/**
	 * Returns true only when a friend-list refresh has been started. It does nothing unless logged
	 * in and at least 30 minutes (1,800,000 ms) have passed since lastFriendsCheck; that stamp is
	 * updated only when progress is applied, so a failed attempt leaves the next call due.
	 */
	public static boolean updateFriendsProgress(final TaskExecutor codeExecutor, final boolean forceUpdate)
	{
		boolean isFetchingFromFacebook = false;

		final long now = System.currentTimeMillis();
		if (G.config.loggedInFacebook && now - G.config.lastFriendsCheck >= 1000 * 60 * 30) {
			Log.debug("fb: update friends progress");


			// Filled by the server callback in contactServer and then read by applyFriendProgress.
			final ArrayList<FriendInfo> friendsFromServer = new ArrayList<FriendInfo>();

			final Runnable applyFriendProgress = new Runnable() {
				
				@Override
				public void run() {
					ArrayList<FriendInfo> allFriends = G.config.allFriends;
					ArrayList<FriendInfo> friendsPlayed = G.config.friendsPlayed;
					friendsPlayed.clear();
					ArrayList<String> images = new ArrayList<String>();
					for (FriendInfo serverFriendInfo : friendsFromServer) {
						// Matching goes through FriendInfo.equals, so the uid comparison ignores
						// case; server uids missing from allFriends are dropped.
						int idx = allFriends.indexOf(serverFriendInfo);
						if (idx != -1) {
							FriendInfo allFriendInfo = allFriends.get(idx);
							// Combines the name and avatar from the friend list with the level and
							// stars from the server.
							friendsPlayed.add(new FriendInfo(allFriendInfo.uid, allFriendInfo.name,
									allFriendInfo.avatar, serverFriendInfo.completedLevelIndex, serverFriendInfo.stars));
							
							//! update friend avatar
							String file = "fb/" + allFriendInfo.uid + ".jpg";
							// The list alternates url and file path, which is the pairing
							// DownloadAsyncTask reads.
							images.add(allFriendInfo.avatar);
							images.add(file);
						}
					}
					// Sorted by compareTo, so friends with the most stars come first.
					Collections.sort(friendsPlayed);
					
					//! update lastFriendsCheck
					G.config.lastFriendsCheck = System.currentTimeMillis();
					G.configSaver.save();
					
					String[] download = new String[images.size()];
					images.toArray(download);
					new DownloadAsyncTask(G.backgroundExecutorService, codeExecutor, download);
				}
			};


			// Posts the cached uids as a comma-separated list, for example "11,22,33"; the
			// trailing comma is removed, and an empty list sends an empty value.
			Runnable contactServer = new Runnable() {
				
				@Override
				public void run() {
					Log.debug("fb: contact server for friends");
					
					//! build friend list
					StringBuilder sb = new StringBuilder();
					for (FriendInfo friendInfo : G.config.allFriends) {
						sb.append(friendInfo.uid).append(",");
					}
					if (sb.length() > 0) {
						sb.deleteCharAt(sb.length() - 1);
					}

					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("friendlist", sb.toString());
					
					Log.debug("contact server for friend: ", "");
					HttpClient.postAsync(G.backgroundExecutorService, "", params, new HttpCallback(codeExecutor)
					{			
						@Override
						protected void run() {
							Log.debug("fb contact server for friends respone: ", response);

							if (requestSuccess && responseCode == 200) {
								Scanner scanner = new Scanner(response);	
								// The status token is read, and the rest of its line is discarded;
								// each following line is uid,level,stars, and any extra fields are
								// ignored.
								if (scanner.hasNextInt() && scanner.nextInt() >= 0) {
									scanner.nextLine();

									//! parse friends progress and update to showing list
									friendsFromServer.clear();
									try {
										while (scanner.hasNextLine()) {
											String lineAll = scanner.nextLine();;
											String[] lineSplit = lineAll.split(",");
											// A line without its three fields is skipped.
											if (lineSplit.length < 3) {
												continue;
											}
											
											String uid = lineSplit[0];
											String levelIndexString = lineSplit[1];
											String starString = lineSplit[2];
											
											int levelIndex = 0;
											int stars = 0;
											// If a value fails to parse, the parsing stops there
											// and what is left stays 0: "7,x,2" gives level 0 and
											// 0 stars, while "7,3,x" gives level 3 and 0 stars.
											try {
												levelIndex = Integer.parseInt(levelIndexString);
												stars = Integer.parseInt(starString);
											} catch (NumberFormatException e) {
												Log.error("convert error", e);
											}
                                        	friendsFromServer.add(new FriendInfo(uid, null, null, levelIndex, stars));

                                        	Log.debug("friend from server: ", uid, " | ", levelIndex);
                                        }
									} catch (NoSuchElementException e) {
										Log.error("http response scanner error", e);
									}

									// Runs only after a successful status; otherwise friendsPlayed
									// and lastFriendsCheck stay as they were.
									applyFriendProgress.run();

								} else {
									Log.debug("server error: ", response);
								}
							}
						}
					});
				}
			};

			// When forced, or at least five days (432,000,000 ms) after lastGetFriends, the friend
			// list is refreshed first and contactServer runs as its completion; otherwise the
			// cached allFriends is used at once.
			if (forceUpdate || now - G.config.lastGetFriends >= 1000l * 60 * 60 * 24 * 5) {
				requestFriends(codeExecutor, contactServer);
				isFetchingFromFacebook = true;
			} else {
				contactServer.run();
			}
		}

		return isFetchingFromFacebook;
	}
	
	/**
	 * Publishes a story that includes the current tile score, and runs done only when the response
	 * parses.
	 */
	public static void publish(TaskExecutor codeExecutor, final Runnable done)
	{
		G.flatformNative.fbPublish("Hot Girls 2048 Puzzle", "Hot Girl 2048 Puzzle",
				String.format("I have play Hot Girl 2048 Puzzle and have %d Tiles .How about you ?", G.config.getTileScoreGame()), "https://play.google.com/store/apps/developer?id=ExampleDeveloper",
				"https://images.example/icon.png"
				, new JAFbRequestHandler(codeExecutor) {

			@Override
			protected void sentOk(JSONArray jsonRespone)
			{
				try {
					JSONObject result = jsonRespone.getJSONObject(0);
					Log.debug("publish ok ", result);

					if (done != null) {
						done.run();
					}

				} catch (JSONException e) {
					Log.error("read json error", e);
				}
			}
		});
	}

	/**
	 * Acts only when logged in, divUid is non-zero and an hour has passed since the last submit.
	 * It uploads the config serialised by configSaver. lastSubmitConfig changes only on a
	 * successful reply, so a failure is retried on the next call.
	 */
	public static void submitConfigData(TaskExecutor codeExecutor)
	{
		final long now = System.currentTimeMillis();
		if (G.config.loggedInFacebook && G.config.divUid != 0 && now - G.config.lastSubmitConfig >= 1000 * 60 * 60) {
			Log.debug("submit config data");
			
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("uid", G.config.divUid);
			params.put("fbid", G.config.userFacebookUid);
			params.put("config", G.configSaver.toJson());

			HttpClient.postAsync(G.backgroundExecutorService, "", params, new HttpCallback(codeExecutor)
			{
				@Override
				protected void run() {
					if (requestSuccess && responseCode == 200) {
						Scanner sc = new Scanner(response);
						if (sc.hasNextInt() && sc.nextInt() >= 0) {
							G.config.lastSubmitConfig = System.currentTimeMillis();
							
							Log.debug("submit config data ok");
						} else {
							Log.debug("submit config data server error: ", response);
						}
					} else {
						Log.debug("can not submit config data");
					}
				}
			});
		}
	}

	//! downloads (url, local file) pairs and returns the number of files saved
	private static class DownloadAsyncTask extends AsyncTask<String, Integer, Integer> {

		/**
		 * Read buffer of 2048 bytes, reused for each chunk of a download.
		 */
		private static final int TEMPORARY_BYTE_ARRAY_SIZE = 1024 * 2;
		
		public DownloadAsyncTask(Executor backgroundExecutor,
				TaskExecutor codeExecutor, String... params) {
			super(backgroundExecutor, codeExecutor, params);
		}
		
		@Override
		public Integer background(String... params) {
			
			int complete = 0;
			
			BufferedInputStream bis = null;
			OutputStream os = null;
			
			for (int i = 0, l = params.length; i < l; i += 2) {
				complete++;
				
				try {
					bis = new BufferedInputStream(new URL(params[i]).openStream());
					os = EncryptedFiles.local(params[i + 1]).write(false);
					byte[] temporaryBuffer = new byte[ TEMPORARY_BYTE_ARRAY_SIZE ];
					
					while (true) {
						int count = bis.read(temporaryBuffer);
						
						// A read count of -1 means the end of the stream.
						if (count == -1) {
							break;
						} else {
							os.write(temporaryBuffer, 0, count);
						}
					}
					
					Log.debug("dowloaded: ", params[i], " | ", params[i + 1]);
					
				} catch (Exception e) {
					Log.error("Error while download file from url", e);
					-- complete;
					
				} finally {
					
					// Closing in finally releases the streams whether the pair succeeded or
					// failed.
					try {
						if (bis != null) {
							bis.close();
						}
						if (os != null) {
							os.close();
						}
					} catch (IOException e) {
						Log.error("Error while closing stream", e);
					}					
				}
			}			
			
			return complete;
		}

		@Override
		public void updateProgress(Integer value) {
			
		}

		@Override
		public void done(Integer result) {
			Log.debug("download completed: " + result);
		}

	}
}
