/*
 * Holds the game's persisted settings and state on top of SaveDataBase: the sound, music, vote and
 * ads flags, a launch counter, the social login data and friend lists, and the scores, which are
 * wrapped in EncryptedInt. saveGame copies a 4x4 board of Number objects into SaveData entries,
 * and getDataGame hands those entries back, with empty cells left null. setMusicEnable is the one
 * setter with a side effect, because it also switches playback through AudioManager. MyFb reads
 * and writes the public social fields directly, then persists them through G.configSaver.
 */
package com.app.game.app.common;

import com.a.a.a.crypto.EncryptedInt;
import com.game.engine.core.saving.data.SaveDataBase;
import com.app.game.app.hotgirls2048.SaveData;

import java.util.ArrayList;

public class Config extends SaveDataBase
{
	// config bool
	private boolean soundEnable =true;
	private boolean musicEnable =true;
	private boolean enableVote=true;
	
	private int numberOpenGame =0;
	private boolean isFirstGame=true;
	
	private boolean isDisableAds=false;
	private boolean isLoginGoogleAccount =false;
	
	public boolean loggedInFacebook = false;
	public String userFacebookUid = "";
	/**
	 * Millisecond timestamps from System.currentTimeMillis that MyFb compares against its
	 * throttles: 30 minutes since lastFriendsCheck, 5 days since lastGetFriends, and 1 hour since
	 * lastSubmitConfig.
	 */
	public long lastFriendsCheck = 0L;
	public long lastGetFriends = 0L;
	/**
	 * allFriends is replaced wholesale by MyFb.requestFriends; friendsPlayed is rebuilt from it,
	 * sorted, each time server progress is applied.
	 */
	public ArrayList<MyFb.FriendInfo> allFriends = new ArrayList<MyFb.FriendInfo>();
	public ArrayList<MyFb.FriendInfo> friendsPlayed = new ArrayList<MyFb.FriendInfo>();
	/**
	 * Filled from the second number of the sendProgress reply; while it is 0, submitConfigData
	 * does nothing.
	 */
	public int divUid = 0;
	public long lastSubmitConfig = 0L;
	
	
	//Save Config Game
	private EncryptedInt scoreGame = new EncryptedInt(0);
	private EncryptedInt scoreOld = new EncryptedInt(0);
	
	private EncryptedInt tileScoreGame = new EncryptedInt(0);
	
	/**
	 * Uses the same [j][i] indexing as the board passed to saveGame; getDataGame returns this
	 * array itself.
	 */
	private SaveData[][]  number2048Data  = new SaveData[4][4];
	
	public Config()
	{
		init();
	}
	private void init()
	{
	}
	
	/**
	 * Every cell is rewritten, so a null cell clears any entry saved for it earlier; arrNumber
	 * must be at least 4x4.
	 */
	public void saveGame(com.app.game.app.hotgirls2048.Number[][] arrNumber)
	{
		for (int i = 0; i < 4; i++) {
		    for (int j = 0; j < 4; j++) {
		    	 if(arrNumber[j][i]!=null)
		    		 number2048Data[j][i]  = new SaveData(arrNumber[j][i].getX(),arrNumber[j][i].getY(),arrNumber[j][i].getID(),arrNumber[j][i].getIndex());
		    	 else
		    		 number2048Data[j][i] = null;
		    }
		    
		}
	}
	
	public SaveData[][] getDataGame()
	{
		return this.number2048Data;
	}
	
	public boolean isSoundEnable()
	{
		return soundEnable;
	}
	
	public void setSoundEnable(boolean soundEnable)
	{
		this.soundEnable = soundEnable;
	}
	
	public boolean isMusicEnable()
	{
		return musicEnable;
	}
	
	public void setMusicEnable(boolean musicEnable)
	{
		this.musicEnable = musicEnable;
		// Applies the change to playback at once, besides storing it.
		AudioManager.toogleMusic(musicEnable);
	}
	
	public void increaseNumberOpenGame()
	{
		this.numberOpenGame++;
	}
	
	public int getNumberOpenGame()
	{
		return numberOpenGame;
	}
	
	public void setScoreGame(int score)
	{
		scoreGame.setValue(score);
	}
	
	public int getScoreGame()
	{
		return scoreGame.getValue();
	}
	
	public void setTileScoreGame(int tileScoreGame)
	{
		this.tileScoreGame.setValue(tileScoreGame);
	}
	
	public int getTileScoreGame()
	{
		return tileScoreGame.getValue();
	}
	
	public boolean isFirstPlayGame()
	{
		return isFirstGame;
	}
	
	public void setFirstGame(boolean isFirstGame)
	{
		this.isFirstGame = isFirstGame;
	}
	
	public void setEnableVote(boolean enableVote)
	{
		this.enableVote=enableVote;
	}
	
	
	public boolean isEnableVote()
	{
		return this.enableVote;
	}
	
	public int getLastCompletedLevelIndex()
	{
		return 0;
	}
	
	public int getStarLevel(int index)
	{
		return 0;
	}
	public void setDisableAds(boolean value)
	{
		this.isDisableAds=value;
	}
	
	public boolean isDisableAds()
	{
		return this.isDisableAds;
	}
	
	public void setOldScore(int score)
	{
		this.scoreOld.setValue(score);
	}
	
	public int getOldScore()
	{
		return this.scoreOld.getValue();
	}
	
	public void setLoginGoogleAccount(boolean isLogin)
	{
		this.isLoginGoogleAccount=isLogin;
	}
	
	public boolean isLoginGoogleAccount()
	{
		return this.isLoginGoogleAccount;
	}
	@Override
	public void loaded()
	{
		
	}
	
	
}
