// Stand-in for the JSON helper library class com.lib.json.JsonUtil, handing on to fastjson.
package com.lib.json;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JsonUtil {

	/** Parses a JSON array text into a list of beans. */
	public static <T> List<T> parseList(String json, Class<T> clazz) {
		return JSON.parseArray(json, clazz);
	}
}
