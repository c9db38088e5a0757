/*
 * Maps each server call to one method that takes its parameters as plain values and returns the
 * parsed reply: bare acknowledgements as BaseResponse, data as a model or response type. The
 * methods declare no checked exceptions, so a failure reaches the caller through the returned
 * object or an unchecked exception. Calls such as getFriendList, getMessages, getMemberInfo and
 * logout take no member argument, so whose data they reach is settled outside this interface.
 */
package com.lanlador.intelbus.net;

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

/**
 * The bus server's API as the app calls it; BusApiClient implements it over the signed router.
 */
public interface ApiClient
{
  BaseResponse sendActivationSms(String mobile);
  BaseResponse updateMemberInfo(String memberName, int sex, String birthday, String linkAddress);
  BaseResponse resetPassword(String code, String phone, String password);
  BaseResponse registerMember(String phone, String loginPassword, String memberName, String verificationCode);
  VersionInfo checkVersion(String appKey, String version);
  /**
   * The position travels as a GisCoord and the radius as an int here, while getLinesInRange takes
   * its position and range as strings.
   */
  BusCarsResult getNearbyBuses(GisCoord coord, int distance);
  BusSiteResult getNearbyStations(GisCoord coord, int distance, String concern);
  BusSiteResult getStationList(String line, int lineFlag, String flag);
  FilterResult queryPlace(String name, String city);
  PoiResult queryMerchantCoor(GisCoord coord);
  /**
   * Paged by startRow and pageSize as ints, as queryGames is; getRedpackets takes its page values
   * as strings.
   */
  PopularPageResult queryMerchantStatus(int startRow, int pageSize);
  PlansResult queryLine(String startName, GisCoord start, String endName, GisCoord end, String cityName);
  UsersResult getFriendList();
  UsersResult getNearbyPersons(GisCoord coord, int distance, int limitSize);
  /**
   * addType is a SearchType code: 1 found by phone number, 2 from nearby persons, 3 from the phone
   * contacts.
   */
  BaseResponse addFriend(String friendNo, int addType, String leaveMessage);
  BaseResponse sendChat(String friendNo, String message);
  UserInfo login(String phone, String password, String weChatId, String photo);
  LinesResult getLinesByStationId(String stationId);
  ChatResult getMessages();
  PopularListResult queryGames(int startRow, int pageSize);
  /**
   * accept is an AgreeType code, 1 to agree and 0 to refuse.
   */
  BaseResponse validateFriendRequest(String messageId, int accept, String denyMessage);
  UserInfo getMemberInfo();
  LinesResult getLinesInRange(String stationId, String lat, String lon, String range);
  BusLineInfo getStationLines(String line);
  BaseResponse updateLoginPassword(String newPassword, String oldPassword);
  FavoritesResult getStores();
  WeatherResult getWeather(String cityName);
  BaseResponse logout();
  RedPacketSet getRedpackets(String page, String pageSize);
  FriendRelation friendExists(String friendNo);
  BaseResponse getStoreMap();
  /**
   * Each matched contact in the result is classed by FriendType: "added" 1 is already a friend,
   * any other value a member who is not one.
   */
  PhoneContactsResult getPhoneAdapt(String phoneList);
  /**
   * Longitude comes before latitude, both as strings, so a swapped call still compiles.
   */
  RedPacketSet showRedpacket(String lon, String lat);
  UserInfo queryMemberByPhone(String phone);
  /**
   * Station id comes before line id, as in getThreeCarInfo; both are strings, so a swapped call
   * still compiles.
   */
  ArriveTimesResult getCarTime(String stationId, String lineId);
  Advertisement getAdvertisement();
  SignInfo checkout(String loginId);
  NextCarsInfo getThreeCarInfo(String stationId, String lineId);
  CityListResult getCityList(String keyword);
  UrlResult uploadHead(String headImage, String headImageName);
  BaseResponse changeCity(String cityId);
  BaseResponse saveOpinion(String phone, String text);
  ContactInfo getMerchant(String merchantId);
  BaseResponse grabRedpacket(String redId);
  LinesResult queryBusLine(String name);
  LineSiteResult queryBusLineAndStation(String name);
  ArriveBussiteResult getCarInfo(String carNo);
  CareInfo refreshConcern(String concern);
  BaseResponse requestForgotSmsCode(String phone);
  BaseResponse verifyPhone(String phone);
}
