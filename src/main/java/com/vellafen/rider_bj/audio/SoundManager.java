/*
 * Plays sound effects and background music listed in the static SoundTable, addressed by table
 * index. Each record's code picks the back end. Media-player codes go through a SoundObject that
 * play creates on first use. Sound-pool codes need SoundPoolSeOneLoad to load the sample into the
 * shared SoundPool before play can start a stream. soundObjectTable maps each index to its live
 * SoundObject. SetSoundListParaDL sizes the table before SetSoundListRecordDL fills records, and
 * reset must have supplied the Context that loading and media-player objects use.
 */
package com.vellafen.rider_bj.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.vellafen.rider_bj.mvLogUtil;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SoundManager 
{
    //----------------- SoundPool情報（SE用） ------------------------
	private SoundPool 							mSoundPool  = null;
	/**
	 * Holds one SoundObject per index that has been loaded or played. An index missing here has
	 * nothing to pause, stop or release.
	 */
	private volatile HashMap<Integer, SoundObject> soundObjectTable = new HashMap<Integer, SoundObject>();
    private Context 							context 	= null;
    /**
     * Id from the latest SoundPool.load call. The code treats 0 as a failed load.
     */
    private int soundPoolId;
	/**
	 * Set by allPause and cleared by allResume. While it is set, play returns without doing
	 * anything.
	 */
	private boolean AllPauseFlag = false;
        
    public static final String TAG = "SoundManager";
        
    public SoundManager() {}
    /**
     * Releases each media-player sound effect whose SoundObject.test returns false and leaves
     * media-player BGM alone. The loop runs up to SOUND_INDEX_MAX, but the soundTypeSize check
     * skips indices past the table's length.
     */
    public synchronized void AllMediaPlayerSeTest()
    {	
    	int soundTypeSize = SoundTable.soundTable.length;
    	/* --------- タイムアウトしているメディアプレイヤーを解放する -------*/
    	for(int index=0; index<SoundTable.SOUND_INDEX_MAX;index++ ) // mapに登録されていると仮定
    	{
    		if (index < soundTypeSize)
    		{
	    		SoundTable.SoundRecord record = SoundTable.soundTable[index];
	    		if (record != null && record.code != SoundTable.CODE_MP_BGM)
	    		{
	                Integer key = index;
	    			SoundObject soundObject = soundObjectTable.get(key);
	    			if (soundObject != null)
	    			{	
		    			if (IsMediaPlayer(index))
		    			{
		    				if (!soundObject.test())
		    				{
		    					release(index);// test falseの場合は、メディアプレイヤーの終了が確認されているため、releaseする
		    				}
		    			}
	    			}
	    		}
    		}
    	}
    }
    
    /**
     * False for an index without a record.
     */
    public synchronized boolean IsBgm(int soundType)
    {
    	// Callers must pass an index below soundTable.length, because nothing here checks the
    	// range.
    	SoundTable.SoundRecord record = SoundTable.soundTable[soundType];
    	if (record == null)
    	{
    		return false;
    	}
    	// The media-player BGM code and the sound-pool BGM code both count as BGM.
    	if (record.code == SoundTable.CODE_MP_BGM || record.code == SoundTable.CODE_SP_BGM)
    	{
    		return true;
    	}
    	return false;
    }
    
    public synchronized boolean IsFileExist(String path)
    {
    	File file = new File(path);
    	if (file.exists())
    	{
    		return true;
    	}
    	return false;
    }
    // メディアプレイヤー再生タイプならtrue
    public synchronized boolean IsMediaPlayer(int soundType) 
    {
    	SoundTable.SoundRecord record = SoundTable.soundTable[soundType];
    	if (record == null)
    	{
    		return false;
    	}
    	// Only the two media-player codes, BGM and SE, return true. Sound-pool codes take the
    	// SoundPool branches in the other methods.
    	if (record.code == SoundTable.CODE_MP_BGM || record.code == SoundTable.CODE_MP_SE)
    	{
    		return true;
    	}
   	return false;
    }
    // BGMの音量設定
    public synchronized void SetBgmVolume(float volume)
    {
    	// Indices without a record are skipped; any exception ends the whole loop.
    	try
        {
	    	int soundTypeSize = SoundTable.soundTable.length;
	    	for(int i=0; i<soundTypeSize; i++ )
	    	{
	    		if (IsBgm(i))
	    		{
	    			if (SoundTable.soundTable[i] == null) continue;
	    			// play reads this stored volume, so the change also applies to records that
	    			// have no live SoundObject yet.
	    			SoundTable.soundTable[i].volume = volume;
		    		//アクセスするためのキー値を取得
		            Integer key = i;
	
		            SoundObject soundObject = soundObjectTable.get(key);
		    		if (IsMediaPlayer(i))
		    		{
				        if (soundObject != null)
				        {
				        	soundObject.setVolume(volume);
				        }
		    		}
		    		else
		    		{
		    			// For sound-pool records, only the stream started by the latest play is
		    			// adjusted, through its stored stream id.
		    			if (soundObject != null && mSoundPool != null)
		    				mSoundPool.setVolume(soundObject.GetSoundPoolStreamId(), volume, volume);
		    		}
	    		}
	    	}
        }
        catch(Exception e)
        {
            System.err.println("sound setBgmVolume: " + e.toString());
        }
    }
    
    /**
     * Same as SetBgmVolume for non-BGM records, skipping indices without a record. Any exception
     * ends the loop.
     */
    public synchronized void SetSeVolume(float volume)
    {
    	int soundTypeSize = SoundTable.soundTable.length;
    	for(int i=0; i<soundTypeSize; i++ )
    	{
    		try
    		{
		    	// IsBgm is also false for a null record, so the null check below is what skips
		    	// those indices.
		    	if (!IsBgm(i))
		    	{
		      		if(SoundTable.soundTable[i]==null)continue;
		    		SoundTable.soundTable[i].volume = volume;
		    		//アクセスするためのキー値を取得
		            Integer key = i;
		
		            SoundObject soundObject = soundObjectTable.get(key);	    			
				    if (IsMediaPlayer(i))
				    {			    	
				        if (soundObject != null)
				        {
				        	soundObject.setVolume(volume);
				        }
		    		}
		    		else
		    		{
		    			if (soundObject != null && mSoundPool != null)
		    			{
		    				mSoundPool.setVolume(soundObject.GetSoundPoolStreamId(), volume, volume);
		    			}
		    		}
		    	}
			}
		    catch(Exception e)
		    {
		    	System.err.println("sound setSeVolume: " + e.toString());
		    	return;
		    }
	    }
    }

    public void SetSoundListParaDL(int idDl, int idDlMax)
    {    	  	
	    // Releasing first drops every SoundObject and the SoundPool, so every sound has to be
	    // loaded or played again after the table is resized.
	    allRelease(context);// 登録済のサウンドを解放。テーブル削除等行うため
    	//公開グローバル関数のIDをセット
	    SoundTable.SOUNDID_DL = idDl;
	    SoundTable.SOUNDID_DL_MAX = idDlMax;
	    // Example: idDl 100 and idDlMax 20 give SOUND_INDEX_MAX 120. An existing table keeps its
	    // records and grows when the new maximum is past its length.
	    SoundTable.SOUND_INDEX_MAX = SoundTable.SOUNDID_DL + SoundTable.SOUNDID_DL_MAX;
	    if(SoundTable.soundTable == null)
	    {
	    	SoundTable.soundTable = new SoundTable.SoundRecord[SoundTable.SOUND_INDEX_MAX];
	    }
	    else if(SoundTable.soundTable.length < SoundTable.SOUND_INDEX_MAX)
	    {
	    	// Arrays.copyOf fills the added slots with null. A table that is already long enough
	    	// is never shrunk.
	    	SoundTable.soundTable = Arrays.copyOf(SoundTable.soundTable, SoundTable.SOUND_INDEX_MAX);
	    }
    }
    /**
     * Fills or overwrites the record at index with a location, code and flag, and ignores indices
     * at or past SOUND_INDEX_MAX. For sound-pool codes it also loads the sample. Before that, it
     * unloads an earlier load at a downloaded index (one at or above SOUNDID_DL). For downloaded
     * indices it then waits until the sample can play.
     */
    public void SetSoundListRecordDL(String location, int index, int code_, int flag_)
    {
    	// サウンドテーブルに該当レコードが存在しない場合は登録する
    	if (index < SoundTable.SOUND_INDEX_MAX && SoundTable.soundTable != null)
    	{
    		if(SoundTable.soundTable[index] == null)
    		{
    			SoundTable.soundTable[index] = new SoundTable.SoundRecord(0,0,0,"");
    		}
	        SoundTable.SoundRecord record = SoundTable.soundTable[index];
		
		    if(record != null)
	        {
		    	record.resourceStr = location;
		        record.code = code_;
		        record.flag = flag_;
		              	
		    	if (record.code == SoundTable.CODE_SP_BGM || record.code == SoundTable.CODE_SP_SE)//サウンドプールのサウンドのダウンロードが終了するとこの処理に入る
		    	{
					Integer key = index;
		    		SoundObject soundObject = soundObjectTable.get(key);	    			
		    		// Only a downloaded index with a live object is unloaded and reloaded. A live
		    		// object below SOUNDID_DL goes to the else branch, where SoundPoolSeOneLoad
		    		// returns false because the object already exists, so the method returns.
		    		if (soundObject != null && index >= SoundTable.SOUNDID_DL)
		    		{
		    			// 再生中のサウンドをとめて、メモリ解放する。stopを行うことで、すべてのストリームIDを開放することができるので終了する。
		    			stop(index);
		    			// The sample is unloaded from the pool before release removes the table
		    			// entry, so the reload below registers a new sound id.
		    			mSoundPool.unload(soundObject.GetSoundPoolId());
	    				release(index);

	    				if (!SoundPoolSeOneLoad(index)) // リロードに失敗したらリターン
	    				{
	    					return;
	    				}
		    		}
		    		else
		    		{
			    		if (!SoundPoolSeOneLoad(index)) // リロードに失敗したらリターン
			    		{
			    			return;
			    		}
		    		}
			    	if (index >= SoundTable.SOUNDID_DL)
			    	{
			    		SoundObject so = soundObjectTable.get(key);
			    		
			    		// SoundPool.load finishes asynchronously and play returns 0 until the
			    		// sample is ready. This polls every 10 ms at volume 0 so the wait is
			    		// silent, for at most 3 s (a sample that never gets ready) and not past
			    		// an interrupt.
			    		int waitCount = 0;
			    		do
			    		{
		    				try
		    				{
				    			Thread.sleep(10);
		    				}catch( InterruptedException e ){ Thread.currentThread().interrupt(); break; }
			    		}
			    		while ((mSoundPool.play(so.GetSoundPoolId(), 0, 0, 1, 0, 1.0f) == 0) && ++waitCount < 300);
			    	}
		    	}
	        }
    	}
    }
    
    /**
     * Applies to every record; indices without a record are skipped.
     */
    public synchronized void SetVolume(float volume)
    {
    	try
        {
	    	int soundTypeSize = SoundTable.soundTable.length;
	    	for(int i=0; i<soundTypeSize; i++ )
	    	{
	    		if(SoundTable.soundTable[i]==null)continue;
	    		SoundTable.soundTable[i].volume = volume;
	    		//アクセスするためのキー値を取得
	            Integer key = i;
	
	            SoundObject soundObject = soundObjectTable.get(key);	    			
			    if (IsMediaPlayer(i))
			    {			    	
			        if (soundObject != null)
			        {
			        	soundObject.setVolume(volume);
			        }
	    		}
	    		else
	    		{
	    			if (soundObject != null && mSoundPool != null)
	    				mSoundPool.setVolume(soundObject.GetSoundPoolStreamId(), volume, volume);
	    		}
	    	}
        }
        catch(Exception e)
        {
            System.err.println("sound setVolume: " + e.toString());
        }
    }
    
    /**
     * Loads one sound-pool record into the SoundPool and registers a SoundObject that holds the
     * returned sound id. It returns false for an index past the table, a missing or media-player
     * record, an index already loaded, an empty file name, or a failed load. A resourceId of 0
     * means the sample is named by resourceStr, looked up first among files in the app's file
     * directory and then under resource/ in assets. Any other resourceId is loaded as an Android
     * resource.
     */
    public synchronized boolean SoundPoolSeOneLoad(int soundType)
    {
    	// サウンドタイプが正当か
    	if (soundType < SoundTable.soundTable.length)
    	{
    		SoundTable.SoundRecord record =SoundTable.soundTable[soundType];
        	// サウンドタイプに該当するレコードがあるか
	    	if (record == null) return false;
	    	// BGM 、SE判定
	    	if (IsMediaPlayer(soundType)) return false;
	    	// サウンドプールがまだ生成されていない場合生成する
	    	if(mSoundPool == null) mSoundPool = new SoundPool(SoundTable.SOUND_INDEX_MAX, AudioManager.STREAM_MUSIC, 0);
    		//アクセスするためのキー値を取得
	        Integer key = soundType;
	        SoundObject soundObject = soundObjectTable.get(key);
	        if(soundObject != null)
    		{
    			return false;//既に存在している
    		}
	        int resId = record.resourceId;
			// ファイル名指定の場合
			if(resId==0)
			{
				if (record.resourceStr.length() == 0) return false;			
	    		try
		    	{	    
	    			// Starting at 0 means that a missing downloaded file falls through to the
	    			// asset lookup below.
	    			soundPoolId = 0;
	    			//ダウンロードしたリソースをファイルからロード                
	    			String dlPath = context.getFileStreamPath(record.resourceStr).getPath();
	                //ファイルダウンロードしたデータ格納ディレクトリにファイルが存在するかチェック
	                if (IsFileExist(dlPath))
	                {		                	
	    	            soundPoolId = mSoundPool.load(dlPath, 1);//ファイル読み込み。1は優先度、現状未使用
	                }
	                boolean loadFlag = false;
	                if (soundPoolId == 0) //ロードに失敗
	                {	
	                	//assetsフォルダに存在するリソースをファイルからロード    
	                	AssetFileDescriptor afd = context.getAssets().openFd("resource/" + record.resourceStr);
	                	soundPoolId = mSoundPool.load(afd, 1);
	                	afd.close();
	    	            if (soundPoolId == 0) //ロードに失敗
	    	            {
	    	            	loadFlag = false;
	    	            }
	    	            else
	    	            	loadFlag = true;
	                }
	                else
	                	loadFlag = true;
	                // loadFlag is true exactly when soundPoolId is nonzero, so an object is
	                // registered only when the method returns true.
	                if (soundPoolId != 0)
					{
						soundObject = new SoundObject(context,resId,false, record.resourceStr);
		                soundObjectTable.put(key, soundObject); 
		                soundObject.SetSoundPoolId(soundPoolId);		                
					}
	                return loadFlag;
		    	}
		    	catch( IllegalArgumentException e )
		        {
		        	mvLogUtil.logException(e);
		        	return false;
		        }
		        catch( IllegalStateException e )
		        {
		            mvLogUtil.logException(e);
		        	return false;
		        }
		        catch( IOException e )
		        {
		            mvLogUtil.logException(e);
		        	return false;
		        }
			}
			else // リソースID指定の場合
			{
	        	try
	        	{
	        		soundPoolId = mSoundPool.load(context, resId, 1);
			        if (soundPoolId > 0)
					{
						soundObject = new SoundObject(context,resId,false, record.resourceStr);
		                soundObjectTable.put(key, soundObject); 
		                soundObject.SetSoundPoolId(soundPoolId);
		                return true;
					}
			        return false;
	        	}
	        	catch( IllegalArgumentException e )
		        {
		        	mvLogUtil.logException(e);
		        	return false;
		        }
		        catch( IllegalStateException e )
		        {
		            mvLogUtil.logException(e);
		        	return false;
		        }
			}
    	}
    	else
    	{
    		return false;
    	}
    }

    /**
     * Pauses every index. Setting AllPauseFlag also turns play into a no-op until allResume runs.
     */
    public synchronized void allPause()
    {
    	AllPauseFlag = true;
    	int soundTypeSize = 0;
    	if (SoundTable.soundTable != null)
    	{
    		soundTypeSize = SoundTable.soundTable.length;
	    	for(int i=0; i<soundTypeSize; i++ )
	        {
	            pause(i);
	        }
    	}
    }
    /**
     * Releases every SoundObject and the SoundPool and empties the table. The next
     * SoundPoolSeOneLoad creates a new pool.
     */
    public synchronized void allRelease(Context context)
    {
    	for (Map.Entry<Integer, SoundObject> entry : soundObjectTable.entrySet())
        {
            SoundObject soundObject = entry.getValue();            
            if (soundObject != null)
            	soundObject.release();
        }
    	if (mSoundPool != null)
        {
	    	mSoundPool.release();
	    	mSoundPool = null;
        }
    	// The table is cleared after the loop, so the entry set is not modified while it is being
    	// iterated.
    	soundObjectTable.clear();
    }
    /**
     * Resets each live SoundObject with the given Context without removing it from the table.
     */
    public synchronized void allReset(Context context)
    {
    	for (Map.Entry<Integer, SoundObject> entry : soundObjectTable.entrySet())
        {
            SoundObject soundObject = entry.getValue();            
            if (soundObject != null)
            	soundObject.reset(context);
        }
    }
    public synchronized void allResume()
    {
    	int soundTypeSize = 0;
    	AllPauseFlag = false;
    	if (SoundTable.soundTable != null)
    	{
    		soundTypeSize = SoundTable.soundTable.length;
	    	for(int i=0; i<soundTypeSize; i++ )
	        {
	            resume(i);
	        }
    	}
    }
    public synchronized void allStop()
    {
    	int soundTypeSize = 0;
    	if (SoundTable.soundTable != null)
    	{
    		soundTypeSize = SoundTable.soundTable.length;
	    	for(int i=0; i<soundTypeSize; i++ )
	        {
	            stop(i);
	        }
    	}
    }

    /**
     * For sound-pool records, both the object and the last stream that play started are paused.
     */
    public synchronized void pause(int soundType)
    {
    	if (soundType < SoundTable.soundTable.length)
    	{
    		SoundTable.SoundRecord record =SoundTable.soundTable[soundType];

    		if (record == null) return;
            //アクセスするためのキー値を取得
            Integer key = soundType;
            
            SoundObject soundObject = soundObjectTable.get(key);
            if (IsMediaPlayer(soundType)) // メディアプレイヤー再生時
            {
            	if (soundObject != null)
            	{
		            soundObject.pause();
            	}
            }
            else
            {            	
	            if (soundObject != null)
				{
	            	soundObject.pause();
	            	if (mSoundPool != null)
	            	{
			            mSoundPool.pause(soundObject.GetSoundPoolStreamId());
	            	}
				}
            }
        }
    }

    /**
     * Starts the sound at soundType with its stored volume; a nonzero flag makes it loop. A
     * media-player record gets a SoundObject on first play, and a media-player BGM first releases
     * every other media-player BGM so that only one remains. A sound-pool record plays only if
     * SoundPoolSeOneLoad has already registered it; otherwise nothing happens.
     */
    public synchronized void play(int soundType)
    {
    	if( !AllPauseFlag )
    	{
	    	// サウンドタイプが正当か
	    	if (soundType < SoundTable.soundTable.length)
	    	{
	    		SoundTable.SoundRecord record =SoundTable.soundTable[soundType];
	        	// サウンドタイプに該当するレコードがあるか
		    	if (record == null) return;
		    	float volume = SoundTable.soundTable[soundType].volume;
	    		//アクセスするためのキー値を取得
	            Integer key = soundType;
	
	            SoundObject soundObject = soundObjectTable.get(key);
	            int resId = record.resourceId;
	            if (IsMediaPlayer(soundType)) // メディアプレイヤー再生時
	            {
	            	if (record.code == SoundTable.CODE_MP_BGM)
	            	{	            		
		            	// 再生中のBGMを終了させる                
		            	int soundTypeSize = SoundTable.soundTable.length;
		            	for(int i=0; i<soundTypeSize; i++ )
		            	{
		            		if (i != soundType)
		            		{
		            			SoundTable.SoundRecord rec = SoundTable.soundTable[i];
		            			if (rec != null && rec.code == SoundTable.CODE_MP_BGM) // BGMである場合、かつメディアプレイヤー済の場合
		            			{               				
		            				if (IsMediaPlayer(i))
		            				{	
		            					release(i);
		            				}
		            			}
		            		}
		            	}
	            	}
	            	
	                if (soundObject == null)
	                {
	                    soundObject = new SoundObject(context,resId,true,record.resourceStr);
	            	    //キー値として設定する
	            	    soundObjectTable.put(key, soundObject); 
	                }
	            	// メディアプレイヤーを再生可能状態にする
	            	soundObject.play(record.flag == 0?false:true, volume);// プレイ
	            }
	            else
	            {
	            	if( soundObject != null)
	        		{
	        			boolean playLoopFlag = record.flag==0?false:true;
	        			soundObject.play(playLoopFlag,volume);
	        			int looping;
	        			// サウンドプールのループ繰り返しフラグは 0で繰り返しなし、-1 で無限ループ
	        			if (playLoopFlag)
	        				looping = -1;
	        			else
	        				looping = 0;
	        			// 再生
	    	        	int streamId = mSoundPool.play(soundObject.GetSoundPoolId(), volume, volume,
	    		                1, looping,  1.0f); 
	    	        	// Each call starts a new stream whose id replaces the stored one. Later
	    	        	// pause, resume, stop and volume calls therefore reach only the latest
	    	        	// stream.
	    	        	soundObject.SetSoundPoolStreamId(streamId);
	        		}
	            }
	    	}
        }
    }
    /**
     * Releases and removes the SoundObject at soundType. Unlike the other per-index methods it
     * needs no record, and it does not unload a sound-pool sample from the pool.
     */
    public synchronized void release(int soundType)
    {
    	if (soundType < SoundTable.soundTable.length)
    	{
    		SoundTable.SoundRecord record =SoundTable.soundTable[soundType];

    		//アクセスするためのキー値を取得
        	Integer key = soundType;
	        
	        SoundObject soundObject = soundObjectTable.get(key);
	        if(soundObject != null)
        	{
        		soundObject.release();
        		//テーブルから削除
            	soundObjectTable.remove(key);   
          	} 
    	}
    }
    /**
     * Stores the Context used by later loads and new media-player objects, then resets every live
     * SoundObject with it.
     */
    public synchronized void reset(Context context)
    {
    	this.context = context;
    	allReset(context);
    }

    /**
     * Mirrors pause: for sound-pool records, both the object and the last stored stream are
     * resumed.
     */
    public synchronized void resume(int soundType)
    {
    	if (soundType < SoundTable.soundTable.length)
    	{
    		SoundTable.SoundRecord record =SoundTable.soundTable[soundType];

    		if (record == null) return;
    		//アクセスするためのキー値を取得
            Integer key = soundType;

            SoundObject soundObject = soundObjectTable.get(key);
            if (IsMediaPlayer(soundType))
            {
	            if( soundObject != null )
	            {
	            	soundObject.resume();
	            }
            }
            else
        	{ 
        		if(soundObject != null)
        		{
        			soundObject.resume();
        			if (mSoundPool != null)
        			{
	        			mSoundPool.resume(soundObject.GetSoundPoolStreamId());
        			}
        		} 
        	} 
    	}
    }
    public synchronized void stop(int soundType)
    {
    	if (soundType < SoundTable.soundTable.length)
    	{
    		SoundTable.SoundRecord record =SoundTable.soundTable[soundType];

    		if (record == null) return;

    		//アクセスするためのキー値を取得
    		Integer key = soundType;

            SoundObject soundObject = soundObjectTable.get(key);
            if (IsMediaPlayer(soundType))
            {
	            if(soundObject != null)
	            {
	            	soundObject.stop();
	            	// A stopped media-player object is also released, so the next play builds a
	            	// new one. Sound-pool objects stay registered, and only their last stream is
	            	// stopped.
	            	release(soundType);
	            }
            }
            else
        	{ 
        		if(soundObject != null)
        		{
        			soundObject.stop();
        			if (mSoundPool != null)
	            	{
	        			mSoundPool.stop(soundObject.GetSoundPoolStreamId());
	            	}
        		} 
        	} 
    	}
    }

    /**
     * Returns the SoundObject's test result only for a media-player index with a live object.
     * Every other case returns false.
     */
    public synchronized boolean test(int soundType)
    {
    	//アクセスするためのキー値を取得
    	if (soundType < SoundTable.soundTable.length)
    	{
    		SoundTable.SoundRecord record =SoundTable.soundTable[soundType];

    		if (record == null) return false;
	        Integer key = soundType;

	        SoundObject soundObject = soundObjectTable.get(key);	    			
		    if (IsMediaPlayer(soundType))
		    {
		    	if(soundObject != null)
		        {
		    		return soundObject.test();
		        }
    		}
    	}
    	return false;
    }
}
