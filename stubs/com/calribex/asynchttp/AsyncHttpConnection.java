// Stand-in for the account and payment SDK: its HTTP client, a form POST on a background thread.
package com.calribex.asynchttp;

import com.calribex.asynchttp.support.ParamsWrapper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class AsyncHttpConnection {

	private static final AsyncHttpConnection instance = new AsyncHttpConnection();

	public static AsyncHttpConnection getInstance() {
		return instance;
	}

	public void Bpost(final String url, final ParamsWrapper params, final StringResponseHandler handler) {
		new Thread(() -> {
			String body = null;
			int status = -1;
			URL target = null;
			try {
				StringBuilder form = new StringBuilder();
				for (Map.Entry<String, String> e : params.entrySet()) {
					if (form.length() > 0)
						form.append('&');
					form.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
							.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8));
				}
				target = new URL(url);
				HttpURLConnection connection = (HttpURLConnection) target.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(form.toString().getBytes(StandardCharsets.UTF_8));
				}
				status = connection.getResponseCode();
				InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
				body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
			} catch (Exception e) {
				e.printStackTrace();
			}
			handler.onResponse(body, target, status);
		}).start();
	}
}
