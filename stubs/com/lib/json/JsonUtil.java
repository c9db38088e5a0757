// Stand-in for the JSON helper library class com.lib.json.JsonUtil, handing on to fastjson.
package com.lib.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtil {

	/** Parses a JSON array text into a list of beans, filling their fields whether or not they have setters. */
	public static <T> List<T> parseList(String json, Class<T> clazz) {
		return JSON.parseObject(json, new ParameterizedTypeImpl(new Type[] { clazz }, null, List.class), Feature.SupportNonPublicField);
	}
}
