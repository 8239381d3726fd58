/*
 * Tests StringUtil.split, expecting empty items kept and null for null or empty input; mainRuns
 * passes whenever main returns without throwing.
 */
package cn.zalnonia.cipher.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void splitKeepsEmptyItems() {
		assertArrayEquals(new String[] {"a", "", "b", ""}, StringUtil.split("a,,b,", ","));
		// The separator "::" is matched whole, so the comma in "b,c" stays inside an item.
		assertArrayEquals(new String[] {"a", "b,c"}, StringUtil.split("a::b,c", "::"));
	}

	@Test
	public void splitOfNullOrEmptyIsNull() {
		assertNull(StringUtil.split(null, ","));
		assertNull(StringUtil.split("", ","));
	}

	@Test
	public void mainRuns() {
		StringUtil.main(new String[0]);
	}
}
