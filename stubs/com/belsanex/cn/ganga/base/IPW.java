// Stand-in for the aggregator SDK (host program): a byte writer for requests.
package com.belsanex.cn.ganga.base;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class IPW {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void write(byte[] bytes, int offset, int length) {
		out.write(bytes, offset, length);
	}

	public byte[] toByteArray() {
		return out.toByteArray();
	}

	/** The UTF-8 length in n bytes, high byte first, then the UTF-8 bytes; null is written as empty. */
	public void writeUTF8WithLength(String s, int n) {
		byte[] bytes = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
		for (int i = n - 1; i >= 0; i--) {
			out.write(bytes.length >>> (8 * i));
		}
		out.write(bytes, 0, bytes.length);
	}
}
