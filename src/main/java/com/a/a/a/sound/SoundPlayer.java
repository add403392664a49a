/*
 * Plays sounds and looping background music according to two enable flags, keeping one current
 * music track so that switching tracks stops the old one. Disabling music stops that track but
 * keeps the reference.
 */
package com.a.a.a.sound;

import com.a.a.a.log.Log;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

public class SoundPlayer implements Disposable
{
	protected Music music;
	protected boolean soundEnabled;
	protected boolean musicEnabled;

	public SoundPlayer(boolean soundEnabled, boolean musicEnabled)
	{
		this.soundEnabled = soundEnabled;
		this.musicEnabled = musicEnabled;
	}

	public void setSoundEnabled(boolean soundEnabled)
	{
		this.soundEnabled = soundEnabled;
	}

	public void setMusicEnabled(boolean musicEnabled)
	{
		this.musicEnabled = musicEnabled;
		// Re-enabling music does not restart the stopped track; a later playMusic call is needed.
		if (!musicEnabled)
		{
			if (music != null)
			{
				music.stop();
			}
		}
	}

	public long playSound(Sound sound)
	{
		// Stays -1 when the sound is null or sounds are disabled, so callers can tell that nothing
		// played.
		long id = -1;
		if (sound != null)
		{
			if (soundEnabled)
			{
				id = sound.play();
			}
		}
		else
		{
			Log.warning("playing null sound");
		}
		return id;
	}

	public boolean playMusic(Music music, boolean forcePlay)
	{
		boolean success = true;
		if (music != null)
		{
			if (musicEnabled)
			{
				// Switching to a different track stops the old one first, so only one track plays
				// at a time.
				if (this.music != null && this.music != music)
				{
					this.music.stop();
				}
				else if (this.music == music && forcePlay)
				{
					this.music.stop();
				}

				this.music = music;
				this.music.setLooping(true);
				this.music.play();
			}
			else
			{
				// The track is not stored when music is disabled, so enabling music later will not
				// stop or replace it.
				success = false;
			}
		}
		else
		{
			Log.warning("playing null music");
			success = false;
		}
		return success;
	}

	public boolean playMusic(Music music)
	{
		return playMusic(music, false);
	}

	@Override
	public void dispose()
	{
	}
}
