/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, and converts bytes to
 * and from lowercase hex text. InitMan must run first, because it builds the AES key from the
 * built-in key table. InitMan swallows errors, so if key building fails the key stays null and
 * every later encode3 or decode3 call throws. encode3 emits the random IV followed by the
 * ciphertext, and decode3 reads that same layout back, so the two are inverses for the same key.
 */
package com.vellafen.rider_bj.util;

import java.io.ByteArrayOutputStream;
import java.security.AlgorithmParameters;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoMan {
	public static final String MY_NAME="CryptoCLASS";
    private String _strEncoded; 
    private String _strDecoded;
    
	public static String getMyName()
    {
    	return MY_NAME;
    }

    Key _skey;       //暗号・復号鍵
    
	//暗号・復号鍵の素
    byte[] _default_key_value = 
    {
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
    };
    public void InitMan() {
    	try
    	{
    		_skey=makeKey1(256);
    	}
    	catch(Exception e)
    	{
    	}
    }
    public void Release() {
    }
    
    	
    /**
     * Writes two hex digits per byte, so the output is always twice the input length; for example,
     * byte -1 becomes 255 and then "ff", and byte 5 is padded to "05".
     */
    public String byte_to_string(byte[] b)
    {
        int i;
        StringBuffer sb = new StringBuffer();
        int bInt ;
        try
        {
            for (i = 0; i < b.length; i++)
            {
                bInt = b[i];
                if (bInt < 0)
                    bInt += 256;
                if(bInt < 0x10)
                    sb.append( "0" );               //半角文字'0' 'f'の場合は2桁に揃える
                sb.append(Integer.toString(bInt, 16));
            }
            return sb.toString();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
   }
    //----------------------------------------------------------------------------
    //復号化
    public byte[] decode3(byte[] encoded_message)
    {
        try
        {
            // The first block_size bytes of the input, 16 for AES, must be the IV that encode3
            // wrote; shorter input fails in arraycopy and surfaces as a RuntimeException.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            int block_size = cipher.getBlockSize();
            AlgorithmParameters algp = AlgorithmParameters.getInstance("AES");
            //ASN1形式でパラメータを設定する
            byte[] param = new byte[block_size + 2];
            // The IV is passed in ASN.1 OCTET STRING form, meaning tag, length, then the IV bytes,
            // which gives 18 bytes for a 16-byte IV.
            param[0] = 0x04;                                //ASN.1タグ
            param[1] = (byte) block_size;                   //IVの長さ
            System.arraycopy(encoded_message, 0, param, 2, block_size); //IV
            //ここでAlgorithmParametersにIVを設定
            algp.init(param);
            cipher.init(Cipher.DECRYPT_MODE, _skey, algp);
            byte[] decoded_message =
            cipher.doFinal(encoded_message, block_size,
            		encoded_message.length - block_size);
            return decoded_message;
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
    //----------------------------------------------------------------------------
    //暗号化
    public byte[] encode3(byte[] original_message)
    {
        try
        {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // No IV is supplied, so the provider generates a random one; getIV returns it and it
            // is stored in front of the output.
            cipher.init(Cipher.ENCRYPT_MODE, _skey);
            byte[] iv = cipher.getIV();                     //IVの取得
            byte[] encoded_message = cipher.doFinal(original_message);
            //暗号文と初期化ベクトルを連結
            byte[] result = new byte[iv.length + encoded_message.length];
            System.arraycopy(iv, 0, result, 0, iv.length);              //IV
            System.arraycopy(encoded_message, 0, result, iv.length, encoded_message.length); //暗号文
            return result;
        }
        catch (Exception e)
        {
        	throw new RuntimeException(e);
        }
    }
    /**
     * Copies the first keylength/8 bytes of the key table; 256 takes all 32 bytes, while any
     * length above 256 overruns the table and throws.
     */
    public Key makeKey1(int keylength)
    {
    	byte[] key_value = new byte[keylength / 8]; //8bit = 1byte
        for (int i = 0; i < key_value.length; i++)
                key_value[i] = _default_key_value[i];
        Key key = new SecretKeySpec(key_value, "AES");
        return key;
    }
    public byte[] string_to_byte(String str_in)
    {
        int i;
        ByteArrayOutputStream baos;
        byte dtmp[];

        try{
            baos = new ByteArrayOutputStream();
            // Reads two characters per byte, so the input must have even length and contain only
            // hex digits; for example, "0aff" gives {10, -1}, and an odd length fails in
            // substring.
            for(i = 0; i < str_in.length(); i += 2)
            {
                baos.write(Integer.parseInt(str_in.substring(i, i+2), 16));
            }
            dtmp = baos.toByteArray();
            return dtmp;
            
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }
}
