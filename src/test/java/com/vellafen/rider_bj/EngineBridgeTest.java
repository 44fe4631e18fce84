/*
 * Checks two helpers that pass data towards the engine: apiData_JavaForC's JSON cursor, which
 * steps into sub-objects and array elements and back, and ByteBufferSuport's fixed-width slots.
 */
package com.vellafen.rider_bj;

import static org.junit.Assert.assertEquals;

import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineBridgeTest {

	@Test
	public void jsonCursorWalksObjectsAndArrays() throws Exception {
		apiData_JavaForC.setJSONObject(new JSONObject(
				"{\"result\":{\"user\":{\"name\":\"kai\",\"level\":12},\"cards\":[{\"id\":5},{\"id\":9}]}}"));
		assertEquals(1, apiData_JavaForC.setSubJson("result"));
		assertEquals(1, apiData_JavaForC.setSubJson("user"));
		assertEquals("kai", apiData_JavaForC.getJSONString("name"));
		assertEquals(12, apiData_JavaForC.getJSONInt("level"));
		// backSubJson steps up one level, from user back to result, which is why "cards" can be
		// tested and opened next.
		assertEquals(1, apiData_JavaForC.backSubJson());
		assertEquals(1, apiData_JavaForC.testJSONParam("cards"));
		assertEquals(0, apiData_JavaForC.testJSONParam("missing"));
		// setJSONArray returns the array length, 2, and index 1 then makes the second element
		// current.
		assertEquals(2, apiData_JavaForC.setJSONArray("cards"));
		assertEquals(1, apiData_JavaForC.setJSONArrayIndex(1));
		assertEquals(9, apiData_JavaForC.getJSONInt("id"));
		// A missing key reads as 0 for ints and null for strings.
		assertEquals(0, apiData_JavaForC.getJSONInt("absent"));
		assertEquals(null, apiData_JavaForC.getJSONString("absent"));
	}

	@Test
	public void bufferFieldsKeepToTheirSlots() throws Exception {
		ByteBufferSuport buffer = new ByteBufferSuport(16, ByteOrder.LITTLE_ENDIAN);
		buffer.setJson(new JSONObject("{\"name\":\"kai\"}"));
		buffer.putStringOrSkip("name", 8, 0, 1);
		buffer.putString("abcdef", 4);
		buffer.skipInt("count");
		byte[] text = new byte[16];
		buffer.getBuffer().get(text);
		// The 16 bytes are laid out as an 8-byte slot holding the JSON name padded with zeros,
		// then "abcdef" cut to 4 bytes, then 4 zero bytes left by skipInt: 8 + 4 + 4 = 16.
		assertEquals("kai\0\0\0\0\0abcd\0\0\0\0", new String(text, StandardCharsets.US_ASCII));
	}
}
