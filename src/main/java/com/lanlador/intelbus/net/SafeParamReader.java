/*
 * Each getter checks containsKey first, returns the value when it reads cleanly, and otherwise
 * returns a fixed default, printing the stack trace when reading threw. Defaults are "", -1, -1.0,
 * -1 and false; a null json object also lands in the catch and gets the default.
 */
package com.lanlador.intelbus.net;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

// Reads typed values from a JSON object, falling back to a default when the key is missing or unreadable.
final class SafeParamReader
{
  public static String getString(JSONObject json, String key)
  {
    String value;
    try
    {
      if (json.containsKey(key))
      {
        value = json.getString(key);
        return value;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    value = "";
    return value;
  }

  public static long getLong(JSONObject json, String key)
  {
    long value;
    try
    {
      if (json.containsKey(key))
      {
        Object raw = json.get(key);
        // A key present with a null value gives 0, distinct from the -1 of a missing key.
        if (raw == null)
        {
          value = 0L;
          return value;
        }
        // castToLong also converts numeric strings, e.g. "42" to 42; anything it can't convert
        // throws and yields -1.
        value = TypeUtils.castToLong(raw).longValue();
        return value;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      value = -1L;
      return value;
    }
    value = -1L;
    return value;
  }

  public static double getDouble(JSONObject json, String key)
  {
    double value;
    try
    {
      if (json.containsKey(key))
      {
        value = json.getDoubleValue(key);
        return value;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    value = -1.0D;
    return value;
  }

  public static int getInt(JSONObject json, String key)
  {
    int value;
    try
    {
      if (json.containsKey(key))
      {
        value = json.getIntValue(key);
        return value;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    value = -1;
    return value;
  }

  public static boolean getBoolean(JSONObject json, String key)
  {
    boolean value;
    try
    {
      if (json.containsKey(key))
      {
        // getBoolean returns a Boolean, so a null value fails unboxing here and the catch returns
        // false.
        value = json.getBoolean(key);
        return value;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    value = false;
    return value;
  }
}
