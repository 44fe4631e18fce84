/*
 * Pairs a loaded texture with its source file name, so TextureManager can load it again from the
 * same file.
 */
package com.vellafen.rider_bj;

/**
 * テクスチャの情報を保持.
 */
class TextureEntry
{
	final TextureManager owner;

	public TextureInfo texture;
	public String fileName;

	TextureEntry( TextureManager owner, TextureInfo texture, String fileName )
	{
		this.owner = owner;
		this.texture = texture;
		this.fileName = fileName;
	}
}
