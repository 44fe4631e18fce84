/*
 * Keeps a list of loaded textures and hands out integer handles to them. It loads and deletes the
 * GL textures through Raider21GLView, using the GL object held by GameRenderer. A handle is its
 * slot index plus one, so 0 is never returned; removed slots become null and the next load reuses
 * them. Lookups return -1 for an empty slot or one past the end, and reloadAllTextures refreshes
 * every live entry in place so that handles stay valid.
 */
package com.vellafen.rider_bj;

import android.content.Context;

import com.vellafen.rider_bj.util.UtilMvLog;

import java.util.ArrayList;

class TextureManager
{
	Context context = null;
	private ArrayList<TextureEntry> textures = new ArrayList<TextureEntry>();

	/**
	 * Reuses the lowest empty slot, else appends. With slots [A, null, C], the entry goes to index
	 * 1. With no gaps, the loop ends at the list size, which is the index add() uses.
	 */
	private int storeTextureEntry( TextureEntry te )
	{
		int handle;
		int count = this.textures.size();
		for( handle = 0; handle < count; handle++ ) {
			if( this.textures.get(handle) == null ) {
				this.textures.set( handle, te );
				return handle;
			}
		}

		this.textures.add( te );
		return handle;
	}

	public TextureManager()
	{
	}

	public TextureInfo loadTextureInfo( String fileName )
	{
		return Raider21GLView.doLoadTexture( GameRenderer.gl, this.context, fileName );
	}

	public void deleteTextureInfo( int textureId )
	{
		Raider21GLView.doDeleteTexture( GameRenderer.gl, this.context, textureId );
	}

	/**
	 * Handles must be 1 or more: the index is checked only against the size, and ArrayList.get
	 * throws on a negative index. The same holds for getTextureID, getTextureWidth and
	 * removeTexture.
	 */
	public int getTextureHeight( int textureHandle )
	{
		int texHeight = -1;

		int index = textureHandle - 1;
		if( index < this.textures.size() )
		{
			TextureEntry texEntry = this.textures.get( index );

			if( texEntry != null )
			{
				TextureInfo texture = texEntry.texture;
				texHeight = texture.textureHeight;
			}
		}

		return texHeight;
	}

	public int getTextureID( int textureHandle )
	{
		int texId = -1;

		int index = textureHandle - 1;
		if( index < this.textures.size() )
		{
			TextureEntry texEntry = this.textures.get( index );
			if( texEntry != null )
			{
				TextureInfo texture = texEntry.texture;
				texId = texture.textureId;
			}
		}

		return texId;
	}

	public int getTextureWidth( int textureHandle )
	{
		int texWidth = -1;

		int index = textureHandle - 1;
		if( index < this.textures.size() )
		{
			TextureEntry texEntry = this.textures.get( index );

			if( texEntry != null )
			{
				TextureInfo texture = texEntry.texture;
				texWidth = texture.textureWidth;
			}
		}

		return texWidth;
	}

	public int loadTexture( String fileName )
	{
		TextureInfo texture = loadTextureInfo( fileName );
		TextureEntry te = new TextureEntry( this, texture, fileName );
		int handle = storeTextureEntry( te );
		return handle + 1;					// textureHandle = index + 1
	}

	public boolean removeTexture( int textureHandle )
	{
		boolean ret = false;

		int index = textureHandle - 1;
		if( index < this.textures.size() )
		{
			TextureEntry texEntry = this.textures.get( index );

			if( texEntry != null )
			{
				deleteTextureInfo( texEntry.texture.textureId );
				// The slot is set to null rather than removed, so the other handles keep their
				// indices.
				this.textures.set( index, null );
				ret = true;
			}
		}

		return ret;
	}

	public synchronized void reset( Context context )
	{
		this.context = context;
	}

	/**
	 * Each entry keeps its handle and file name; only its TextureInfo, and with it possibly the GL
	 * id and size, is replaced.
	 */
	public void reloadAllTextures()
	{
		UtilMvLog.d( Raider21GLView.TAG, String.format( "reload textures" ) );
		for( TextureEntry texEntry : this.textures )
		{
			if( texEntry != null )
			{
				UtilMvLog.d( Raider21GLView.TAG, String.format( "reload texture fileName=%s", texEntry.fileName ) );

				TextureInfo texture = loadTextureInfo( texEntry.fileName );
				texEntry.texture = texture;

				// for debug log
				UtilMvLog.d( Raider21GLView.TAG,
						String.format( "reload texture ID=%d width=%d height=%d fileName=%s",
								texture.textureId, texture.textureWidth, texture.textureHeight, texEntry.fileName ) );
			}
		}
	}
}
