// Stand-in for the account and payment SDK: the form fields of an AsyncHttpConnection post.
package com.calribex.asynchttp.support;

import java.util.LinkedHashMap;

public class ParamsWrapper extends LinkedHashMap<String, String> {
}
