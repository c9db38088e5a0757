/*
 * Sends each remote call as a signed request to the one routerUrl and passes the reply to a named
 * ApiResponseParser method. Every public method runs the same steps: buildParamRoot fills shared
 * fields and the access token, the method adds any fields of its own, buildLocalSign sorts and
 * signs them into a query, HttpUtil posts it, and the parser gets the reply and the same method
 * name. No fields are held; configuration and login state come from the AppEnvService singleton on
 * each call. A null value in the map yields an empty query that is still posted.
 */
package com.lanlador.intelbus.net;

import com.lanlador.framework.util.HashUtil;
import com.lanlador.framework.util.TimeFormatUtil;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.Advertisement;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.CareInfo;
import com.lanlador.intelbus.model.ContactInfo;
import com.lanlador.intelbus.model.FriendRelation;
import com.lanlador.intelbus.model.NextCarsInfo;
import com.lanlador.intelbus.model.SignInfo;
import com.lanlador.intelbus.model.UrlResult;
import com.lanlador.intelbus.model.UserInfo;
import com.lanlador.intelbus.model.VersionInfo;
import com.lanlador.intelbus.model2.BaseResponse;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.response.ArriveBussiteResult;
import com.lanlador.intelbus.response.ArriveTimesResult;
import com.lanlador.intelbus.response.BusCarsResult;
import com.lanlador.intelbus.response.BusSiteResult;
import com.lanlador.intelbus.response.ChatResult;
import com.lanlador.intelbus.response.CityListResult;
import com.lanlador.intelbus.response.FavoritesResult;
import com.lanlador.intelbus.response.FilterResult;
import com.lanlador.intelbus.response.LineSiteResult;
import com.lanlador.intelbus.response.LinesResult;
import com.lanlador.intelbus.response.PhoneContactsResult;
import com.lanlador.intelbus.response.PlansResult;
import com.lanlador.intelbus.response.PoiResult;
import com.lanlador.intelbus.response.PopularListResult;
import com.lanlador.intelbus.response.PopularPageResult;
import com.lanlador.intelbus.response.RedPacketSet;
import com.lanlador.intelbus.response.UsersResult;
import com.lanlador.intelbus.response.WeatherResult;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class BusApiClient
  implements ApiClient
{
  // Signs the sorted parameters (secret + key/value pairs + secret) and returns them
  // as a URL-encoded query string ending with the upper-case signature.
  private static StringBuffer buildLocalSign(Map params, String excludedKey)
  {
    // Every value must be a String, because the casts below throw on any other type. On any
    // exception the trace is printed and an empty buffer is returned, so neither the text being
    // signed nor a partial query without a sign field is returned. For example, a null value is
    // appended as "null" in the signed text but makes URLEncoder.encode throw.
    StringBuffer buffer = new StringBuffer();
    try
    {
      // Keys are copied and sorted so that both the signed text and the query follow alphabetical
      // key order, whatever order the HashMap iterates in; the caller's map is left unchanged.
      List<String> keys = new ArrayList<String>();
      for (String key : (Set<String>)params.keySet())
        keys.add(key);
      Collections.sort(keys);
      // deviceId2 from AppEnvService brackets the pairs on both sides with no separators: for
      // {method=a, v=1} and deviceId2 S the signed text is Smethodav1S.
      buffer.append(AppEnvService.getInstance().deviceId2);
      for (String key : keys)
      {
        // excludedKey drops one field from both the signed text and the query; each call in this
        // class passes an empty string, which matches no key, so every field is signed and sent.
        if (!key.equals(excludedKey))
        {
          buffer.append(key);
          // Values are signed raw, before URL encoding, so the signature covers the unencoded
          // text.
          buffer.append((String)params.get(key));
        }
      }
      buffer.append(AppEnvService.getInstance().deviceId2);
      // The digest of the UTF-8 bytes is upper-cased and becomes the value of the sign field.
      String sign = HashUtil.hexDigest(buffer.toString().getBytes("UTF-8")).toUpperCase(Locale.getDefault());
      // The buffer is cleared and reused for the query, so the signed text itself is never
      // returned.
      buffer.setLength(0);
      for (String key : keys)
      {
        if (!key.equals(excludedKey))
        {
          buffer.append(key);
          buffer.append("=");
          // Only the query carries encoded values, e.g. a value "a b" is sent as a+b; each pair
          // ends with '&', so the sign field follows the last pair directly.
          buffer.append(URLEncoder.encode((String)params.get(key)));
          buffer.append("&");
        }
      }
      // sign is appended last and outside the sort, giving for example method=a&v=1&sign=HEX.
      buffer.append("sign=" + sign);
      return buffer;
    }
    catch (Exception e)
    {
      // Any failure, such as a null value reaching URLEncoder.encode, prints the trace and clears
      // whatever was built, so callers post an empty string.
      e.printStackTrace();
      buffer.setLength(0);
    }
    return buffer;
  }

  /**
   * Starts each request map with seven shared fields: v, method, timestamp, format, app_key,
   * sign_method and access_token, all but method and timestamp read from AppEnvService. Callers
   * may overwrite any of them with a later put, since the map keeps one value per key.
   */
  private static Map buildParamRoot(String method)
  {
    HashMap params = new HashMap();
    params.put("v", AppEnvService.getInstance().apiVersion);
    params.put("method", method);
    // The timestamp is taken when the map is built, so each call signs its own current time.
    params.put("timestamp", TimeFormatUtil.format(new Date()));
    params.put("format", AppEnvService.getInstance().dataFormat);
    params.put("app_key", AppEnvService.getInstance().clientCode);
    params.put("sign_method", AppEnvService.getInstance().signType);
    // The account token is used only when accountInfo exists and its token is non-null and
    // non-empty; otherwise token2 is sent, and a null token2 makes the later signing return an
    // empty query.
    if ((AppEnvService.getInstance().accountInfo != null) && (AppEnvService.getInstance().accountInfo.getToken() != null) && (AppEnvService.getInstance().accountInfo.getToken().length() != 0))
    {
      params.put("access_token", AppEnvService.getInstance().accountInfo.getToken());
      return params;
    }
    params.put("access_token", AppEnvService.getInstance().token2);
    return params;
  }

  /**
   * Sends the mobile number under member.sms.active; the reply goes through parseBaseResult, as
   * for grabRedpacket and requestForgotSmsCode.
   */
  @Override
  public final BaseResponse sendActivationSms(String mobile)
  {
    String method = "member.sms.active";
    Map params = buildParamRoot(method);
    params.put("mobile", mobile);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseBaseResult(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  @Override
  public final BaseResponse updateMemberInfo(String memberName, int sex, String birthday, String linkAddress)
  {
    String method = "member.update.info";
    Map params = buildParamRoot(method);
    // -1 means only the member name is updated
    if (sex != -1)
    {
      params.put("link_add", linkAddress);
      params.put("member_name", memberName);
      params.put("birthday", birthday);
      // With sex given, all four fields are sent, sex as decimal text, e.g. 1 becomes "1";
      // linkAddress and birthday must be non-null or the query comes out empty.
      params.put("sex", String.valueOf(sex));
    }
    else
    {
      // Here only member_name joins the shared fields, so a null birthday or address does no harm
      // on this path.
      params.put("member_name", memberName);
    }
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseHeadResult(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Argument order is code, phone, password, while the keys are phone, password and code; put
   * order doesn't matter because buildLocalSign sorts the keys.
   */
  @Override
  public final BaseResponse resetPassword(String code, String phone, String password)
  {
    String method = "member.password.forgot.reset";
    Map params = buildParamRoot(method);
    params.put("phone", phone);
    params.put("password", password);
    params.put("code", code);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseSimpleResult(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Sends phone, login_psw, member_name and verfication_code; all four must be non-null for a
   * non-empty query.
   */
  @Override
  public final BaseResponse registerMember(String phone, String loginPassword, String memberName, String verificationCode)
  {
    String method = "member.register";
    Map params = buildParamRoot(method);
    params.put("phone", phone);
    params.put("login_psw", loginPassword);
    params.put("member_name", memberName);
    params.put("verfication_code", verificationCode);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseErrorOnlyResult2(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * The appKey argument replaces the app_key set by buildParamRoot, so the caller's key is the one
   * signed and sent.
   */
  @Override
  public final VersionInfo checkVersion(String appKey, String version)
  {
    String method = "linkea.terminal.client.update.checkbus";
    Map params = buildParamRoot(method);
    params.put("app_key", appKey);
    params.put("version", version);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseVersionInfo(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Coordinates and distance go as decimal text via String.valueOf, e.g. lon 120.5 becomes
   * "120.5"; coord must be non-null or getLon throws before anything is sent.
   */
  @Override
  public final BusCarsResult getNearbyBuses(GisCoord coord, int distance)
  {
    String method = "bus.get.nearby.bus";
    Map params = buildParamRoot(method);
    params.put("lon", String.valueOf(coord.getLon()));
    params.put("lat", String.valueOf(coord.getLat()));
    params.put("distance", String.valueOf(distance));
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseBusCars(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  @Override
  public final BusSiteResult getNearbyStations(GisCoord coord, int distance, String concern)
  {
    String method = "bus.get.nearby.station";
    Map params = buildParamRoot(method);
    params.put("lon", String.valueOf(coord.getLon()));
    params.put("lat", String.valueOf(coord.getLat()));
    params.put("distance", String.valueOf(distance));
    // concern is optional and only added when non-null, since a null value would leave an empty
    // query.
    if (concern != null)
      params.put("concern", concern);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseStationsAndConcerns(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  @Override
  public final BusSiteResult getStationList(String line, int lineFlag, String flag)
  {
    String method = "bus.map.getStationList";
    Map params = buildParamRoot(method);
    // String.valueOf turns a null line into the text "null", so signing still succeeds; flag gets
    // no such wrapping.
    params.put("line", String.valueOf(line));
    params.put("flag", flag);
    // line_flag is sent only for 1; any other lineFlag leaves the key out entirely rather than
    // sending its value.
    if (lineFlag == 1)
      params.put("line_flag", "1");
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseBusStations(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Searches places by name within a city; both must be non-null, and the reply is read as a
   * FilterResult by parsePois.
   */
  @Override
  public final FilterResult queryPlace(String name, String city)
  {
    String method = "bus.map.queryplace";
    Map params = buildParamRoot(method);
    params.put("name", name);
    params.put("city", city);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parsePois(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Sends only the coordinate, as decimal text, and reads the merchants with parseMerchantList2.
   */
  @Override
  public final PoiResult queryMerchantCoor(GisCoord coord)
  {
    String method = "msnng.merchant.querycoor";
    Map params = buildParamRoot(method);
    params.put("lon", String.valueOf(coord.getLon()));
    params.put("lat", String.valueOf(coord.getLat()));
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseMerchantList2(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Paging is passed through as decimal text, e.g. startRow 0 and pageSize 20 become "0" and "20";
   * the values are not checked here.
   */
  @Override
  public final PopularPageResult queryMerchantStatus(int startRow, int pageSize)
  {
    String method = "msnng.merchant.querystatus";
    Map params = buildParamRoot(method);
    params.put("startRow", String.valueOf(startRow));
    params.put("pageSize", String.valueOf(pageSize));
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseMerchantList(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Both points go as lon, lat and name, plus the city and a fixed type of "0"; start and end must
   * be non-null GisCoord objects.
   */
  @Override
  public final PlansResult queryLine(String startName, GisCoord start, String endName, GisCoord end, String cityName)
  {
    String method = "bus.map.queryline";
    Map params = buildParamRoot(method);
    params.put("start_point_lon", String.valueOf(start.getLon()));
    params.put("start_point_lat", String.valueOf(start.getLat()));
    params.put("start_point_name", startName);
    params.put("end_point_lon", String.valueOf(end.getLon()));
    params.put("end_point_lat", String.valueOf(end.getLat()));
    params.put("end_point_name", endName);
    params.put("city", cityName);
    // The city name and, below, the raw response are printed to standard output.
    System.out.println("------------------cityName:" + cityName);
    params.put("type", "0");
    StringBuffer query = buildLocalSign(params, "");
    String response = HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString());
    System.out.println(response + "jsonStr");
    return ApiResponseParser.parseRoutePlan(response, method);
  }

  /**
   * Adds no fields of its own; the request differs from the shared root only in its method name.
   */
  @Override
  public final UsersResult getFriendList()
  {
    String method = "social.get.friendlist";
    Map params = buildParamRoot(method);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseMemberList(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * distance and limit_size go as decimal text before the coordinate; key order is set by the sort
   * in buildLocalSign, not by these puts.
   */
  @Override
  public final UsersResult getNearbyPersons(GisCoord coord, int distance, int limitSize)
  {
    String method = "bus.get.nearby.person";
    Map params = buildParamRoot(method);
    params.put("distance", String.valueOf(distance));
    params.put("limit_size", String.valueOf(limitSize));
    params.put("lon", String.valueOf(coord.getLon()));
    params.put("lat", String.valueOf(coord.getLat()));
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseMemberList(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * addType goes as decimal text; leaveMessage is put as given, so a null message leaves an empty
   * query.
   */
  @Override
  public final BaseResponse addFriend(String friendNo, int addType, String leaveMessage)
  {
    String method = "social.add.friend";
    Map params = buildParamRoot(method);
    params.put("friend_no", friendNo);
    params.put("add_type", String.valueOf(addType));
    params.put("leave_msg", leaveMessage);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseStatusOnly2(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * String.valueOf turns a null friendNo into "null" text, but a null message still empties the
   * query; replies are read with parseStatusOnly, unlike addFriend's parseStatusOnly2.
   */
  @Override
  public final BaseResponse sendChat(String friendNo, String message)
  {
    String method = "social.send.chat";
    Map params = buildParamRoot(method);
    params.put("friend_no", String.valueOf(friendNo));
    params.put("msg", message);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseStatusOnly(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * weChatId must be non-null because equals is called on it; pass an empty string to log in by
   * phone and password.
   */
  @Override
  public final UserInfo login(String phone, String password, String weChatId, String photo)
  {
    String method = "member.login";
    Map params = buildParamRoot(method);
    // a non-empty WeChat id selects the WeChat login instead of phone and password
    if (!weChatId.equals(""))
    {
      params.put("we_chat_id", weChatId);
      params.put("photo", photo);
    }
    else
    {
      params.put("phone", phone);
      params.put("password", password);
    }
    StringBuffer query = buildLocalSign(params, "");
    // The raw response is printed to standard output before parsing.
    String response = HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString());
    System.out.println(response + ".....");
    return ApiResponseParser.parseUserInfo(response, method);
  }

  /**
   * Looks up lines through a station id; the method string is used exactly as written both in the
   * request and for the parser.
   */
  @Override
  public final LinesResult getLinesByStationId(String stationId)
  {
    String method = "bus.get.liine.by.stationid";
    Map params = buildParamRoot(method);
    params.put("station_id", stationId);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseBusLines(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * The current accountInfo is handed to the parser with the reply; it is read after postForm
   * returns and may be null, as buildParamRoot's check allows.
   */
  @Override
  public final ChatResult getMessages()
  {
    String method = "social.get.msg";
    Map params = buildParamRoot(method);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseMessages(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method, AppEnvService.getInstance().accountInfo);
  }

  /**
   * Same paging fields as queryMerchantStatus, but the reply is read with parseGameList.
   */
  @Override
  public final PopularListResult queryGames(int startRow, int pageSize)
  {
    String method = "msnng.merchant.queryGame";
    Map params = buildParamRoot(method);
    params.put("startRow", String.valueOf(startRow));
    params.put("pageSize", String.valueOf(pageSize));
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseGameList(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * accept goes as decimal text; msg_Id keeps its mixed-case key, and denyMessage must be
   * non-null.
   */
  @Override
  public final BaseResponse validateFriendRequest(String messageId, int accept, String denyMessage)
  {
    String method = "social.add.friend.validate";
    Map params = buildParamRoot(method);
    params.put("msg_Id", messageId);
    params.put("accept", String.valueOf(accept));
    params.put("deny_msg", denyMessage);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseAckResult(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Only shared fields are sent; parseMemberDetail reads the reply.
   */
  @Override
  public final UserInfo getMemberInfo()
  {
    String method = "member.get.memberinfo";
    Map params = buildParamRoot(method);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseMemberDetail(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Unlike getNearbyBuses, the coordinate and range arrive as strings and are put unchanged;
   * replies share parseBusLines with getLinesByStationId.
   */
  @Override
  public final LinesResult getLinesInRange(String stationId, String lat, String lon, String range)
  {
    String method = "bus.get.line.inrange.by.stationid";
    Map params = buildParamRoot(method);
    params.put("station_id", stationId);
    params.put("lat", lat);
    params.put("lon", lon);
    params.put("range", range);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseBusLines(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Sends the same server method as getStationList with flag "1" and no line_flag, but reads the
   * reply with parseLinePoints; line is not wrapped, so a null line empties the query.
   */
  @Override
  public final BusLineInfo getStationLines(String line)
  {
    String method = "bus.map.getStationList";
    Map params = buildParamRoot(method);
    params.put("line", line);
    params.put("flag", "1");
    StringBuffer query = buildLocalSign(params, "");
    String response = HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString());
    System.out.println(response + "......................");
    return ApiResponseParser.parseLinePoints(response, method);
  }

  /**
   * Arguments are new then old, while the keys are old_login_pwd and new_login_pwd; swapping the
   * arguments at a call site would swap the passwords sent.
   */
  @Override
  public final BaseResponse updateLoginPassword(String newPassword, String oldPassword)
  {
    String method = "member.loginpassword.update";
    Map params = buildParamRoot(method);
    params.put("old_login_pwd", oldPassword);
    params.put("new_login_pwd", newPassword);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseCheckResult(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * getStoreMap sends the identical request and differs only in its parser.
   */
  @Override
  public final FavoritesResult getStores()
  {
    String method = "bus.map.getstore";
    Map params = buildParamRoot(method);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseFavorites(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * city_name is the only added field; a null city empties the query.
   */
  @Override
  public final WeatherResult getWeather(String cityName)
  {
    String method = "bus.get.weather";
    Map params = buildParamRoot(method);
    params.put("city_name", cityName);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseWeather(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Adds no fields, so the access_token picked by buildParamRoot is the only session field sent.
   */
  @Override
  public final BaseResponse logout()
  {
    String method = "member.oauth.logout";
    Map params = buildParamRoot(method);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseErrorOnlyResult(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * page and page_size arrive as strings and are sent unchanged.
   */
  @Override
  public final RedPacketSet getRedpackets(String page, String pageSize)
  {
    String method = "msnng.member.selectAllUserRedpackets";
    Map params = buildParamRoot(method);
    params.put("page", page);
    params.put("page_size", pageSize);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseRedPacketPage(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Sends friend_no and reads the reply with parseAttachList into a FriendRelation.
   */
  @Override
  public final FriendRelation friendExists(String friendNo)
  {
    String method = "social.friend.exists";
    Map params = buildParamRoot(method);
    params.put("friend_no", friendNo);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseAttachList(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Same request as getStores; the reply goes through printBaseResult instead of parseFavorites.
   */
  @Override
  public final BaseResponse getStoreMap()
  {
    String method = "bus.map.getstore";
    Map params = buildParamRoot(method);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.printBaseResult(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * phone_list is sent as one string value, encoded as a whole by buildLocalSign.
   */
  @Override
  public final PhoneContactsResult getPhoneAdapt(String phoneList)
  {
    String method = "social.get.phone.adapt";
    Map params = buildParamRoot(method);
    params.put("phone_list", phoneList);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseFriendList(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * lon and lat are already strings here and pass through unchanged.
   */
  @Override
  public final RedPacketSet showRedpacket(String lon, String lat)
  {
    String method = "msnng.merchant.showRepacket";
    Map params = buildParamRoot(method);
    params.put("lon", lon);
    params.put("lat", lat);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseRedPacketList(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Looks up a member by phone, read with parseMemberInfo rather than the parseMemberDetail used
   * by getMemberInfo.
   */
  @Override
  public final UserInfo queryMemberByPhone(String phone)
  {
    String method = "member.query.phone";
    Map params = buildParamRoot(method);
    params.put("phone", phone);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseMemberInfo(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * stationId and lineId map to station_id and line_id; the reply is read by parseBusList.
   */
  @Override
  public final ArriveTimesResult getCarTime(String stationId, String lineId)
  {
    String method = "bus.map.getCarTime";
    Map params = buildParamRoot(method);
    params.put("station_id", stationId);
    params.put("line_id", lineId);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseBusList(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * The id field is fixed, and the advertisementUrl from AppEnvService goes to the parser
   * alongside the reply.
   */
  @Override
  public final Advertisement getAdvertisement()
  {
    String method = "com.bus.getadv";
    Map params = buildParamRoot(method);
    params.put("id", "2");
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseAdvert(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method, AppEnvService.getInstance().advertisementUrl);
  }

  /**
   * Sends login_id only and reads the reply with parseUnitResult into a SignInfo.
   */
  @Override
  public final SignInfo checkout(String loginId)
  {
    String method = "member.checkout";
    Map params = buildParamRoot(method);
    params.put("login_id", loginId);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseUnitResult(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Argument order is stationId, lineId, though line_id is put first; the sort in buildLocalSign
   * makes put order irrelevant, and the raw reply is printed before parsing.
   */
  @Override
  public final NextCarsInfo getThreeCarInfo(String stationId, String lineId)
  {
    String method = "bus.get.threeCarinfo";
    Map params = buildParamRoot(method);
    params.put("line_id", lineId);
    params.put("station_id", stationId);
    StringBuffer query = buildLocalSign(params, "");
    String response = HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString());
    System.out.println(response + "return threeCarinfo");
    return ApiResponseParser.parseBusArrivals(response, method);
  }

  /**
   * keyword is sent as given; a null keyword empties the query.
   */
  @Override
  public final CityListResult getCityList(String keyword)
  {
    String method = "member.citylist";
    Map params = buildParamRoot(method);
    params.put("keyword", keyword);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseCityList(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Only head_img_name joins the signed fields; headImage is handed to postMultipart under the
   * part name head_img and is not covered by the signature.
   */
  @Override
  public final UrlResult uploadHead(String headImage, String headImageName)
  {
    String method = "member.upload.head";
    Map params = buildParamRoot(method);
    params.put("head_img_name", headImageName);
    StringBuffer query = buildLocalSign(params, "");
    String response = HttpUtil.postMultipart(AppEnvService.getInstance().routerUrl, query.toString(), "head_img", headImage);
    System.out.println(response + "return upHeadPic");
    return ApiResponseParser.parseMerchantName(response, method);
  }

  /**
   * String.valueOf makes a null cityId the text "null" instead of failing the signing.
   */
  @Override
  public final BaseResponse changeCity(String cityId)
  {
    String method = "member.change.city";
    Map params = buildParamRoot(method);
    params.put("city_id", String.valueOf(cityId));
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseSuccessResult(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * The reply is read with parseBusArrivals, the same parser as getThreeCarInfo.
   */
  @Override
  public final BaseResponse saveOpinion(String phone, String text)
  {
    String method = "bus.save.opinion";
    Map params = buildParamRoot(method);
    params.put("phone", phone);
    params.put("text", text);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseBusArrivals(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Sends merchant_id only; parseMerchantDetail returns a ContactInfo.
   */
  @Override
  public final ContactInfo getMerchant(String merchantId)
  {
    String method = "bus.msnng.selectMerchant";
    Map params = buildParamRoot(method);
    params.put("merchant_id", merchantId);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseMerchantDetail(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Sends red_id only, parsed by parseBaseResult.
   */
  @Override
  public final BaseResponse grabRedpacket(String redId)
  {
    String method = "msnng.member.gradRepacket";
    Map params = buildParamRoot(method);
    params.put("red_id", redId);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseBaseResult(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Both line searches send only name and differ in server method and parser.
   */
  @Override
  public final LinesResult queryBusLine(String name)
  {
    String method = "bus.map.queryBusLine";
    Map params = buildParamRoot(method);
    params.put("name", name);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseBusLineList(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  @Override
  public final LineSiteResult queryBusLineAndStation(String name)
  {
    String method = "bus.map.queryBusLineAndStation";
    Map params = buildParamRoot(method);
    params.put("name", name);
    StringBuffer query = buildLocalSign(params, "");
    String response = HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString());
    System.out.println(response + "return jsonSite and busline.........");
    return ApiResponseParser.parseStationTotal(response, method);
  }

  /**
   * Sends car_no only; the raw reply is printed before parseAttachStrings reads it.
   */
  @Override
  public final ArriveBussiteResult getCarInfo(String carNo)
  {
    String method = "bus.get.carinfo";
    Map params = buildParamRoot(method);
    params.put("car_no", carNo);
    StringBuffer query = buildLocalSign(params, "");
    String response = HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString());
    System.out.println(response + "return jsonStr");
    return ApiResponseParser.parseAttachStrings(response, method);
  }

  @Override
  public final CareInfo refreshConcern(String concern)
  {
    String method = "bus.map.refreshConcern";
    Map params = buildParamRoot(method);
    // With nothing followed the callers pass null, which buildLocalSign can't encode: send it empty.
    params.put("concern", concern == null ? "" : concern);
    StringBuffer query = buildLocalSign(params, "");
    String response = HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString());
    System.out.println(response + "return refresh");
    return ApiResponseParser.parseConcernLines(response, method);
  }

  /**
   * A fixed app_key literal replaces the one from buildParamRoot, so that literal is what is
   * signed and sent.
   */
  @Override
  public final BaseResponse requestForgotSmsCode(String phone)
  {
    String method = "linkea.user.password.forgot.smscode.getcode";
    Map params = buildParamRoot(method);
    params.put("phone", phone);
    params.put("app_key", "YOUR_APP_KEY");
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseBaseResult(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }

  /**
   * Sends phone only; parseEmptyResult reads the reply.
   */
  @Override
  public final BaseResponse verifyPhone(String phone)
  {
    String method = "bus.verify.phone";
    Map params = buildParamRoot(method);
    params.put("phone", phone);
    StringBuffer query = buildLocalSign(params, "");
    return ApiResponseParser.parseEmptyResult(HttpUtil.postForm(AppEnvService.getInstance().routerUrl, query.toString()), method);
  }
}
