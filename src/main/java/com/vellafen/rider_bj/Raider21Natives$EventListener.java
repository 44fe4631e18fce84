package com.vellafen.rider_bj;

import android.graphics.Bitmap;

import com.vellafen.rider_bj.util.UtilAPIEnums;

/**
 * Implemented by the host to serve the library's requests through Raider21Natives. When no
 * implementation is set, those calls substitute 0, false or null, except the font-texture methods,
 * which need one.
 */
public interface Raider21Natives$EventListener
{
  public abstract void OnMessage(String msg);

  public abstract void OnSysError(String msg);

  public abstract byte[] OnReadFile(String filename, int size, int IDtag);

  public abstract int OnLoadTexture(String filename);

  public abstract boolean OnRemoveTexture(int type);

  public abstract int OnGetTextureID(int type);

  public abstract int OnGetTextureHeight(int type);

  public abstract int OnGetTextureWidth(int type);

  public abstract void OnPlaySound(int id);

  public abstract void OnStopSound(int id);

  public abstract boolean OnTestSound(int id);

  public abstract void OnSetBgmVolume(float val);

  public abstract void OnSetSeVolume(float val);

  public abstract void OnSetVolume(float val);

  public abstract void OnExitApp();

  public abstract byte[] OnReadGameData(String filename, int size);

  public abstract boolean OnWriteGameData(String filename, byte[] data);

  public abstract int OnGetAppendFiles(int size, String filename, int IDtag);

  public abstract void OnGetOndemandFiles(int size, String[] filename);

  public abstract void OnCopyClipboard(String msg);

  public abstract byte[] OnSjisToUtf8(String msg);

  public abstract int OnGetReloadCounter();

  public abstract int OnInAppBilling(int type, UtilAPIEnums apiEnum, String param);

  public abstract void downloadFileDeleteAll();

  public abstract void ondemandFileDeleteAll();

  public abstract void ondemandFileRestoreFile(String filePath);

  public abstract void ondemandFileListDeleteAll();

  public abstract byte[] OnAesEncDec(byte[] src, int length, int request);

  public abstract void OnSendLTV(int amount, int tax);

  public abstract void OnFontTex_SetFontSize(int size);

  public abstract void OnFontTex_CreateTextBuffer(int width, int height);

  public abstract void OnFontTex_SubImage2D();

  public abstract void OnFontTex_DrawStringToTexture(String str, int x, int y, int textureIndex, boolean ynShadow);

  public abstract int OnFontTex_GetRenderWidth();

  public abstract int OnFontTex_GetRenderHeight();

  public abstract Bitmap OnFontTex_GetBitmap();

  public abstract void OnFontTex_PreDrawBegin();

  /**
   * Declared here, but Raider21Natives.PlayMovie returns 0 without calling it.
   */
  public abstract int PlayMovie();

  public abstract String[] getRemainOndemandFileList();

  public abstract String[] getOndemandMasterList();

  public abstract void OnSetSoundListParaDL(int length, int listStr);

  public abstract void OnSetSoundListRecordDL(String str, int dataId, int recId, int size);
}
