// Stand-in for the account and payment SDK: the answer of an AsyncHttpConnection post.
package com.calribex.asynchttp;

import java.net.URL;

public interface StringResponseHandler {

	void onResponse(String httpResponse, URL url, int statusCode);
}
