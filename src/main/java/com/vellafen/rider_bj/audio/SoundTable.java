/*
 * Holds a global table of sound definitions that starts empty and is sized and filled at runtime
 * through SOUND_INDEX_MAX and soundTable. Each SoundRecord pairs one of the four CODE_ constants
 * with a resource id or name and a volume that starts at 1.0.
 */
package com.vellafen.rider_bj.audio;

public class SoundTable {
	public static SoundRecord[] soundTable = null; // 動的配列(new SoundRecord[SOUND_INDEX_MAX])
	
	public static int SOUND_INDEX_MAX = 0; // サウンド定義の最大数

	public static final int CODE_MP_BGM = 0;
	public static final int CODE_MP_SE = 1;
	public static final int CODE_SP_BGM = 2;
	public static final int CODE_SP_SE = 3;
	
	public static int SOUNDID_DL_MAX = 0;
	public static int SOUNDID_DL = 0;

	public static class SoundRecord {
		public int code; // サウンドコード
		public int flag; // サウンドフラグ
		public int resourceId; // リソースID
		public String resourceStr; // リソース名
		public float volume; // 音量
		
		/**
		 * A resId of 0 with a resStr is the form SoundObject loads by file or asset name.
		 */
		public SoundRecord(int code, int flag, int resId, String resStr)
	    {

	    	this.code       = code; // サウンドコード
	    	this.flag       = flag; // サウンドフラグ
	    	this.resourceId = resId; // リソースID
	    	this.resourceStr = resStr; // リソース名
	    	this.volume = 1.0f; // 初期音量
	    }
	}
}
