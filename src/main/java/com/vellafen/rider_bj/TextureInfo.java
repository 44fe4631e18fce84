/*
 * Holds a GL texture id with its width and height; TextureManager swaps in a new instance for each
 * entry when it reloads textures.
 */
package com.vellafen.rider_bj;

class TextureInfo
{
	/**
	 * テクスチャID
	 */
	public int textureId;
	/**
	 * テクスチャ幅
	 */
	public int textureWidth;
	/**
	 * テクスチャ高さ
	 */
	public int textureHeight;

	TextureInfo( int textureId, int width, int height )
	{
		this.textureId = textureId;
		this.textureWidth = width;
		this.textureHeight = height;
	}
}
