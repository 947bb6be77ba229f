// Stand-in for the aggregator SDK (host program): the reader matching IPW.
package com.belsanex.cn.ganga.base;

import java.nio.charset.StandardCharsets;

public class IPR {

	private final byte[] data;
	private int position;

	public IPR(byte[] data) {
		this.data = data;
	}

	public int readU8() {
		return data[position++] & 0xff;
	}

	public int readI32() {
		return readNumber(4);
	}

	public String readUTF8AsStringWithLength(int n) {
		int length = readNumber(n);
		String s = new String(data, position, length, StandardCharsets.UTF_8);
		position += length;
		return s;
	}

	private int readNumber(int n) {
		int value = 0;
		for (int i = 0; i < n; i++) {
			value = (value << 8) | readU8();
		}
		return value;
	}
}
