// Stand-in for the aggregator's sign-in and order server: answers in process from the request bytes.
package com.belsanex.cn.ganga.base;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class ComReq {

	private static final AtomicLong orders = new AtomicLong(System.currentTimeMillis());

	public void request(Context context, IPW writer, int cmd, int respCmd, IHttpListener listener) {
		IPR request = new IPR(writer.toByteArray());
		IPW answer = new IPW();
		answer.write(new byte[] { 0 }, 0, 1); // SUC
		switch (cmd) {
		case 39: // code, appId, grant type, appKey
			String code = request.readUTF8AsStringWithLength(2);
			answer.writeUTF8WithLength(UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8)).toString(), 2);
			answer.writeUTF8WithLength(code, 2);
			answer.writeUTF8WithLength(UUID.nameUUIDFromBytes((code + orders.incrementAndGet()).getBytes(StandardCharsets.UTF_8)).toString(), 2);
			break;
		case 41: // callbackUrl, callbackInfo, token, appId, appKey, uid, channel, amount
			for (int i = 0; i < 5; i++) {
				request.readUTF8AsStringWithLength(2);
			}
			String uid = request.readUTF8AsStringWithLength(2);
			long order = orders.incrementAndGet();
			answer.writeUTF8WithLength("XO" + order, 2);
			answer.writeUTF8WithLength("SF" + order, 2);
			answer.writeUTF8WithLength(uid, 2);
			break;
		default:
			listener.response(false, null, "unknown command " + cmd);
			return;
		}
		listener.response(true, new IPR(answer.toByteArray()), null);
	}
}
