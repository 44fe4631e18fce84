/*
 * Wraps one sound that is either played through its own MediaPlayer or, when the MediaPlayer flag
 * is false, only tracked through flags and the SoundPool ids that other code stores here. The
 * constructor calls reset, which loads the player. After that, play, pause, resume and stop move
 * the sound through a small state machine kept in playFlag and PauseFlag. pause acts only while
 * playing and unpaused, and resume acts only while paused. play is ignored while paused, so a
 * paused sound must be resumed or stopped before it can be replayed. Every state-changing method
 * except reset is synchronized on the instance.
 */
package com.vellafen.rider_bj.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.vellafen.rider_bj.mvLogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class SoundObject
{
	public static final String TAG = "SoundObject";

    //Class Variable
	private String name;
	
	/**
	 * Null for SoundPool sounds and after release; methods without a null check then fail into
	 * their catch block, which logs the error and leaves the flags unchanged.
	 */
	private MediaPlayer mediaPlayer = null;
	private boolean playFlag = false;
	private boolean loopFlag = false;
	private boolean PauseFlag = false;
	private boolean MediaPlayerFlag = false;
	private int resourceId = 0;
	
	/**
	 * Playback offset in milliseconds that pause saves and resume passes to seekTo.
	 */
	private int pausePosition = 0;
	
	/**
	 * SoundPool sample and stream ids are only stored and returned here; this class never plays
	 * anything through SoundPool itself.
	 */
	private int soundPoolId = 0;
	private int soundPoolStreamId = 0;
	
	private String resourceStr = null;

	//Method
	public SoundObject(Context context, int resourceId, boolean MediaPlayerFlag, String resourceStr)
    {
		this.resourceId = resourceId;
		this.MediaPlayerFlag = MediaPlayerFlag;
		this.resourceStr = resourceStr;
		
		pausePosition = 0;
		
		soundPoolId = 0;
		soundPoolStreamId = 0;
		
		reset(context);
	}

    public synchronized int GetSoundPoolId() {
        return this.soundPoolId;
    }

    public synchronized int GetSoundPoolStreamId() {
        return this.soundPoolStreamId;
    }

    public boolean IsFileExist(String filepath) {
        File file = new File(filepath);
        return file.exists();
    }

    public synchronized boolean IsMediaPlayer() {
        return this.MediaPlayerFlag;
    }

    public synchronized void SetSoundPoolId(int soundPoolId) {
        this.soundPoolId = soundPoolId;
    }

    public synchronized void SetSoundPoolStreamId(int soundPoolStreamId) {
        this.soundPoolStreamId = soundPoolStreamId;
    }

    public synchronized String getName() {
		return name;
	}
	
    public synchronized void pause()
    {
		if ((playFlag) && (!PauseFlag))
		{
			try
			{
				if (IsMediaPlayer())
				{
					// Re-reads the real player state: a non-looping track that already reached its
					// end reports false, so playFlag drops and no position is saved.
					playFlag = mediaPlayer.isPlaying();
					if (playFlag)
					{
						pausePosition = mediaPlayer.getCurrentPosition();

						mediaPlayer.pause();
					}
				}
				// A media player that has already finished has nothing to resume.
				PauseFlag = playFlag;
			}
			catch (Exception e)
			{
				mvLogUtil.e(TAG, "sound pause: " + name + " " + e.toString());
			}
		}
	}
	
    public synchronized void play(boolean loopFlag, float volume)
    {
		// Play requests made while paused are dropped; resume or stop must clear PauseFlag first.
		if (!PauseFlag)
		{
			try
			{
				if (IsMediaPlayer())
				{
					mediaPlayer.setLooping(loopFlag);
					mediaPlayer.setVolume(volume, volume);
					
					mediaPlayer.start();
					
					pausePosition = mediaPlayer.getCurrentPosition();
					
					playFlag = true;
					this.loopFlag = loopFlag;
					PauseFlag = false;
				}
				else
				{
					//for soundPool.
					playFlag = true;
					this.loopFlag = loopFlag;
					PauseFlag = false;
				}
			}
			catch (Exception e)
			{
				mvLogUtil.e(TAG, "sound play: " + name + " " + e.toString());
			}
		}
	}
	
    public synchronized void release()
    {
		try
		{
			// The null check lets release run repeatedly; reset calls it before every reload,
			// including from the constructor when no player exists yet.
			if (IsMediaPlayer() && mediaPlayer != null)
		    {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			
			playFlag = false;
			PauseFlag = false;
		}
		catch (Exception e)
		{
			mvLogUtil.e(TAG, "sound release: " + name + " " + e.toString());
		}
	}
	
    /**
     * Rebuilds the MediaPlayer from scratch. A resourceId of 0 means the sound is named by
     * resourceStr: the file of that name in the app's private files directory is tried first, then
     * the asset path "resource/" plus the name. Any other id is loaded with MediaPlayer.create.
     * SoundPool sounds get no player, and their name stays null.
     */
    public void reset(Context context)
    {
        int mediaplayer_flag = 0;
        AssetFileDescriptor afd;

		release();
		
		if (IsMediaPlayer())
		{
			if (resourceId == 0)
			{
				mediaPlayer = new MediaPlayer();
				try
				{
					FileInputStream fileInputStream = new FileInputStream(context.getFileStreamPath(resourceStr));
					if ( fileInputStream != null ) {
						mediaPlayer.setDataSource(fileInputStream.getFD());
						fileInputStream.close();
					 	mediaPlayer.prepare();
						// Marks success so the asset fallback below is skipped; an IOException
						// from opening the file leaves it at 0.
						mediaplayer_flag = 1;
					}
				}
				catch (IllegalArgumentException e)
				{
				    mvLogUtil.logException(e);
				}
				catch (IllegalStateException e)
				{
					mvLogUtil.logException(e);
				}
				catch (IOException e)
				{
					// not in the files directory; fall back to the bundled asset below
				}
				
				if ( mediaplayer_flag == 0 ) {
                    try
                    {
                        afd = context.getAssets().openFd( "resource/" + resourceStr );
                        mediaPlayer.setDataSource( afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength() );
                        afd.close();
                        mediaPlayer.prepare();
                    }
                    catch (IllegalArgumentException e)
                    {
                        mvLogUtil.logException(e);
                    }
                    catch (IllegalStateException e)
                    {
                        mvLogUtil.logException(e);
                    }
                    catch (IOException e)
                    {
                        mvLogUtil.logException(e);
                    }
				}
				
				name = resourceStr;
			}
			else
			{
				// MediaPlayer.create returns an already prepared player, or null on failure, so no
				// prepare call follows.
				mediaPlayer = MediaPlayer.create(context, resourceId);
				
				name = context.getResources().getResourceName(resourceId);
			}
		}
	}
	
	public synchronized void resume()
    {
		if ((playFlag) && (PauseFlag))
		{
			try
			{
				if (IsMediaPlayer())
		        {
					// Restores the saved offset and looping mode before restarting.
					mediaPlayer.seekTo(pausePosition);
	
					mediaPlayer.setLooping(loopFlag);
					
					mediaPlayer.start();
				}
				
				// For SoundPool sounds only this flag changes here.
				PauseFlag = false;
			}
			catch (Exception e)
			{
				mvLogUtil.e(TAG, "sound resume: " + name + " " + e.toString());
			}
		}
	}
	
    public synchronized void setVolume(float volume)
    {
		try
		{
            if (IsMediaPlayer() && mediaPlayer != null)
            {
                mediaPlayer.setVolume(volume, volume);
			}
		}
		catch (Exception e)
		{
			mvLogUtil.e(TAG, "sound setVolume: " + name + " " + e.toString());
		}
	}
	
    public synchronized void stop()
    {
		if (playFlag)
		{
			try
			{
				playFlag = false;
				PauseFlag = false;
                if (IsMediaPlayer())
                {
					// Pausing instead of stopping keeps the player prepared, and seekTo(0) rewinds
					// it so the next play starts from the beginning.
					if (mediaPlayer.isPlaying())
					{
						mediaPlayer.pause();
					}
						
					mediaPlayer.seekTo(0);
                }
			}
			catch (Exception e)
			{
				mvLogUtil.e(TAG, "sound stop: " + name + " " + e.toString());
			}
		}
	}
	
    /**
     * True only while playFlag is set and the MediaPlayer reports playing; SoundPool sounds always
     * give false, as do players that have finished a non-looping track.
     */
    public synchronized boolean test()
    {
		boolean flag = false;
		
		if (playFlag)
		{
			try
			{
                if (IsMediaPlayer())
                {
					flag = mediaPlayer.isPlaying();
                }
			}
			catch (Exception e)
			{
				mvLogUtil.e(TAG, "sound test: " + name + " " + e.toString());
			}
		}
		
		return flag;
	}
}
