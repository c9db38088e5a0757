/*
 * Turns the JSON text of server replies into typed result objects, with one static parser per
 * reply shape. Most parsers first call fillBaseResult. That method uses parseResponseObject to
 * unwrap the object stored under the request code, then copies the success flag, result code and
 * message onto the result. Payload fields are read only after that, usually only when the flag is
 * true and an expected key exists. Each public parser catches every Exception and reports it
 * through setErrorResult as one of four client codes, except that parseVersionInfo returns null on
 * a JSONException. The class keeps no state of its own; only parseAdvert touches app-wide
 * preferences and the advert cache.
 */
package com.lanlador.intelbus.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.PoiInfo2;
import com.lanlador.intelbus.model.FavoriteItem;
import com.lanlador.intelbus.model.PacketOrderDetail;
import com.lanlador.intelbus.model.TravelPlan;
import com.lanlador.intelbus.model.TravelPlanItem;
import com.lanlador.intelbus.model.UserInfo;
import com.lanlador.intelbus.model.WeatherInfo;
import com.lanlador.intelbus.model.VersionInfo;
import com.lanlador.intelbus.model.Countdown;
import com.lanlador.intelbus.model.SimpleInfo;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.ChatMessage;
import com.lanlador.intelbus.model.ServiceMessage;
import com.lanlador.intelbus.model.CityInfo;
import com.lanlador.intelbus.model.ItemResult;
import com.lanlador.intelbus.model.FriendRelation;
import com.lanlador.intelbus.model2.BaseResponse;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.model2.RouteSegment;
import com.lanlador.intelbus.model2.PlaceInfo;
import com.lanlador.intelbus.response.PopularListResult;
import com.lanlador.intelbus.response.PopularPageResult;
import com.lanlador.intelbus.response.LineSiteResult;
import com.lanlador.intelbus.response.FavoritesResult;
import com.lanlador.intelbus.response.RedPacketSet;
import com.lanlador.intelbus.response.PlansResult;
import com.lanlador.intelbus.response.UsersResult;
import com.lanlador.intelbus.response.ArriveTimesResult;
import com.lanlador.intelbus.response.LinesResult;
import com.lanlador.intelbus.response.BusSiteResult;
import com.lanlador.intelbus.response.ArriveBussiteResult;
import com.lanlador.intelbus.response.CityListResult;
import com.lanlador.intelbus.response.FilterResult;
import com.lanlador.intelbus.response.ChatResult;
import com.lanlador.intelbus.response.PhoneContactsResult;
import com.lanlador.intelbus.response.PoiResult;
import com.lanlador.intelbus.response.WeatherResult;
import com.lanlador.intelbus.response.BusCarsResult;
import com.lanlador.intelbus.model.NextSiteInfo;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.model.BusLineStation;
import com.lanlador.intelbus.model.CareInfo;
import com.lanlador.intelbus.model.UrlResult;
import com.lanlador.intelbus.model.Advertisement;
import com.lanlador.intelbus.model.ContactInfo;
import com.lanlador.intelbus.model.SignInfo;
import com.lanlador.intelbus.model.NextCarsInfo;
import com.lanlador.intelbus.model.CarArrival;
import com.lanlador.intelbus.model.Friend;
import com.lanlador.intelbus.model.PoiInfo3;
import com.lanlador.intelbus.model.DownloadInfo;
import com.lanlador.intelbus.types.MerchantType;
import com.lanlador.intelbus.types.ResultCode;
import com.lanlador.intelbus.types.ResultParam;
import com.lanlador.intelbus.types.SegmentType;
import com.lanlador.intelbus.types.MessageType;
import com.lanlador.intelbus.types.RouteType;
import com.lanlador.intelbus.util.ZipLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields. Each call builds and returns a fresh result object, so
 * nothing carries over between calls except what parseAdvert writes to the message store.
 */
public final class ApiResponseParser {

	/**
	 * Reads the merchantList array of a successful reply into PoiInfo2 entries. When the flag is
	 * false or the key is absent, setPopulars is never called, so callers must test isSuccess
	 * before trusting the list.
	 */
	public static PopularPageResult parseMerchantList(String reponse, String requestCode) {

		PopularPageResult result = new PopularPageResult();
		try {
			// fillBaseResult must run first. It unwraps the payload and sets the success flag that
			// the next line tests. It throws RetCodeException for a null, unparseable or wrongly
			// keyed reply, so no payload read happens on those.
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("merchantList")) {
				JSONArray jsonArray = jsonHelper.getJSONArray("merchantList");
				List<PoiInfo2> giserObjects = new ArrayList<PoiInfo2>();

				// This check only skips the loop. An empty array still stores an empty list below,
				// so success with the key present always yields a list, possibly of size zero.
				if (jsonArray.size() > 0) {
					for (int index = 0; index < jsonArray.size(); index++) {

						PoiInfo2 giserObject = new PoiInfo2();
						JSONObject objJsonHelper = jsonArray.getJSONObject(index);
						// The image URL comes from the key imageWith, which is matched exactly as
						// written.
						giserObject.setImageUrl(SafeParamReader.getString(objJsonHelper, "imageWith"));
						giserObject.setMerchantUrl(SafeParamReader.getString(objJsonHelper, "merchant_url"));
						double xCoor = SafeParamReader.getDouble(objJsonHelper, "xCoor");
						double yCoor = SafeParamReader.getDouble(objJsonHelper, "yCoor");
						// xCoor goes into the constructor's first argument and yCoor into the
						// second. Elsewhere in this class the constructor is called as (lon, lat),
						// so xCoor is treated as the longitude.
						GisCoord gisCoord = new GisCoord(xCoor, yCoor);
						giserObject.setGisCoord(gisCoord);
						giserObject.setMemo(SafeParamReader.getString(objJsonHelper, "memo"));
						giserObject.setName(SafeParamReader.getString(objJsonHelper, "merchant_name"));
						giserObject.setAddress(SafeParamReader.getString(objJsonHelper, "address"));
						giserObject.setTelNum(SafeParamReader.getString(objJsonHelper, "merchant_tel"));

						giserObjects.add(giserObject);
					}

				}
				// Set only after the loop finishes. An exception on any element therefore leaves
				// populars unset, while the catch blocks below mark the whole result as failed.
				result.setPopulars(giserObjects);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A JSONException here comes from the field reads in this method, since
			// parseResponseObject already turns JSON syntax errors into RetCodeException with the
			// parse code. Both routes end with the same RET_CODE_C_ERROR_PARSE on the result.
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			// The code carried by the exception is passed on. setErrorResult keeps only FMT, PARSE
			// and UN_NET as given, and reports any other code as RET_CODE_C_ERROR_UNKNOW.
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			// Anything else lands here and is reported as an unknown error, for example a
			// NumberFormatException or a ClassCastException from a field of an unexpected type.
			// The method still returns the result instead of throwing.
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Same flow as parseMerchantList, but it reads the game_app_list array into DownloadInfo
	 * entries. These go into the populars list of a PopularListResult.
	 */
	public static PopularListResult parseGameList(String reponse, String requestCode) {

		PopularListResult result = new PopularListResult();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("game_app_list")) {
				JSONArray jsonArray = jsonHelper.getJSONArray("game_app_list");
				List<DownloadInfo> giserObjects = new ArrayList<DownloadInfo>();

				if (jsonArray.size() > 0) {
					for (int index = 0; index < jsonArray.size(); index++) {

						DownloadInfo giserObject = new DownloadInfo();
						JSONObject objJsonHelper = jsonArray.getJSONObject(index);

						// Each key carries the game_ prefix and is matched exactly. A key the
						// element lacks is read through SafeParamReader, and that reader decides
						// its value.
						giserObject.setUrl(SafeParamReader.getString(objJsonHelper, "game_url"));
						giserObject.setMemo(SafeParamReader.getString(objJsonHelper, "game_memo"));
						giserObject.setTitle(SafeParamReader.getString(objJsonHelper, "game_title"));
						giserObject.setImageUrl(SafeParamReader.getString(objJsonHelper, "game_image"));
						giserObject.setSize(SafeParamReader.getString(objJsonHelper, "game_size"));
						// The download count comes from game_times and the type from game_text.
						// Both are stored as strings without any number conversion.
						giserObject.setDlSize(SafeParamReader.getString(objJsonHelper, "game_times"));
						giserObject.setType(SafeParamReader.getString(objJsonHelper, "game_text"));

						giserObjects.add(giserObject);
					}

				}
				result.setPopulars(giserObjects);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Reads only the status fields and ignores any payload. parseCheckResult, parseSimpleResult,
	 * parseBaseResult, parseEmptyResult, parseErrorOnlyResult2, parseStatusOnly, parseStatusOnly2
	 * and parseAckResult take the same steps.
	 */
	public static BaseResponse parseErrorOnlyResult(String reponse, String requestCode) {

		BaseResponse result = new BaseResponse();
		try {

			// The returned payload object is dropped. Only the success flag, result code and
			// message on result reach the caller.
			fillBaseResult(result, reponse, requestCode);

		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Status-only parse. The result ends with the server's success, code and message, or with a
	 * client error code when the text could not be unwrapped.
	 */
	public static BaseResponse parseCheckResult(String reponse, String requestCode) {

		BaseResponse result = new BaseResponse();
		try {

			fillBaseResult(result, reponse, requestCode);

		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * A null reply string ends as RET_CODE_C_ERROR_UN_NET through parseResponseObject. A missing
	 * network reply and a server-side failure both return isSuccess() false, but with different
	 * codes.
	 */
	public static BaseResponse parseSimpleResult(String reponse, String requestCode) {

		BaseResponse result = new BaseResponse();
		try {

			fillBaseResult(result, reponse, requestCode);

		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Parses the status and, on success only, writes the whole unwrapped payload to standard
	 * output. The returned object carries nothing beyond the status fields.
	 */
	public static BaseResponse printBaseResult(String reponse, String requestCode) {

		BaseResponse result = new BaseResponse();
		try {

			JSONObject rootobj = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess()) {
				// Prints the inner object, not the raw reply. The envelope key and anything else
				// at the root level are not shown.
				System.out.println(rootobj.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Reads bus_redpacket_model_list, which may arrive either as a single object or as an array.
	 * Both shapes end as one list, so callers handle a single form.
	 */
	public static RedPacketSet parseRedPacketList(String reponse, String requestCode) {

		RedPacketSet result = new RedPacketSet();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("bus_redpacket_model_list")) {
				List<PacketOrderDetail> orderDetails = new ArrayList<PacketOrderDetail>();
				// The raw value's type is tested first, so a lone object is wrapped as a
				// one-element list instead of being read as an array.
				if (jsonHelper.get("bus_redpacket_model_list") instanceof JSONObject) {
					JSONObject objJsonHelper = jsonHelper.getJSONObject("bus_redpacket_model_list");
					PacketOrderDetail orderDetail = new PacketOrderDetail();
					// Fields are read straight from fastjson here rather than through
					// SafeParamReader. getString gives null for a missing key, and getIntValue and
					// getDoubleValue give 0.
					orderDetail.setOrderId(objJsonHelper.getString("order_id"));
					orderDetail.setConsumeState(objJsonHelper.getIntValue("consume_state"));
					orderDetail.setConsumeTime(objJsonHelper.getString("consume_time"));
					orderDetail.setCreateTime(objJsonHelper.getString("create_time"));
					orderDetail.setGradTime(objJsonHelper.getString("grad_time"));
					orderDetail.setDescribe(objJsonHelper.getString("describe"));
					orderDetail.setMerchantId(objJsonHelper.getString("merchant_id"));
					orderDetail.setMerchantName(objJsonHelper.getString("merchant_name"));
					orderDetail.setAddress(objJsonHelper.getString("address"));
					// prefer is read as a double, so a numeric string is converted. Text that is
					// not a number raises an exception, and the whole reply then fails instead of
					// just this entry.
					orderDetail.setPrefer(objJsonHelper.getDoubleValue("prefer"));
					orderDetail.setRedId(objJsonHelper.getString("red_id"));
					orderDetail.setType(objJsonHelper.getIntValue("type"));
					orderDetail.setLon(objJsonHelper.getDoubleValue("lon"));
					orderDetail.setLat(objJsonHelper.getDoubleValue("lat"));

					orderDetails.add(orderDetail);
				} else {
					// Any value that is not a JSON object falls to this branch and is read as an
					// array.
					JSONArray jsonArray = jsonHelper.getJSONArray("bus_redpacket_model_list");
					for (int index = 0; index < jsonArray.size(); index++) {
						JSONObject objJsonHelper = jsonArray.getJSONObject(index);
						PacketOrderDetail orderDetail = new PacketOrderDetail();
						orderDetail.setOrderId(objJsonHelper.getString("order_id"));
						orderDetail.setConsumeState(objJsonHelper.getIntValue("consume_state"));
						orderDetail.setConsumeTime(objJsonHelper.getString("consume_time"));
						orderDetail.setCreateTime(objJsonHelper.getString("create_time"));
						orderDetail.setGradTime(objJsonHelper.getString("grad_time"));
						orderDetail.setDescribe(objJsonHelper.getString("describe"));
						orderDetail.setMerchantId(objJsonHelper.getString("merchant_id"));
						orderDetail.setMerchantName(objJsonHelper.getString("merchant_name"));
						orderDetail.setAddress(objJsonHelper.getString("address"));
						orderDetail.setPrefer(objJsonHelper.getDoubleValue("prefer"));
						orderDetail.setRedId(objJsonHelper.getString("red_id"));
						orderDetail.setType(objJsonHelper.getIntValue("type"));
						orderDetail.setLon(objJsonHelper.getDoubleValue("lon"));
						orderDetail.setLat(objJsonHelper.getDoubleValue("lat"));

						orderDetails.add(orderDetail);
					}
				}
				// Set only when every element was read. An exception in the loop leaves the list
				// unset and marks the result failed.
				result.setList(orderDetails);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Returns a RedPacketSet typed as BaseResponse with only the status filled. Its list and
	 * paging fields are not set by this method.
	 */
	public static BaseResponse parseRedPacketBase(String reponse, String requestCode) {

		RedPacketSet result = new RedPacketSet();
		try {

			fillBaseResult(result, reponse, requestCode);

		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Paged version of parseRedPacketList. It reads the two page counters and the redpacket_list
	 * entries, and unlike the list version it does not read order_id.
	 */
	public static RedPacketSet parseRedPacketPage(String reponse, String requestCode) {

		RedPacketSet result = new RedPacketSet();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("redpacket_list")) {
				// items and total_page are read only when redpacket_list is present. A missing
				// counter becomes 0 through getIntValue. For example, a reply with total_page but
				// no items gives items 0.
				result.setItems(jsonHelper.getIntValue("items"));
				result.setTotalPage(jsonHelper.getIntValue("total_page"));
				List<PacketOrderDetail> orderDetails = new ArrayList<PacketOrderDetail>();
				// Same single-object-or-array handling as parseRedPacketList, so one red packet
				// still arrives as a one-element list.
				if (jsonHelper.get("redpacket_list") instanceof JSONObject) {
					JSONObject objJsonHelper = jsonHelper.getJSONObject("redpacket_list");
					PacketOrderDetail orderDetail = new PacketOrderDetail();

					orderDetail.setGradTime(objJsonHelper.getString("grad_time"));
					orderDetail.setConsumeState(objJsonHelper.getIntValue("consume_state"));
					orderDetail.setConsumeTime(objJsonHelper.getString("consume_time"));
					orderDetail.setCreateTime(objJsonHelper.getString("create_time"));
					orderDetail.setDescribe(objJsonHelper.getString("describe"));
					orderDetail.setMerchantId(objJsonHelper.getString("merchant_id"));
					orderDetail.setMerchantName(objJsonHelper.getString("merchant_name"));
					orderDetail.setAddress(objJsonHelper.getString("address"));
					orderDetail.setPrefer(objJsonHelper.getDoubleValue("prefer"));
					orderDetail.setRedId(objJsonHelper.getString("red_id"));
					orderDetail.setType(objJsonHelper.getIntValue("type"));
					orderDetail.setLon(objJsonHelper.getDoubleValue("lon"));
					orderDetail.setLat(objJsonHelper.getDoubleValue("lat"));

					orderDetails.add(orderDetail);
				} else {
					JSONArray jsonArray = jsonHelper.getJSONArray("redpacket_list");
					for (int index = 0; index < jsonArray.size(); index++) {
						JSONObject objJsonHelper = jsonArray.getJSONObject(index);
						PacketOrderDetail orderDetail = new PacketOrderDetail();

						orderDetail.setGradTime(objJsonHelper.getString("grad_time"));
						orderDetail.setConsumeState(objJsonHelper.getIntValue("consume_state"));
						orderDetail.setConsumeTime(objJsonHelper.getString("consume_time"));
						orderDetail.setCreateTime(objJsonHelper.getString("create_time"));
						orderDetail.setDescribe(objJsonHelper.getString("describe"));
						orderDetail.setMerchantId(objJsonHelper.getString("merchant_id"));
						orderDetail.setMerchantName(objJsonHelper.getString("merchant_name"));
						orderDetail.setAddress(objJsonHelper.getString("address"));
						orderDetail.setPrefer(objJsonHelper.getDoubleValue("prefer"));
						orderDetail.setRedId(objJsonHelper.getString("red_id"));
						orderDetail.setType(objJsonHelper.getIntValue("type"));
						orderDetail.setLon(objJsonHelper.getDoubleValue("lon"));
						orderDetail.setLat(objJsonHelper.getDoubleValue("lat"));

						orderDetails.add(orderDetail);
					}
				}
				result.setList(orderDetails);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Fills the returned ContactInfo itself, status and merchant fields alike, from the merchant
	 * object of a successful reply.
	 */
	public static ContactInfo parseMerchantDetail(String reponse, String requestCode) {

		ContactInfo result = new ContactInfo();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("merchant")) {

				JSONObject objJsonHelper = jsonHelper.getJSONObject("merchant");

				// The id is always "0" and the type always the merchant code, whatever the payload
				// holds.
				result.setId("0");
				result.setType(MerchantType.TYPE_MERCHANT.getCode());
				result.setName(objJsonHelper.getString("name"));
				result.setAddress(objJsonHelper.getString("address"));
				result.setMemo(objJsonHelper.getString("memo"));
				result.setTel(objJsonHelper.getString("tel"));
				List<String> imageurls = new ArrayList<String>();
				// The images list always has exactly one element, the logo URL. If image_logo is
				// missing, that element is null rather than the list being empty.
				imageurls.add(objJsonHelper.getString("image_logo"));
				result.setImages(imageurls);
				// A coordinate is set only when both lon and lat are present. With only one of
				// them, no coordinate is set here.
				if (objJsonHelper.containsKey("lon") && objJsonHelper.containsKey("lat")) {
					GisCoord gisCoord = new GisCoord(objJsonHelper.getDoubleValue("lon"), objJsonHelper.getDoubleValue("lat"));
					result.setGisCoord(gisCoord);
				}
				// red_address is copied whether or not a coordinate was found.
				result.setRedAddress(objJsonHelper.getString("red_address"));

			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Turns the bus array into Countdown entries holding a number string and an integer time. For
	 * example, {"num":"12","time":"180"} gives num "12" and time 180.
	 */
	public static ArriveTimesResult parseBusList(String reponse, String requestCode) {

		ArriveTimesResult result = new ArriveTimesResult();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			// The bus key must hold an array. When it is missing, the arrive-time list is never
			// set even though the reply succeeded.
			if (result.isSuccess() && jsonHelper.containsKey("bus")) {
				JSONArray jsonArray = jsonHelper.getJSONArray("bus");
				List<Countdown> countdowns = new ArrayList<Countdown>();

				for (int index = 0; index < jsonArray.size(); index++) {

					Countdown countdown = new Countdown();
					JSONObject objJsonHelper = jsonArray.getJSONObject(index);
					countdown.setNum(objJsonHelper.getString("num"));
					// Integer.parseInt rejects a missing value, a decimal such as "2.5" or blank
					// text with NumberFormatException. The whole result then fails with the
					// unknown code rather than skipping this one entry.
					countdown.setTime(Integer.parseInt(objJsonHelper.getString("time")));

					countdowns.add(countdown);
				}
				result.setArriveTimeList(countdowns);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Reads bus_line_list as either an array of lines or one line object. Any other value,
	 * including null, leaves the lines list unset although the reply succeeded.
	 */
	public static LinesResult parseBusLineList(String reponse, String requestCode) {

		LinesResult result = new LinesResult();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("bus_line_list")) {

				Object bus_line_list = jsonHelper.get("bus_line_list");
				List<BusLineInfo> travelPlans = new ArrayList<BusLineInfo>();
				if (bus_line_list instanceof JSONArray) {

					JSONArray jsonArray = (JSONArray) bus_line_list;

					for (int index = 0; index < jsonArray.size(); index++) {
						JSONObject objJsonHelper = jsonArray.getJSONObject(index);
						BusLineInfo travelPlan = new BusLineInfo();

						// Keys here are snake_case (line_id, start_time, end_time), unlike the
						// camelCase keys parseStationTotal and parseBusLines read for the same
						// BusLineInfo fields.
						travelPlan.setLineId(SafeParamReader.getString(objJsonHelper, "line_id"));
						travelPlan.setLineName(SafeParamReader.getString(objJsonHelper, "name"));
						travelPlan.setStartServiceTime(SafeParamReader.getString(objJsonHelper, "start_time"));
						travelPlan.setEndServiceTime(SafeParamReader.getString(objJsonHelper, "end_time"));

						travelPlans.add(travelPlan);
					}
					result.setLines(travelPlans);
				} else if (bus_line_list instanceof JSONObject) {
					JSONObject objJsonHelper = (JSONObject) bus_line_list;
					BusLineInfo travelPlan = new BusLineInfo();

					travelPlan.setLineId(SafeParamReader.getString(objJsonHelper, "line_id"));
					travelPlan.setLineName(SafeParamReader.getString(objJsonHelper, "name"));
					travelPlan.setStartServiceTime(SafeParamReader.getString(objJsonHelper, "start_time"));
					travelPlan.setEndServiceTime(SafeParamReader.getString(objJsonHelper, "end_time"));

					travelPlans.add(travelPlan);
					result.setLines(travelPlans);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Reads two independent optional parts, station and line. Each can be an array or a single
	 * object, and either can be missing without affecting the other.
	 */
	public static LineSiteResult parseStationTotal(String reponse, String requestCode) {

		LineSiteResult result = new LineSiteResult();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess()) {
				if (jsonHelper.containsKey("station")) {
					Object station = jsonHelper.get("station");
					List<StationDetail> stationDetails = new ArrayList<StationDetail>();
					// Testing the raw value's type picks the array or single-object layout. A
					// value of any other type sets no site list.
					if (station instanceof JSONArray) {

						JSONArray jsonArray = jsonHelper.getJSONArray("station");

						for (int index = 0; index < jsonArray.size(); index++) {
							// A direct cast is used, so an array element that is not an object
							// throws ClassCastException. The whole result is then reported as an
							// unknown error.
							JSONObject objJsonHelper = (JSONObject) jsonArray.get(index);
							StationDetail stationDetail = new StationDetail();
							GisCoord gisCoord = new GisCoord();
							// Coordinates arrive as strings and are parsed with
							// Double.parseDouble. A missing lat or lon passes null there, which
							// throws and fails the whole parse.
							gisCoord.setLat(Double.parseDouble(objJsonHelper.getString("lat")));
							gisCoord.setLon(Double.parseDouble(objJsonHelper.getString("lon")));
							stationDetail.setName(objJsonHelper.getString("name"));
							stationDetail.setId(objJsonHelper.getString("id"));
							stationDetail.setGisCoord(gisCoord);

							stationDetails.add(stationDetail);

						}

						result.setSiteList(stationDetails);
					} else if (station instanceof JSONObject) {

						JSONObject objJsonHelper = jsonHelper.getJSONObject("station");
						StationDetail stationDetail = new StationDetail();
						GisCoord gisCoord = new GisCoord();
						gisCoord.setLat(Double.parseDouble(objJsonHelper.getString("lat")));
						gisCoord.setLon(Double.parseDouble(objJsonHelper.getString("lon")));
						stationDetail.setName(objJsonHelper.getString("name"));
						stationDetail.setId(objJsonHelper.getString("id"));
						stationDetail.setGisCoord(gisCoord);

						stationDetails.add(stationDetail);

						result.setSiteList(stationDetails);
					}
				}
				// Handled whether or not station was present; reading the line part depends only
				// on the success flag.
				if (jsonHelper.containsKey("line")) {

					List<BusLineInfo> busLineInfos = new ArrayList<BusLineInfo>();
					Object line = jsonHelper.get("line");
					if (line instanceof JSONArray) {
						JSONArray jsonArray = jsonHelper.getJSONArray("line");

						for (int index = 0; index < jsonArray.size(); index++) {
							JSONObject objJsonHelper = (JSONObject) jsonArray.get(index);
							BusLineInfo busLineInfo = new BusLineInfo();
							// Line keys here are camelCase (startTime, endTime, lineId), while the
							// name key is plain name.
							busLineInfo.setStartServiceTime(objJsonHelper.getString("startTime"));
							busLineInfo.setEndServiceTime(objJsonHelper.getString("endTime"));
							busLineInfo.setLineId(objJsonHelper.getString("lineId"));
							busLineInfo.setLineName(objJsonHelper.getString("name"));

							busLineInfos.add(busLineInfo);
						}
						result.setLineList(busLineInfos);
					} else if (line instanceof JSONObject) {
						JSONObject objJsonHelper = jsonHelper.getJSONObject("line");
						BusLineInfo busLineInfo = new BusLineInfo();

						busLineInfo.setStartServiceTime(objJsonHelper.getString("startTime"));
						busLineInfo.setEndServiceTime(objJsonHelper.getString("endTime"));
						busLineInfo.setLineId(objJsonHelper.getString("lineId"));
						busLineInfo.setLineName(objJsonHelper.getString("name"));

						busLineInfos.add(busLineInfo);
						result.setLineList(busLineInfos);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}

		// Runs after the catch blocks, so the result's toString is printed to standard output on
		// failure as well as on success.
		System.out.println(result + "bussiteTotalInfo");

		return result;
	}

	/**
	 * Each attach element is a string joining a next-site name and an arrival time with a hyphen.
	 * For example, "Central-3" becomes next site "Central" and time "3".
	 */
	public static ArriveBussiteResult parseAttachStrings(String reponse, String requestCode) {

		ArriveBussiteResult result = new ArriveBussiteResult();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {
				JSONArray jsonArray = jsonHelper.getJSONArray("attach");
				List<NextSiteInfo> nextSiteInfos = new ArrayList<NextSiteInfo>();
				for (int index = 0; index < jsonArray.size(); index++) {
					Object objJsonHelper = jsonArray.get(index);
					String[] strings = null;
					// Only String elements are split. For any other element, strings stays null
					// and the index read below throws, failing the whole reply with the unknown
					// code.
					if (objJsonHelper instanceof String) {
						String ObjectString = (String) objJsonHelper;
						strings = ObjectString.split("-");
					}

					// Only the first two parts after splitting are used. An element with no hyphen
					// yields a single part, so reading index 1 throws
					// ArrayIndexOutOfBoundsException and the whole reply is reported as an unknown
					// error.
					String string1 = strings[0];
					String string2 = strings[1];
					NextSiteInfo nextSiteInfo = new NextSiteInfo();

					nextSiteInfo.setNextSite(string1);
					nextSiteInfo.setNextSiteArriveTime(string2);

					nextSiteInfos.add(nextSiteInfo);
				}

				// Set only after every element was split, so a single malformed element leaves no
				// list at all.
				result.setArriveBussiteInfoList(nextSiteInfos);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Reads attach as an array of followed line-and-station pairs into BusLineStation entries for
	 * the care list.
	 */
	public static CareInfo parseConcernLines(String reponse, String requestCode) {

		CareInfo result = new CareInfo();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {
				JSONArray jsonArray = jsonHelper.getJSONArray("attach");
				List<BusLineStation> BusLineStations = new ArrayList<BusLineStation>();
				for (int index = 0; index < jsonArray.size(); index++) {
					Object objJsonHelper = jsonArray.get(index);

					BusLineStation nextSiteInfo = new BusLineStation();
					// Elements that are not JSON objects are skipped without error, so the care
					// list can be shorter than the attach array.
					if (objJsonHelper instanceof JSONObject) {
						JSONObject jsonHelper2 = (JSONObject) objJsonHelper;
						nextSiteInfo.setLineId(jsonHelper2.getString("lineId"));
						// The station id comes from the key id, while the line id comes from
						// lineId and the arrival time from time.
						nextSiteInfo.setStationId(jsonHelper2.getString("id"));
						nextSiteInfo.setNextBusiteName(jsonHelper2.getString("nextName"));
						nextSiteInfo.setArriveTime(jsonHelper2.getString("time"));

						BusLineStations.add(nextSiteInfo);
					}

				}

				result.setCareList(BusLineStations);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Reads each object in attach into a CarArrival built from the keys time, dis, disIndex and
	 * carNo.
	 */
	public static NextCarsInfo parseBusArrivals(String reponse, String requestCode) {

		NextCarsInfo result = new NextCarsInfo();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {
				JSONArray jsonArray = jsonHelper.getJSONArray("attach");
				List<CarArrival> BusLineStations = new ArrayList<CarArrival>();
				for (int index = 0; index < jsonArray.size(); index++) {
					Object objJsonHelper = jsonArray.get(index);

					CarArrival nextSiteInfo = new CarArrival();
					// Non-object elements are skipped, as in parseConcernLines.
					if (objJsonHelper instanceof JSONObject) {
						JSONObject jsonHelper2 = (JSONObject) objJsonHelper;

						// time and disIndex must be integer strings; for example, "5" and "3" give
						// 5 and 3. A missing or decimal value throws NumberFormatException and
						// fails the whole reply with the unknown code, while dis stays a string.
						nextSiteInfo.setTime(Integer.parseInt(jsonHelper2.getString("time")));
						nextSiteInfo.setDistance(jsonHelper2.getString("dis"));
						nextSiteInfo.setStationNum(Integer.parseInt(jsonHelper2.getString("disIndex")));
						nextSiteInfo.setCarNum(jsonHelper2.getString("carNo"));

						BusLineStations.add(nextSiteInfo);
					}

				}

				result.setNextCarsList(BusLineStations);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Takes the first string of the merchant array as the result URL. An empty array, an empty
	 * string, or a merchant value that is not an array leaves the URL unset.
	 */
	public static UrlResult parseMerchantName(String reponse, String requestCode) {

		UrlResult result = new UrlResult();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("merchant")) {

				Object merchantobj = jsonHelper.get("merchant");
				if (merchantobj instanceof JSONArray) {
					JSONArray jsonArray = (JSONArray) merchantobj;
					if (jsonArray.size() != 0) {
						// The first element is cast straight to String. A number or object there
						// throws ClassCastException and the result is reported as an unknown
						// error; elements after the first are ignored.
						String string = (String) jsonArray.get(0);
						if (string != null && string.length() != 0) {
							result.setResultUrl(string);
						}
					}

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Reads update details through parseResponseObject directly instead of fillBaseResult. Only
	 * the success flag and the message are copied, and the numeric result code is never set.
	 */
	public static VersionInfo parseVersionInfo(String reponse, String requestCode) {

		VersionInfo versionInfo = new VersionInfo();
		try {
			JSONObject jsonHelper = parseResponseObject(reponse, requestCode);
			versionInfo.setSuccess(jsonHelper.getBooleanValue(ResultParam.RET_GENERAL_PARAM_SUCCESS.getName()));
			versionInfo.setResultCodeMsg(jsonHelper.getString(ResultParam.RET_GENERAL_PARAM_RESULT_CODE_MSG.getName()));
			if (versionInfo.isSuccess()) {
				// Each field is copied only when its key exists. A reply without a key keeps the
				// VersionInfo default for that field.
				if (jsonHelper.containsKey("download_url")) {
					versionInfo.setDownloadUrl(jsonHelper.getString("download_url"));
				}
				if (jsonHelper.containsKey("final_version")) {
					versionInfo.setFinalVersion(jsonHelper.getString("final_version"));
				}
				if (jsonHelper.containsKey("memo")) {
					versionInfo.setMemo(jsonHelper.getString("memo"));
				}
				if (jsonHelper.containsKey("enforce_update")) {
					// getBoolean returns a boxed Boolean, which is null when the key exists but
					// holds null.
					versionInfo.setIsEnforceUpdate(jsonHelper.getBoolean("enforce_update"));
				}
				if (jsonHelper.containsKey("version")) {
					// version and final_version fill the same field. version is read last and wins
					// when both exist; for example, final_version "2.1" and version "2.2" leave
					// "2.2".
					versionInfo.setFinalVersion(jsonHelper.getString("version"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Unlike the other parsers, a JSONException makes this method return null instead of
			// an error-marked object, so callers must check for null. Syntax errors do not reach
			// this catch, because parseResponseObject turns them into RetCodeException.
			versionInfo = null;
		} catch (RetCodeException e) {
			e.printStackTrace();
			// The RetCodeException path and the generic path below still return the object, marked
			// as failed by setErrorResult.
			setErrorResult(versionInfo, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(versionInfo, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return versionInfo;
	}

	/**
	 * Checks and unwraps the raw reply. The envelope key is built from requestCode; for example,
	 * "bus.line.query" gives "bus_line_query_response". The object under that key is returned, and
	 * each failure it detects becomes a RetCodeException with a client code.
	 */
	private static JSONObject parseResponseObject(String regObjStr, String requestCode) throws RetCodeException {

		// A null string is treated as no network reply and reported with RET_CODE_C_ERROR_UN_NET
		// before any parsing.
		if (regObjStr == null) {
			throw new RetCodeException(ResultCode.RET_CODE_C_ERROR_UN_NET);
		}

		// replaceAll takes a regex, so the dot must be escaped; an unescaped "." would match every
		// character and turn the whole code into underscores. A null requestCode throws
		// NullPointerException here, which callers report as an unknown error.
		String dataKey = new StringBuilder(requestCode.replaceAll("\\.", "_")).append("_response").toString();
		try {

			JSONObject rootObj = JSON.parseObject(regObjStr);
			// A reply that parses but lacks the expected envelope key is reported as a format
			// error, RET_CODE_C_ERROR_FMT, which is kept apart from unparseable text.
			if (!rootObj.containsKey(dataKey)) {
				throw new RetCodeException(ResultCode.RET_CODE_C_ERROR_FMT);
			}

			// Only the inner object is returned, so callers never see other keys at the root
			// level.
			JSONObject resultObj = rootObj.getJSONObject(dataKey);
			return resultObj;
		} catch (JSONException e) {
			e.printStackTrace();
			// Syntax errors are rethrown as RetCodeException with the parse code, so envelope
			// problems reach callers through the checked exception they already catch.
			throw new RetCodeException(ResultCode.RET_CODE_C_ERROR_PARSE);
		}
	}

	// Appends a transfer item after a trailing bus or walk segment and returns the next item id.
	private static int appendTransfer(List<TravelPlanItem> items, int i, int lineId) {
		// An empty list means this is the plan's first segment. There is nothing to transfer from,
		// so lineId is returned unchanged.
		if (items.size() > 0) {
			TravelPlanItem lastItem = items.get(items.size() - 1);
			// After a bus segment, the transfer point takes the alighting stop's name and the
			// bus's end coordinate. Its id is the current lineId as a string.
			if (lastItem.getItemType() == SegmentType.TYPE_BUSLINE.getCode()) {
				TravelPlanItem planItem = new TravelPlanItem();
				planItem.setPlanId(i);
				planItem.setItemType(SegmentType.TYPE_TRANSFER.getCode());
				StationDetail transfer = new StationDetail();
				transfer.setId(String.valueOf(lineId));

				// The cast relies on bus items always carrying a BusLineInfo, which is how
				// parseRoutePlan builds them.
				BusLineInfo lineItem = (BusLineInfo) lastItem.getItem();
				transfer.setName(lineItem.getEndSiteName());
				// A new GisCoord is built from the end point's values, so the transfer point does
				// not share the segment's coordinate object.
				transfer.setGisCoord(
						new GisCoord(lineItem.getEndGisCoord().getLon(), lineItem.getEndGisCoord().getLat()));
				planItem.setItem(transfer);
				items.add(planItem);

				// The id is used up so the next item gets the following number. For example,
				// lineId 4 in gives a transfer with id "4" and returns 5.
				lineId++;

			} else if (lastItem.getItemType() == SegmentType.TYPE_WALK.getCode()) {
				// After a walk segment, the transfer point gets only the walk's end coordinate and
				// no name. parseRoutePlan names it if a bus segment follows.
				TravelPlanItem planItem = new TravelPlanItem();
				planItem.setPlanId(i);
				planItem.setItemType(SegmentType.TYPE_TRANSFER.getCode());
				StationDetail transfer = new StationDetail();
				transfer.setId(String.valueOf(lineId));

				// The cast relies on walk items always carrying a RouteSegment.
				RouteSegment lineItem = (RouteSegment) lastItem.getItem();
				transfer.setGisCoord(
						new GisCoord(lineItem.getEndGisCoord().getLon(), lineItem.getEndGisCoord().getLat()));
				planItem.setItem(transfer);
				items.add(planItem);

				lineId++;

			}
		}
		// A trailing transfer item, or any type other than bus or walk, adds nothing, so this
		// method never places two transfers in a row.
		return lineId;
	}

	/**
	 * Shared first step of most parsers. It unwraps the reply and copies the three status fields
	 * onto result before any payload is read, so even a failed server answer carries its code and
	 * message.
	 */
	private static JSONObject fillBaseResult(BaseResponse result, String reponse, String requestCode)
			throws RetCodeException {

		JSONObject jsonHelper = parseResponseObject(reponse, requestCode);
		// getBooleanValue and getIntValue give false and 0 when the key is missing, so a reply
		// without a success flag counts as failed.
		result.setSuccess(jsonHelper.getBooleanValue(ResultParam.RET_GENERAL_PARAM_SUCCESS.getName()));
		result.setResultCode(jsonHelper.getIntValue(ResultParam.RET_GENERAL_PARAM_RESULT_CODE.getName()));
		result.setResultCodeMsg(jsonHelper.getString(ResultParam.RET_GENERAL_PARAM_RESULT_CODE_MSG.getName()));

		// The unwrapped object is returned so the caller can read its payload keys without parsing
		// again.
		return jsonHelper;
	}

	/**
	 * General status-only parse for replies whose payload the caller does not need; fillBaseResult
	 * decides how the fields are set.
	 */
	public static BaseResponse parseBaseResult(String reponse, String requestCode) {

		BaseResponse result = new BaseResponse();
		try {

			fillBaseResult(result, reponse, requestCode);

		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Splits the attach array of incoming messages into session entries and chat records. Every
	 * entry with a non-empty type adds a session, and only chat entries add a chat record;
	 * userInfo supplies the receiving side of each chat record.
	 */
	public static ChatResult parseMessages(String reponse, String requestCode, UserInfo userInfo) {

		ChatResult result = new ChatResult();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {
				JSONArray jsonArray = jsonHelper.getJSONArray("attach");
				List<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
				List<ServiceMessage> serviceMessages = new ArrayList<ServiceMessage>();
				for (int index = 0; index < jsonArray.size(); index++) {
					JSONObject objJsonHelper = jsonArray.getJSONObject(index);
					// type chooses the handling. An entry whose type reads as an empty string is
					// skipped entirely and produces neither a session nor a chat record.
					String type = SafeParamReader.getString(objJsonHelper, "type");

					if (!"".equals(type)) {
						ServiceMessage serviceMessage = new ServiceMessage();

						// The creation time is read from the outer entry, while all other fields
						// come from its nested msgObject.
						serviceMessage.setDate(SafeParamReader.getString(objJsonHelper, "msgCreateTime"));
						JSONObject msgObject = objJsonHelper.getJSONObject("msgObject");
						if ("acc".equals(type)) {// 请求加好友消息

							// Friend requests keep the request's msgId, which the other message
							// types do not set.
							serviceMessage.setMsgId(SafeParamReader.getString(msgObject, "msgId"));
							serviceMessage.setBusiId(SafeParamReader.getString(msgObject, "fromMemberNo"));
							JSONObject fromMemberInfo = msgObject.getJSONObject("fromMemberInfo");
							serviceMessage.setBusiTitle(SafeParamReader.getString(fromMemberInfo, "memberName"));
							serviceMessage.setPicUrl(SafeParamReader.getString(fromMemberInfo, "headImageUrl"));
							serviceMessage.setSessionType(MessageType.TYPE_FRIENDS_APPLY.getCode());
							// Extra fields go into a small JSON string on the session, for example
							// {"addType":1,"addMemo":"hello"}. addMemo is taken from leaveMsg.
							JSONObject extJsonHelper = new JSONObject();
							extJsonHelper.put("addType", SafeParamReader.getInt(msgObject, "addType"));
							extJsonHelper.put("addMemo", SafeParamReader.getString(msgObject, "leaveMsg"));

							serviceMessage.setExtJson(extJsonHelper.toJSONString());

						} else if ("chat".equals(type)) {// 聊天消息
							serviceMessage.setBusiId(SafeParamReader.getString(msgObject, "fromMemberNo"));
							JSONObject fromMemberInfo = msgObject.getJSONObject("fromMemberInfo");
							serviceMessage.setBusiTitle(SafeParamReader.getString(fromMemberInfo, "memberName"));
							serviceMessage.setPicUrl(SafeParamReader.getString(fromMemberInfo, "headImageUrl"));
							// A chat session keeps only the newest text, under lastMsg in extJson.
							serviceMessage.setSessionType(MessageType.TYPE_MSG.getCode());
							JSONObject extJsonHelper = new JSONObject();
							extJsonHelper.put("lastMsg", SafeParamReader.getString(msgObject, "context"));
							serviceMessage.setExtJson(extJsonHelper.toJSONString());

							// 增加聊天记录
							ChatMessage chatMessage = new ChatMessage();
							chatMessage.setFromMemberId(SafeParamReader.getString(msgObject, "fromMemberNo"));
							chatMessage.setFromMemberNickName(SafeParamReader.getString(fromMemberInfo, "memberName"));
							chatMessage.setFromMemberPicUrl(SafeParamReader.getString(fromMemberInfo, "headImageUrl"));
							// The receiver is the userInfo passed in. A null userInfo throws here
							// on the first chat entry and fails the whole reply with the unknown
							// code.
							chatMessage.setToMemberId(userInfo.getMemberId());
							chatMessage.setToMemberNickName(userInfo.getNickname());
							chatMessage.setMessage(SafeParamReader.getString(msgObject, "context"));
							chatMessage.setDate(SafeParamReader.getString(objJsonHelper, "msgCreateTime"));

							chatMessages.add(chatMessage);

						} else if ("acc_res".equals(type)) {// 请求加好友消息返回
							// For an answer to a friend request, the session's busiId, title and
							// picture come from acceptMemberInfo rather than fromMemberInfo.
							JSONObject acceptMemberInfo = msgObject.getJSONObject("acceptMemberInfo");
							serviceMessage.setBusiId(SafeParamReader.getString(acceptMemberInfo, "memberNo"));
							serviceMessage.setBusiTitle(SafeParamReader.getString(acceptMemberInfo, "memberName"));
							serviceMessage.setPicUrl(SafeParamReader.getString(acceptMemberInfo, "headImageUrl"));

							serviceMessage.setSessionType(MessageType.TYPE_FRIENDS_ALLOW.getCode());
							JSONObject extJsonHelper = new JSONObject();

							extJsonHelper.put("result", SafeParamReader.getInt(msgObject, "result"));
							// The refusal reason from denyResult is stored under the same addMemo
							// key that friend requests use, next to the numeric result.
							extJsonHelper.put("addMemo", SafeParamReader.getString(msgObject, "denyResult"));

							serviceMessage.setExtJson(extJsonHelper.toJSONString());
						}
						// Added for any non-empty type, so an unrecognised type still yields a
						// session holding only its date.
						serviceMessages.add(serviceMessage);
					}

				}

				// Both lists are set together, each possibly empty, and only when every entry was
				// read.
				result.setChatMsgList(chatMessages);
				result.setChatSessionList(serviceMessages);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Reads the advert entity of a successful reply. For an advert of type 2 whose version differs
	 * from the last one stored, it refreshes the cached advert files from pinyinFile before
	 * recording the new version.
	 */
	public static Advertisement parseAdvert(String reponse, String requestCode, String pinyinFile) {
		Advertisement advertisement = new Advertisement();
		try {
			JSONObject jsonHelper = fillBaseResult(advertisement, reponse, requestCode);
			if (advertisement.isSuccess() && jsonHelper.containsKey("adv_entity")) {
				JSONObject objJsonHelper = jsonHelper.getJSONObject("adv_entity");

				advertisement.setPubTime(objJsonHelper.getString("pub_time"));
				// getIntValue gives 0 for a missing id or adv_type, so a reply without adv_type
				// never takes the caching branch.
				advertisement.setId(objJsonHelper.getIntValue("id"));
				advertisement.setFullName(objJsonHelper.getString("fullname"));

				advertisement.setRemark(objJsonHelper.getString("remark"));
				advertisement.setLink(objJsonHelper.getString("link"));
				advertisement.setAdvType(objJsonHelper.getIntValue("adv_type"));

				if(objJsonHelper.containsKey("version")){
					advertisement.setVersion(objJsonHelper.getString("version"));
					if(advertisement.getAdvType() == 2){// cache type 2 content again when its version changed
						// The last cached version is kept in the app-wide message store under the
						// key adv_version.
						String advertVersion = AppEnvService.getInstance().messageStore.getStringPref("adv_version", "");
						if(!advertVersion.equals(advertisement.getVersion())){
							// Caching comes before storing the version. If cacheAdvert throws, the
							// old version stays stored and the next advert reply tries again.
							ZipLoader.cacheAdvert(pinyinFile);
							AppEnvService.getInstance().messageStore.setStringPref("adv_version", advertisement.getVersion());
						}
					}
				}

				if (objJsonHelper.containsKey("content")) {
					String content = objJsonHelper.getString("content");
					// A missing or empty content leaves piclist unset rather than an empty list.
					if (content != null && content.length() > 0) {
						// The pipe is escaped because split takes a regex. For example,
						// "a.jpg|b.jpg" gives two entries, and since split drops trailing empty
						// parts, "a.jpg|" gives one.
						String[] contentStrings = content.split("\\|");
						ArrayList<String> list = new ArrayList<String>();
						for (int i = 0; i < contentStrings.length; i++) {
							list.add(contentStrings[i]);
						}
						advertisement.setPiclist(list);
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(advertisement, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(advertisement, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(advertisement, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return advertisement;
	}

	/**
	 * Creates a blank result of the given BaseResponse subclass through its no-argument
	 * constructor, preset as failed with the RET_CODE_C_ERROR_UN_CODE code and message. It returns
	 * Object, so callers cast; it returns null when creation fails.
	 */
	public static Object createInstance(Class clazz) {

		BaseResponse result = null;
		try {
			// A class that is not a BaseResponse fails this cast with ClassCastException. The last
			// catch handles it, so the method returns null.
			result = (BaseResponse) clazz.newInstance();
			result.setSuccess(false);
			result.setResultCode(ResultCode.RET_CODE_C_ERROR_UN_CODE.getCode());
			result.setResultCodeMsg(ResultCode.RET_CODE_C_ERROR_UN_CODE.getName());
		} catch (InstantiationException e) {
			e.printStackTrace();
			result = null;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			result = null;
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Marks result as failed and replaces its code and message with a client-side code. Only FMT,
	 * PARSE and UN_NET are kept as given; any other code, such as RET_CODE_C_ERROR_UN_CODE, is
	 * reported as RET_CODE_C_ERROR_UNKNOW.
	 */
	private static void setErrorResult(BaseResponse result, ResultCode retCodeEnum) {

		// 成功失败
		if (retCodeEnum == ResultCode.RET_CODE_C_ERROR_FMT) {
			// The failure flag is the declared failure default of the success parameter, cast to
			// Boolean. It overrides a true flag that fillBaseResult may already have set before a
			// later read threw.
			result.setSuccess((Boolean) ResultParam.RET_GENERAL_PARAM_SUCCESS.getDefFail());
			result.setResultCode(ResultCode.RET_CODE_C_ERROR_FMT.getCode());
			result.setResultCodeMsg(ResultCode.RET_CODE_C_ERROR_FMT.getName());
		} else if (retCodeEnum == ResultCode.RET_CODE_C_ERROR_PARSE) {
			result.setSuccess((Boolean) ResultParam.RET_GENERAL_PARAM_SUCCESS.getDefFail());
			result.setResultCode(ResultCode.RET_CODE_C_ERROR_PARSE.getCode());
			result.setResultCodeMsg(ResultCode.RET_CODE_C_ERROR_PARSE.getName());
		} else if (retCodeEnum == ResultCode.RET_CODE_C_ERROR_UN_NET) {
			result.setSuccess((Boolean) ResultParam.RET_GENERAL_PARAM_SUCCESS.getDefFail());
			result.setResultCode(ResultCode.RET_CODE_C_ERROR_UN_NET.getCode());
			result.setResultCodeMsg(ResultCode.RET_CODE_C_ERROR_UN_NET.getName());
		} else {
			result.setSuccess((Boolean) ResultParam.RET_GENERAL_PARAM_SUCCESS.getDefFail());
			result.setResultCode(ResultCode.RET_CODE_C_ERROR_UNKNOW.getCode());
			result.setResultCodeMsg(ResultCode.RET_CODE_C_ERROR_UNKNOW.getName());
		}
	}

	/**
	 * Status-only parse. Like its siblings it never throws, so callers learn of a problem only
	 * through isSuccess and the result code.
	 */
	public static BaseResponse parseEmptyResult(String reponse, String requestCode) {
		BaseResponse result = new BaseResponse();
		try {
			fillBaseResult(result, reponse, requestCode);
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Status-only parse with the same steps as parseErrorOnlyResult; nothing from the payload is
	 * kept.
	 */
	public static BaseResponse parseErrorOnlyResult2(String reponse, String requestCode) {

		BaseResponse result = new BaseResponse();
		try {

			fillBaseResult(result, reponse, requestCode);

		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Builds the member's profile from a successful reply. It reads member details, token data,
	 * the head picture and several top-level fields, and each of these sections is optional.
	 */
	public static UserInfo parseUserInfo(String reponse, String requestCode) {
		UserInfo userInfo = new UserInfo();
		try {

			JSONObject jsonHelper = fillBaseResult(userInfo, reponse, requestCode);
			if (userInfo.isSuccess()) {
				// Each section below is guarded on its own key, so a reply carrying only a token
				// still fills the token fields.
				if (jsonHelper.containsKey("member")) {
					JSONObject objJsonHelper = jsonHelper.getJSONObject("member");

					userInfo.setMemberId(SafeParamReader.getString(objJsonHelper, "member_no"));
					userInfo.setPhone(SafeParamReader.getString(objJsonHelper, "phone"));
					userInfo.setName(SafeParamReader.getString(objJsonHelper, "member_name"));
					userInfo.setNickname(SafeParamReader.getString(objJsonHelper, "nickname"));
					userInfo.setMemberType(SafeParamReader.getInt(objJsonHelper, "memberType"));
					userInfo.setUid(SafeParamReader.getString(objJsonHelper, "uid"));
					userInfo.setSex(SafeParamReader.getInt(objJsonHelper, "sex"));
					userInfo.setAge(SafeParamReader.getInt(objJsonHelper, "age"));
					userInfo.setBirthday(SafeParamReader.getString(objJsonHelper, "birthday"));
					userInfo.setAddress(SafeParamReader.getString(objJsonHelper, "address"));

				}
				// The token, its time and expires_in are kept as strings exactly as sent; nothing
				// here computes an expiry moment.
				if (jsonHelper.containsKey("access_token_response_model")) {
					JSONObject objJsonHelper = jsonHelper.getJSONObject("access_token_response_model");
					userInfo.setToken(SafeParamReader.getString(objJsonHelper, "access_token"));
					userInfo.setTime(SafeParamReader.getString(objJsonHelper, "time"));
					userInfo.setExpiresIn(SafeParamReader.getString(objJsonHelper, "expires_in"));
				}
				if (jsonHelper.containsKey("member_auth")) {
					Object auth = jsonHelper.get("member_auth");
					// member_auth is used only when it is an object. Any other value leaves the
					// head picture URL unset.
					if (auth instanceof JSONObject) {
						JSONObject objJsonHelper = jsonHelper.getJSONObject("member_auth");
						userInfo.setHeadPicUrl(SafeParamReader.getString(objJsonHelper, "head_image_url"));
					}
				}
				// check is inverted into allowSign, so a true check means signing is not allowed.
				userInfo.setAllowSign(!SafeParamReader.getBoolean(jsonHelper, "check"));
				userInfo.setCityId(SafeParamReader.getString(jsonHelper, "cur_city_id"));
				userInfo.setCityName(SafeParamReader.getString(jsonHelper, "cur_city_name"));
				userInfo.setSignNum(SafeParamReader.getInt(jsonHelper, "signNum"));
				// integralNum is read as a long here, while parseMemberDetail fills the same field
				// from point through getInt.
				userInfo.setIntegralNum(SafeParamReader.getLong(jsonHelper, "integralNum"));

				userInfo.setEmail(SafeParamReader.getString(jsonHelper, "email"));
				userInfo.setRemark(SafeParamReader.getString(jsonHelper, "remark"));
				userInfo.setLoginType(SafeParamReader.getInt(jsonHelper, "login_type"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(userInfo, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(userInfo, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(userInfo, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return userInfo;
	}

	/**
	 * Reads two optional arrays of a successful reply: attach into bus sites, and concern into the
	 * near-care list of followed line-and-station pairs.
	 */
	public static BusSiteResult parseStationsAndConcerns(String reponse, String requestCode) {

		BusSiteResult result = new BusSiteResult();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess()) {
				if (jsonHelper.containsKey("attach")) {
					JSONArray jsonArray = jsonHelper.getJSONArray("attach");
					List<StationDetail> stationDetails = new ArrayList<StationDetail>();
					for (int index = 0; index < jsonArray.size(); index++) {
						JSONObject objJsonHelper = jsonArray.getJSONObject(index);
						StationDetail stationDetail = new StationDetail();
						stationDetail.setId(SafeParamReader.getString(objJsonHelper, "id"));
						stationDetail.setName(SafeParamReader.getString(objJsonHelper, "name"));
						stationDetail.setSiteAddr(SafeParamReader.getString(objJsonHelper, "addr"));
						// Coordinates are read as numbers and passed as (lon, lat), while the
						// concern entries below keep lat and lon as strings.
						stationDetail.setGisCoord(new GisCoord(SafeParamReader.getDouble(objJsonHelper, "lon"),
								SafeParamReader.getDouble(objJsonHelper, "lat")));
						stationDetails.add(stationDetail);
					}

					result.setBusSites(stationDetails);
				}
				if (jsonHelper.containsKey("concern")) {
					JSONArray jsonArray = jsonHelper.getJSONArray("concern");
					List<BusLineStation> busLineStations = new ArrayList<BusLineStation>();
					for (int index = 0; index < jsonArray.size(); index++) {
						BusLineStation busLineStation = new BusLineStation();
						JSONObject objJsonHelper = jsonArray.getJSONObject(index);
						busLineStation.setArriveTime(SafeParamReader.getString(objJsonHelper, "time"));
						busLineStation.setNextBusiteName(SafeParamReader.getString(objJsonHelper, "nextName"));
						busLineStation.setLineName(SafeParamReader.getString(objJsonHelper, "lineName"));
						busLineStation.setStationName(SafeParamReader.getString(objJsonHelper, "name"));
						busLineStation.setStationLat(SafeParamReader.getString(objJsonHelper, "lat"));
						busLineStation.setStationLon(SafeParamReader.getString(objJsonHelper, "lon"));
						busLineStation.setStationId(SafeParamReader.getString(objJsonHelper, "id"));
						busLineStation.setLineId(SafeParamReader.getString(objJsonHelper, "lineId"));

						busLineStations.add(busLineStation);
					}
					// The two lists are independent; a reply with only concern sets only the
					// near-care list.
					result.setNearCareStationList(busLineStations);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Reads attach into BusLineInfo entries that, besides the line's own name, id and service
	 * hours, carry the present station, next station and arrival time given by the reply.
	 */
	public static LinesResult parseBusLines(String reponse, String requestCode) {

		LinesResult result = new LinesResult();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {

				JSONArray jsonArray = jsonHelper.getJSONArray("attach");
				List<BusLineInfo> busLineInfos = new ArrayList<BusLineInfo>();

				for (int index = 0; index < jsonArray.size(); index++) {

					JSONObject objJsonHelper = jsonArray.getJSONObject(index);
					BusLineInfo busLineInfo = new BusLineInfo();

					busLineInfo.setLineId(SafeParamReader.getString(objJsonHelper, "lineId"));
					busLineInfo.setLineName(SafeParamReader.getString(objJsonHelper, "lineName"));
					busLineInfo.setStartServiceTime(SafeParamReader.getString(objJsonHelper, "startTime"));
					busLineInfo.setEndServiceTime(SafeParamReader.getString(objJsonHelper, "endTime"));
					// The arrival-time key is presentArrialTime, matched exactly as written.
					busLineInfo.setQuerryFromSiteNextSiteArrivetime(
							SafeParamReader.getString(objJsonHelper, "presentArrialTime"));
					busLineInfo.setQuerryFromSiteNextSiteId(SafeParamReader.getString(objJsonHelper, "nextStationId"));
					busLineInfo
							.setQuerryFromSiteNextSiteName(SafeParamReader.getString(objJsonHelper, "nextStationName"));
					busLineInfo
							.setQuerryFromSiteNowSiteId(SafeParamReader.getString(objJsonHelper, "presentStationId"));
					busLineInfo.setQuerryFromSiteNowSiteName(
							SafeParamReader.getString(objJsonHelper, "presentStationName"));

					busLineInfos.add(busLineInfo);
				}
				result.setLines(busLineInfos);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Reads attach into SimpleInfo entries holding a car id, car number and, when given, the car's
	 * position.
	 */
	public static BusCarsResult parseBusCars(String reponse, String requestCode) {

		BusCarsResult result = new BusCarsResult();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {

				JSONArray jsonArray = jsonHelper.getJSONArray("attach");
				List<SimpleInfo> carlist = new ArrayList<SimpleInfo>();

				for (int index = 0; index < jsonArray.size(); index++) {

					JSONObject objJsonHelper = jsonArray.getJSONObject(index);
					SimpleInfo obj = new SimpleInfo();

					// The id is read as an integer through SafeParamReader and the car number as a
					// string.
					obj.setCarId(SafeParamReader.getInt(objJsonHelper, "id"));
					obj.setCarNo(SafeParamReader.getString(objJsonHelper, "carNo"));

					// A car without carStatusNow gets no coordinate, so code using the list must
					// allow a missing position.
					if (objJsonHelper.containsKey("carStatusNow")) {
						JSONObject carJsonHelper = objJsonHelper.getJSONObject("carStatusNow");
						obj.setGisCoord(new GisCoord(SafeParamReader.getDouble(carJsonHelper, "lon"),
								SafeParamReader.getDouble(carJsonHelper, "lat")));
					}

					carlist.add(obj);
				}
				result.setBusCars(carlist);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Reads the line_ponit value of a successful reply into the BusLineInfo it returns. The key is
	 * matched exactly as written, and only the array form sets a polyline on the result.
	 */
	public static BusLineInfo parseLinePoints(String reponse, String requestCode) {

		BusLineInfo result = new BusLineInfo();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess()) {
				List<StationDetail> stationDetails = new ArrayList<StationDetail>();
				Object obj = jsonHelper.get("line_ponit");
				if (obj instanceof JSONObject) {
					JSONObject objJsonHelper = (JSONObject) obj;
					StationDetail stationDetail = new StationDetail();
					if (objJsonHelper.containsKey("name"))
						stationDetail.setName(objJsonHelper.getString("name"));
					stationDetails.add(stationDetail);
				} else if (obj instanceof JSONArray) {
					JSONArray jsonArray = (JSONArray) obj;
					// Points are joined as "lat,lon;" with a trailing semicolon. For example,
					// points (30.1, 120.2) and (30.3, 120.4) give "30.1,120.2;30.3,120.4;", and a
					// point lacking lat adds only its "lon;" part.
					String polyline = "";
					for (int index = 0; index < jsonArray.size(); index++) {
						JSONObject objJsonHelper = jsonArray.getJSONObject(index);

						if (objJsonHelper.containsKey("lat"))
							polyline += objJsonHelper.getString("lat") + ",";
						if (objJsonHelper.containsKey("lon"))
							polyline += objJsonHelper.getString("lon") + ";";

					}
					// An empty array gives an empty polyline string rather than leaving the
					// polyline unset.
					result.setPolyline(polyline);

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Reads bus_station of a successful reply, as one object or an array, into the bus-site list.
	 * It also reads the optional reverse line id.
	 */
	public static BusSiteResult parseBusStations(String reponse, String requestCode) {

		BusSiteResult result = new BusSiteResult();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess()) {
				List<StationDetail> stationDetails = new ArrayList<StationDetail>();
				Object object = jsonHelper.get("bus_station");
				if (object instanceof JSONObject) {
					JSONObject objJsonHelper = (JSONObject) object;
					StationDetail stationDetail = new StationDetail();
					GisCoord gisCoord = new GisCoord();
					if (objJsonHelper.containsKey("name"))
						stationDetail.setName(objJsonHelper.getString("name"));
					// Values are parsed from their string form with Double.valueOf, so non-numeric
					// text throws NumberFormatException and fails the whole reply.
					if (objJsonHelper.containsKey("lat"))
						gisCoord.setLat(Double.valueOf(objJsonHelper.getString("lat")));
					// The coordinate is attached only when lon exists, so a station with lat but
					// no lon gets no coordinate at all.
					if (objJsonHelper.containsKey("lon")) {
						gisCoord.setLon(Double.valueOf(objJsonHelper.getString("lon")));
						stationDetail.setGisCoord(gisCoord);
					}
					if (objJsonHelper.containsKey("id"))
						stationDetail.setId(objJsonHelper.getString("id"));
					stationDetails.add(stationDetail);
				} else if (object instanceof JSONArray) {
					JSONArray jsonArray = (JSONArray) object;
					for (int index = 0; index < jsonArray.size(); index++) {
						JSONObject objJsonHelper = jsonArray.getJSONObject(index);
						StationDetail stationDetail = new StationDetail();
						GisCoord gisCoord = new GisCoord();
						if (objJsonHelper.containsKey("name"))
							stationDetail.setName(objJsonHelper.getString("name"));
						if (objJsonHelper.containsKey("lat"))
							gisCoord.setLat(Double.valueOf(objJsonHelper.getString("lat")));
						if (objJsonHelper.containsKey("lon")) {
							gisCoord.setLon(Double.valueOf(objJsonHelper.getString("lon")));
							stationDetail.setGisCoord(gisCoord);
						}
						if (objJsonHelper.containsKey("id"))
							stationDetail.setId(objJsonHelper.getString("id"));
						stationDetails.add(stationDetail);
					}

				}

				// The station list is set on every successful reply. It is empty when bus_station
				// is missing or is neither an object nor an array.
				result.setBusSites(stationDetails);

				// The reverse-direction line id is optional and copied as a string when present.
				if (jsonHelper.containsKey("reverse_line_id")) {
					result.setReverseBuslineId(jsonHelper.getString("reverse_line_id"));
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Reads merchant_list of a successful reply, as one object or an array, into ContactInfo
	 * entries typed as merchants.
	 */
	public static PoiResult parseMerchantList2(String reponse, String requestCode) {

		PoiResult result = new PoiResult();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess()) {
				List<ContactInfo> pois = new ArrayList<ContactInfo>();
				Object object = jsonHelper.get("merchant_list");
				if (object instanceof JSONObject) {
					JSONObject objJsonHelper = (JSONObject) object;
					ContactInfo poi = new ContactInfo();
					poi.setType(MerchantType.TYPE_MERCHANT.getCode());
					// The merchant's token is used as the ContactInfo id.
					poi.setId(SafeParamReader.getString(objJsonHelper, "token"));
					poi.setName(SafeParamReader.getString(objJsonHelper, "name"));
					poi.setMemo(SafeParamReader.getString(objJsonHelper, "memo"));
					poi.setAddress(SafeParamReader.getString(objJsonHelper, "address"));

					// A GisCoord is always attached, with each part set only when its key exists.
					// A merchant without a position therefore carries a coordinate holding
					// GisCoord's defaults.
					GisCoord gisCoord = new GisCoord();
					if (objJsonHelper.containsKey("lon"))
						gisCoord.setLon(SafeParamReader.getDouble(objJsonHelper, "lon"));
					if (objJsonHelper.containsKey("lat"))
						gisCoord.setLat(SafeParamReader.getDouble(objJsonHelper, "lat"));

					poi.setGisCoord(gisCoord);

					pois.add(poi);
				} else if (object instanceof JSONArray) {
					JSONArray jsonArray = (JSONArray) object;
					for (int index = 0; index < jsonArray.size(); index++) {
						JSONObject objJsonHelper = jsonArray.getJSONObject(index);
						ContactInfo poi = new ContactInfo();
						poi.setType(MerchantType.TYPE_MERCHANT.getCode());
						poi.setId(SafeParamReader.getString(objJsonHelper, "token"));
						poi.setName(SafeParamReader.getString(objJsonHelper, "name"));
						poi.setMemo(SafeParamReader.getString(objJsonHelper, "memo"));
						poi.setAddress(SafeParamReader.getString(objJsonHelper, "address"));

						GisCoord gisCoord = new GisCoord();

						if (objJsonHelper.containsKey("lon"))
							gisCoord.setLon(SafeParamReader.getDouble(objJsonHelper, "lon"));
						if (objJsonHelper.containsKey("lat"))
							gisCoord.setLat(SafeParamReader.getDouble(objJsonHelper, "lat"));

						poi.setGisCoord(gisCoord);

						pois.add(poi);
					}
				}
				// Set on every successful reply; it is empty when merchant_list is missing or of
				// another type.
				result.setPois(pois);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Builds transit route plans. Each element of route.tranists becomes a TravelPlan whose items
	 * list its walk, transfer and bus steps in order, and appendTransfer inserts the transfer
	 * points between consecutive segments.
	 */
	public static PlansResult parseRoutePlan(String reponse, String requestCode) {

		PlansResult result = new PlansResult();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("route")) {
				JSONObject routeJsonHelper = jsonHelper.getJSONObject("route");
				// The key tranists is matched exactly as written.
				if (routeJsonHelper.containsKey("tranists")) {
					Object transistObject = routeJsonHelper.get("tranists");
					// tranists为jsonarray
					if (transistObject instanceof JSONArray) {
						JSONArray tranistsarray = routeJsonHelper.getJSONArray("tranists");

						// An empty tranists array sets no plan list at all, unlike a single-object
						// tranists, which sets an empty list further down.
						if (tranistsarray != null && tranistsarray.size() > 0) {
							// The start and end points are built once, and the same two PlaceInfo
							// objects are shared by every plan, so changing one plan's start point
							// changes them all.
							JSONObject startPoint = routeJsonHelper.getJSONObject("start_point");
							PlaceInfo startPointInfo = new PlaceInfo();
							startPointInfo.setName(SafeParamReader.getString(startPoint, "name"));
							startPointInfo.setGisCoord(new GisCoord(SafeParamReader.getDouble(startPoint, "lon"),
									SafeParamReader.getDouble(startPoint, "lat")));

							JSONObject endPoint = routeJsonHelper.getJSONObject("end_point");
							PlaceInfo endPointInfo = new PlaceInfo();
							endPointInfo.setName(SafeParamReader.getString(endPoint, "name"));
							endPointInfo.setGisCoord(new GisCoord(SafeParamReader.getDouble(endPoint, "lon"),
									SafeParamReader.getDouble(endPoint, "lat")));

							List<TravelPlan> travelPlans = new ArrayList<TravelPlan>();
							for (int i = 0; i < tranistsarray.size(); i++) {

								TravelPlan travelPlan = new TravelPlan();
								travelPlan.setStartPoint(startPointInfo);
								travelPlan.setEndPoint(endPointInfo);

								JSONObject objJsonHelper = tranistsarray.getJSONObject(i);

								// Plan time and walking distance stay strings as sent.
								travelPlan.setPlanTime(SafeParamReader.getString(objJsonHelper, "time"));
								travelPlan
										.setPlanWalkDistance(SafeParamReader.getString(objJsonHelper, "walking_distance"));

								// Stays null when segents is neither an array nor an object, and
								// the plan then gets null items.
								List<TravelPlanItem> planItems = null;
								// segents, matched as written, is either an array of segments or a
								// single segment object. Both branches below apply the same
								// walk-then-bus steps.
								Object segents = objJsonHelper.get("segents");
								if (segents instanceof JSONArray) {
									JSONArray jsonArray = (JSONArray) segents;
									planItems = new ArrayList<TravelPlanItem>();
									// lineId numbers walk segments and transfer points within one
									// plan, starting at 1 for each plan. For segments [walk+bus,
									// walk]: walk id 1, transfer id 2 named after the bus's
									// boarding stop, bus (uses up 3), transfer id 4 named after
									// the bus's end stop, walk id 5.
									int lineId = 1;

									for (int j = 0; j < jsonArray.size(); j++) {
										Object segmentobj = jsonArray.get(j);
										// Segment entries that are not objects are skipped.
										if (segmentobj instanceof JSONObject) {
											JSONObject segenjason = (JSONObject) segmentobj;

											Object walk_line = segenjason.get("walk_line");
											// Within one segment the walk part is handled before
											// the bus part, so a walk to a stop comes before the
											// ride in the item list.
											if (walk_line instanceof JSONObject) {
												JSONObject walklinejason = (JSONObject) walk_line;
												// An empty walk_line object means the segment has no
												// walk and adds nothing.
												if (!walklinejason.isEmpty()) {
													// 增加转乘
													lineId = appendTransfer(planItems, i, lineId);

													TravelPlanItem planItem = new TravelPlanItem();
													planItem.setPlanId(i);
													planItem.setItemType(SegmentType.TYPE_WALK.getCode());
													RouteSegment routeSegment = new RouteSegment();
													// The walk takes the current lineId as its id, after
													// appendTransfer may have advanced it.
													routeSegment.setId(String.valueOf(lineId));
													routeSegment.setName(SegmentType.TYPE_WALK.getName());
													routeSegment.setTravelTime(
															SafeParamReader.getString(walklinejason, "duration"));
													routeSegment.setDistance(
															SafeParamReader.getDouble(walklinejason, "distance"));
													// The walk's polyline is stored as received, without
													// conversion.
													routeSegment.setLineGisCoordsOrigin(
															SafeParamReader.getString(walklinejason, "polyline"));

													JSONObject walkstart_point = walklinejason.getJSONObject("start_point");
													routeSegment.setStartGisCoord(new GisCoord(
															SafeParamReader.getDouble(walkstart_point, "lon"),
															SafeParamReader.getDouble(walkstart_point, "lat")));
													JSONObject walkend_point = walklinejason.getJSONObject("end_point");
													routeSegment.setEndGisCoord(new GisCoord(
															SafeParamReader.getDouble(walkend_point, "lon"),
															SafeParamReader.getDouble(walkend_point, "lat")));

													planItem.setItem(routeSegment);

													planItems.add(planItem);

													lineId++;

												}
											}
											Object bus_line = segenjason.get("bus_line");
											if (bus_line instanceof JSONObject) {
												JSONObject bus_linejson = (JSONObject) bus_line;
												// An empty bus_line object means the segment has no
												// ride and adds nothing.
												if (!bus_linejson.isEmpty()) {

													// 增加转乘
													lineId = appendTransfer(planItems, i, lineId);

													TravelPlanItem buslineItem = new TravelPlanItem();
													buslineItem.setPlanId(i);
													buslineItem.setItemType(SegmentType.TYPE_BUSLINE.getCode());
													// stop_sites is kept as a string on the plan item,
													// not on the BusLineInfo.
													buslineItem.setStopSites(
															SafeParamReader.getString(bus_linejson, "stop_sites"));

													BusLineInfo busLineInfo = new BusLineInfo();

													busLineInfo.setLineName(
															SafeParamReader.getString(bus_linejson, "name"));
													busLineInfo.setDuration(
															SafeParamReader.getString(bus_linejson, "duration"));
													busLineInfo.setDistance(
															SafeParamReader.getDouble(bus_linejson, "distance"));
													busLineInfo.setStartServiceTime(
															SafeParamReader.getString(bus_linejson,
																	"start_service_time"));
													busLineInfo.setEndServiceTime(
															SafeParamReader.getString(bus_linejson,
																	"end_service_time"));

													busLineInfo.setPolyline(
															SafeParamReader.getString(bus_linejson, "polyline"));
													JSONObject buslinestart_point = bus_linejson.getJSONObject("start_point");
													GisCoord busStartGisCoord = new GisCoord(
															SafeParamReader.getDouble(buslinestart_point, "lon"),
															SafeParamReader.getDouble(buslinestart_point, "lat"));
													// The bus item takes no id from lineId. Its start
													// and end site ids are reset before the names and
													// coordinates are filled.
													busLineInfo.resetStartSiteId();
													busLineInfo.setStartSiteName(
															SafeParamReader.getString(buslinestart_point, "name"));
													busLineInfo.setStartGisCoord(busStartGisCoord);

													JSONObject buslineend_point = bus_linejson.getJSONObject("end_point");
													GisCoord busEndGisCoord = new GisCoord(
															SafeParamReader.getDouble(buslineend_point, "lon"),
															SafeParamReader.getDouble(buslineend_point, "lat"));

													busLineInfo.resetEndSiteId();
													busLineInfo.setEndSiteName(
															SafeParamReader.getString(buslineend_point, "name"));
													busLineInfo.setEndGisCoord(busEndGisCoord);

													buslineItem.setItem(busLineInfo);

													// If appendTransfer just added a transfer point, it
													// is renamed to this bus's boarding stop. This names
													// the transfers that follow a walk, which
													// appendTransfer leaves unnamed.
													if (planItems.size() > 0) {
														TravelPlanItem preitem = planItems.get(planItems.size() - 1);
														if (preitem.getItemType() == SegmentType.TYPE_TRANSFER
																.getCode()) {
															PlaceInfo transferstation = (PlaceInfo) preitem.getItem();
															transferstation.setName(busLineInfo.getStartSiteName());
														}
													}

													planItems.add(buslineItem);

													// Advanced even though the bus item took no id, so
													// ids within a plan are unique but not consecutive.
													lineId++;

												}
											}

										}
									}
									travelPlan.setItems(planItems);
								} else if (segents instanceof JSONObject) {

									JSONObject segenjason = (JSONObject) segents;
									// The single-segment form starts its own counter at 1. It
									// follows the same walk, transfer and bus steps as the array
									// form, so one segment yields at most walk, transfer, bus.
									int lineId = 1;
									planItems = new ArrayList<TravelPlanItem>();
									Object walk_line = segenjason.get("walk_line");
									if (walk_line instanceof JSONObject) {
										JSONObject walklinejason = (JSONObject) walk_line;
										if (!walklinejason.isEmpty()) {
											// 增加转乘
											lineId = appendTransfer(planItems, i, lineId);

											TravelPlanItem planItem = new TravelPlanItem();
											planItem.setPlanId(i);
											planItem.setItemType(SegmentType.TYPE_WALK.getCode());
											RouteSegment routeSegment = new RouteSegment();
											routeSegment.setId(String.valueOf(lineId));
											routeSegment.setName(SegmentType.TYPE_WALK.getName());
											routeSegment.setTravelTime(SafeParamReader.getString(walklinejason, "duration"));
											routeSegment.setDistance(SafeParamReader.getDouble(walklinejason, "distance"));
											routeSegment.setLineGisCoordsOrigin(
													SafeParamReader.getString(walklinejason, "polyline"));

											JSONObject walkstart_point = walklinejason.getJSONObject("start_point");
											routeSegment.setStartGisCoord(
													new GisCoord(SafeParamReader.getDouble(walkstart_point, "lon"),
															SafeParamReader.getDouble(walkstart_point, "lat")));
											JSONObject walkend_point = walklinejason.getJSONObject("end_point");
											routeSegment.setEndGisCoord(
													new GisCoord(SafeParamReader.getDouble(walkend_point, "lon"),
															SafeParamReader.getDouble(walkend_point, "lat")));

											planItem.setItem(routeSegment);

											planItems.add(planItem);

											lineId++;

										}
									}
									Object bus_line = segenjason.get("bus_line");
									if (bus_line instanceof JSONObject) {
										JSONObject bus_linejson = (JSONObject) bus_line;
										if (!bus_linejson.isEmpty()) {

											// 增加转乘
											lineId = appendTransfer(planItems, i, lineId);

											TravelPlanItem buslineItem = new TravelPlanItem();
											buslineItem.setPlanId(i);
											buslineItem.setItemType(SegmentType.TYPE_BUSLINE.getCode());
											buslineItem.setStopSites(
													SafeParamReader.getString(bus_linejson, "stop_sites"));

											BusLineInfo busLineInfo = new BusLineInfo();

											busLineInfo.setLineName(SafeParamReader.getString(bus_linejson, "name"));
											busLineInfo.setDuration(SafeParamReader.getString(bus_linejson, "duration"));
											busLineInfo
													.setDistance(SafeParamReader.getDouble(bus_linejson, "distance"));
											busLineInfo.setStartServiceTime(
													SafeParamReader.getString(bus_linejson, "start_service_time"));
											busLineInfo.setEndServiceTime(
													SafeParamReader.getString(bus_linejson, "end_service_time"));

											busLineInfo.setPolyline(SafeParamReader.getString(bus_linejson, "polyline"));
											JSONObject buslinestart_point = bus_linejson.getJSONObject("start_point");
											GisCoord busStartGisCoord = new GisCoord(
													SafeParamReader.getDouble(buslinestart_point, "lon"),
													SafeParamReader.getDouble(buslinestart_point, "lat"));
											busLineInfo.resetStartSiteId();
											busLineInfo
													.setStartSiteName(SafeParamReader.getString(buslinestart_point, "name"));
											busLineInfo.setStartGisCoord(busStartGisCoord);

											JSONObject buslineend_point = bus_linejson.getJSONObject("end_point");
											GisCoord busEndGisCoord = new GisCoord(
													SafeParamReader.getDouble(buslineend_point, "lon"),
													SafeParamReader.getDouble(buslineend_point, "lat"));

											busLineInfo.resetEndSiteId();
											busLineInfo
													.setEndSiteName(SafeParamReader.getString(buslineend_point, "name"));
											busLineInfo.setEndGisCoord(busEndGisCoord);

											buslineItem.setItem(busLineInfo);

											if (planItems.size() > 0) {
												TravelPlanItem preitem = planItems.get(planItems.size() - 1);
												if (preitem.getItemType() == SegmentType.TYPE_TRANSFER.getCode()) {
													PlaceInfo transferstation = (PlaceInfo) preitem.getItem();
													transferstation.setName(busLineInfo.getStartSiteName());
												}
											}

											planItems.add(buslineItem);

											lineId++;

										}
									}
								}

								// Runs for both segment layouts. planId on every item equals the
								// index i of its plan in tranists.
								travelPlan.setItems(planItems);

								travelPlans.add(travelPlan);

							}
							// Plans keep the order of tranists.
							result.setPlans(travelPlans);
						}
					}
					// When tranists is a single object, the result gets an empty plan list.
					if (transistObject instanceof JSONObject && routeJsonHelper.getJSONObject("tranists") != null) {

						JSONObject startPoint = routeJsonHelper.getJSONObject("start_point");
						PlaceInfo startPointInfo = new PlaceInfo();
						startPointInfo.setName(SafeParamReader.getString(startPoint, "name"));
						startPointInfo.setGisCoord(new GisCoord(SafeParamReader.getDouble(startPoint, "lon"),
								SafeParamReader.getDouble(startPoint, "lat")));

						JSONObject endPoint = routeJsonHelper.getJSONObject("end_point");
						PlaceInfo endPointInfo = new PlaceInfo();
						endPointInfo.setName(SafeParamReader.getString(endPoint, "name"));
						endPointInfo.setGisCoord(new GisCoord(SafeParamReader.getDouble(endPoint, "lon"),
								SafeParamReader.getDouble(endPoint, "lat")));

						List<TravelPlan> travelPlans = new ArrayList<TravelPlan>();

						result.setPlans(travelPlans);
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Turns the pois array into ItemResult entries. Each entry wraps a PoiInfo3 with id "0", name,
	 * address and a (lon, lat) coordinate.
	 */
	public static FilterResult parsePois(String reponse, String requestCode) {

		FilterResult result = new FilterResult();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			// The pois key is read without checking the success flag, so a failed reply that still
			// carries pois fills the list.
			if (jsonHelper.containsKey("pois")) {
				JSONArray jsonArray = jsonHelper.getJSONArray("pois");
				List<ItemResult> giserObjects = new ArrayList<ItemResult>();

				if (jsonArray.size() > 0) {
					for (int index = 0; index < jsonArray.size(); index++) {

						ItemResult giserObject = new ItemResult();
						JSONObject objJsonHelper = jsonArray.getJSONObject(index);

						// The type is set to TYPE_POI for every entry, which selects the PoiInfo3
						// branch below.
						giserObject.setRetType(RouteType.TYPE_POI.getCode());

						if (giserObject.getRetType() == RouteType.TYPE_ROUTE.getCode()) {
							// route results get no item

						} else if (giserObject.getRetType() == RouteType.TYPE_BUSSITE.getCode()) {
							StationDetail station = new StationDetail();
							station.setId("0");
							station.setName(SafeParamReader.getString(objJsonHelper, "name"));
							station.setSiteAddr(SafeParamReader.getString(objJsonHelper, "addr"));
							station.setGisCoord(new GisCoord(SafeParamReader.getDouble(objJsonHelper, "lon"),
									SafeParamReader.getDouble(objJsonHelper, "lat")));
							giserObject.setItem(station);
						} else if (giserObject.getRetType() == RouteType.TYPE_POI.getCode()) {
							PoiInfo3 poi = new PoiInfo3();
							poi.setId("0");
							poi.setName(SafeParamReader.getString(objJsonHelper, "name"));
							poi.setPoiAddr(SafeParamReader.getString(objJsonHelper, "addr"));
							poi.setGisCoord(new GisCoord(SafeParamReader.getDouble(objJsonHelper, "lon"),
									SafeParamReader.getDouble(objJsonHelper, "lat")));
							giserObject.setItem(poi);
						}

						giserObjects.add(giserObject);
					}

				}
				// Set whenever pois is present, as an empty list for an empty array.
				result.setFilterRets(giserObjects);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Reads the attach object of a successful reply as a one-element weather list.
	 */
	public static WeatherResult parseWeather(String reponse, String requestCode) {

		WeatherResult result = new WeatherResult();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {
				// getJSONObject means attach must be an object here, unlike the array attach of
				// most other replies.
				JSONObject objJsonHelper = jsonHelper.getJSONObject("attach");
				List<WeatherInfo> weatherInfos = new ArrayList<WeatherInfo>();
				WeatherInfo weatherInfo = new WeatherInfo();

				// Day and night names, temperatures and the fetch time all stay strings.
				weatherInfo.setDayWeatherName(SafeParamReader.getString(objJsonHelper, "day"));
				weatherInfo.setNightWeatherName(SafeParamReader.getString(objJsonHelper, "night"));
				weatherInfo.setDayTemp(SafeParamReader.getString(objJsonHelper, "dayTmp"));
				weatherInfo.setNightTemp(SafeParamReader.getString(objJsonHelper, "nightTmp"));
				weatherInfo.setGetTime(SafeParamReader.getString(objJsonHelper, "getTime"));
				weatherInfos.add(weatherInfo);

				result.setWeathers(weatherInfos);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Reads the friend list from attach. Each entry's friendNo becomes the member id, and the
	 * other fields come from its nested memberInfo object.
	 */
	public static UsersResult parseMemberList(String reponse, String requestCode) {

		UsersResult result = new UsersResult();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {
				JSONArray jsonArray = jsonHelper.getJSONArray("attach");
				List<UserInfo> giserObjects = new ArrayList<UserInfo>();

				if (jsonArray.size() > 0) {
					for (int index = 0; index < jsonArray.size(); index++) {

						UserInfo giserObject = new UserInfo();
						JSONObject objJsonHelper = jsonArray.getJSONObject(index);
						giserObject.setMemberId(SafeParamReader.getString(objJsonHelper, "friendNo"));

						JSONObject memberinfoJsonHelper = objJsonHelper.getJSONObject("memberInfo");
						giserObject.setCityId(SafeParamReader.getString(memberinfoJsonHelper, "curCityId"));
						giserObject.setCityName(SafeParamReader.getString(memberinfoJsonHelper, "curCityName"));
						giserObject.setHeadPicUrl(SafeParamReader.getString(memberinfoJsonHelper, "headImageUrl"));
						giserObject.setPhone(SafeParamReader.getString(memberinfoJsonHelper, "phone"));
						giserObject.setName(SafeParamReader.getString(memberinfoJsonHelper, "memberName"));
						// memberName fills both name and nickname; no separate nickname key is
						// read.
						giserObject.setNickname(SafeParamReader.getString(memberinfoJsonHelper, "memberName"));
						giserObject.setSex(SafeParamReader.getInt(memberinfoJsonHelper, "sex"));
						// peopleId is stored as the uid.
						giserObject.setUid(SafeParamReader.getString(memberinfoJsonHelper, "peopleId"));

						giserObjects.add(giserObject);
					}

				}
				result.setUsers(giserObjects);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	public static BaseResponse parseStatusOnly(String reponse, String requestCode) {
		BaseResponse result = new BaseResponse();
		try {
			fillBaseResult(result, reponse, requestCode);
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * attach here is a single boolean, the friendship flag. It is read only when the key exists,
	 * so a missing key leaves the flag at its default.
	 */
	public static FriendRelation parseAttachList(String reponse, String requestCode) {

		FriendRelation result = new FriendRelation();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {
				boolean attach = SafeParamReader.getBoolean(jsonHelper, "attach");
				result.setFriendsRelation(attach);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	public static BaseResponse parseStatusOnly2(String reponse, String requestCode) {
		BaseResponse result = new BaseResponse();
		try {
			fillBaseResult(result, reponse, requestCode);
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	public static BaseResponse parseAckResult(String reponse, String requestCode) {
		BaseResponse result = new BaseResponse();
		try {
			fillBaseResult(result, reponse, requestCode);
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Returns a UsersResult with only the status fields; its users list is not filled even on
	 * success.
	 */
	public static UsersResult parseEmptyMemberList(String reponse, String requestCode) {

		UsersResult result = new UsersResult();
		try {
			fillBaseResult(result, reponse, requestCode);
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Maps each attach entry to a Friend holding a phone number and a three-way status.
	 */
	public static PhoneContactsResult parseFriendList(String reponse, String requestCode) {

		PhoneContactsResult result = new PhoneContactsResult();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess()) {
				List<Friend> friends = new ArrayList<Friend>();
				if (jsonHelper.containsKey("attach")) {
					JSONArray jsonArray = jsonHelper.getJSONArray("attach");
					for (int index = 0; index < jsonArray.size(); index++) {

						Friend friend = new Friend();
						JSONObject objJsonHelper = jsonArray.getJSONObject(index);

						// added becomes 0 when the value is null or empty, 1 when it is exactly
						// "1", and 2 for any other text; for example, "0" gives 2.
						int added = 0;
						if (SafeParamReader.getString(objJsonHelper, "added") != null
								&& !"".equals(SafeParamReader.getString(objJsonHelper, "added"))) {
							if (SafeParamReader.getString(objJsonHelper, "added").equals("1")) {
								added = 1;
							} else {
								added = 2;
							}
						}
						friend.setFriendStatus(added);
						friend.setPhone(SafeParamReader.getString(objJsonHelper, "phoneNumber"));
						friends.add(friend);
					}
				}
				// Set on every successful reply; it is empty when attach is missing.
				result.setPhoneContacts(friends);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * attach here is one member object. It uses the same keys as the memberInfo entries in
	 * parseMemberList, with memberNo as the id.
	 */
	public static UserInfo parseMemberInfo(String reponse, String requestCode) {

		UserInfo userInfo = new UserInfo();
		try {
			JSONObject jsonHelper = fillBaseResult(userInfo, reponse, requestCode);
			if (userInfo.isSuccess() && jsonHelper.containsKey("attach")) {
				JSONObject objJsonHelper = jsonHelper.getJSONObject("attach");
				userInfo.setMemberId(SafeParamReader.getString(objJsonHelper, "memberNo"));
				userInfo.setCityId(SafeParamReader.getString(objJsonHelper, "curCityId"));
				userInfo.setCityName(SafeParamReader.getString(objJsonHelper, "curCityName"));
				userInfo.setHeadPicUrl(SafeParamReader.getString(objJsonHelper, "headImageUrl"));
				userInfo.setPhone(SafeParamReader.getString(objJsonHelper, "phone"));
				userInfo.setName(SafeParamReader.getString(objJsonHelper, "memberName"));
				userInfo.setNickname(SafeParamReader.getString(objJsonHelper, "memberName"));
				userInfo.setSex(SafeParamReader.getInt(objJsonHelper, "sex"));
				userInfo.setUid(SafeParamReader.getString(objJsonHelper, "peopleId"));

			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(userInfo, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(userInfo, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(userInfo, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return userInfo;
	}

	/**
	 * Reads the profile of one member: the top-level sign and city fields, the member object and
	 * an optional head picture.
	 */
	public static UserInfo parseMemberDetail(String reponse, String requestCode) {

		UserInfo userInfo = new UserInfo();
		try {
			JSONObject jsonHelper = fillBaseResult(userInfo, reponse, requestCode);
			if (userInfo.isSuccess()) {
				// allowSign is true unless check is exactly the string "true".
				userInfo.setAllowSign(!"true".equals(SafeParamReader.getString(jsonHelper, "check")));
				userInfo.setCityId(SafeParamReader.getString(jsonHelper, "cur_city_id"));
				userInfo.setCityName(SafeParamReader.getString(jsonHelper, "cur_city_name"));
				// Points come from point through getInt, unlike parseUserInfo, which reads
				// integralNum as a long.
				userInfo.setIntegralNum(SafeParamReader.getInt(jsonHelper, "point"));
				if (jsonHelper.containsKey("member")) {
					JSONObject objJsonHelper = jsonHelper.getJSONObject("member");
					userInfo.setMemberId(SafeParamReader.getString(objJsonHelper, "member_no"));
					userInfo.setName(SafeParamReader.getString(objJsonHelper, "member_name"));
					userInfo.setNickname(SafeParamReader.getString(objJsonHelper, "member_name"));
					// link_add is stored as the remark.
					userInfo.setRemark(SafeParamReader.getString(objJsonHelper, "link_add"));
					userInfo.setBirthday(SafeParamReader.getString(objJsonHelper, "birthday"));
					userInfo.setPhone(SafeParamReader.getString(objJsonHelper, "phone"));
					userInfo.setSex(SafeParamReader.getInt(objJsonHelper, "sex"));
				}
				if (jsonHelper.containsKey("member_auth")) {
					Object auth = jsonHelper.get("member_auth");
					if (auth instanceof JSONObject) {
						JSONObject objJsonHelper = (JSONObject) auth;
						userInfo.setHeadPicUrl(SafeParamReader.getString(objJsonHelper, "head_image_url"));
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(userInfo, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(userInfo, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(userInfo, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return userInfo;
	}

	/**
	 * Reads the status without fillBaseResult. The result code is copied as a string into
	 * otherInfo, and the numeric resultCode is not set on this path.
	 */
	public static BaseResponse parseHeadResult(String reponse, String requestCode) {
		BaseResponse result = new BaseResponse();
		try {
			JSONObject jsonHelper = parseResponseObject(reponse, requestCode);
			result.setSuccess(jsonHelper.getBooleanValue(ResultParam.RET_GENERAL_PARAM_SUCCESS.getName()));
			result.setOtherInfo(jsonHelper.getString(ResultParam.RET_GENERAL_PARAM_RESULT_CODE.getName()));
			result.setResultCodeMsg(jsonHelper.getString(ResultParam.RET_GENERAL_PARAM_RESULT_CODE_MSG.getName()));
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * On success, resetSignNum is called on the SignInfo after the status is filled; no payload
	 * field is read.
	 */
	public static SignInfo parseUnitResult(String reponse, String requestCode) {

		SignInfo result = new SignInfo();
		try {
			fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess()) {
				result.resetSignNum();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Reads the attach array of a successful reply into CityInfo entries with id, name and
	 * description.
	 */
	public static CityListResult parseCityList(String reponse, String requestCode) {

		CityListResult result = new CityListResult();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {
				JSONArray jsonArray = jsonHelper.getJSONArray("attach");
				List<CityInfo> giserObjects = new ArrayList<CityInfo>();

				if (jsonArray.size() > 0) {
					for (int index = 0; index < jsonArray.size(); index++) {

						CityInfo giserObject = new CityInfo();
						JSONObject objJsonHelper = jsonArray.getJSONObject(index);

						giserObject.setId(SafeParamReader.getString(objJsonHelper, "id"));
						giserObject.setCityName(SafeParamReader.getString(objJsonHelper, "cityName"));
						// cityDesc is stored as the city remark.
						giserObject.setCityRemark(SafeParamReader.getString(objJsonHelper, "cityDesc"));
						giserObjects.add(giserObject);
					}

				}
				result.setCitys(giserObjects);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Reads the attach array of a successful reply into FavoriteItem entries.
	 */
	public static FavoritesResult parseFavorites(String reponse, String requestCode) {

		FavoritesResult result = new FavoritesResult();
		try {
			JSONObject jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {
				JSONArray jsonArray = jsonHelper.getJSONArray("attach");
				List<FavoriteItem> favs = new ArrayList<FavoriteItem>();
				for (int index = 0; index < jsonArray.size(); index++) {
					JSONObject objJsonHelper = jsonArray.getJSONObject(index);
					FavoriteItem fav = new FavoriteItem();
					// favType is an integer and the busi fields are strings. Each attach element
					// must be an object, or the whole reply fails.
					fav.setFavType(SafeParamReader.getInt(objJsonHelper, "favType"));
					fav.setBusiId(SafeParamReader.getString(objJsonHelper, "busiId"));
					fav.setBusiTitle(SafeParamReader.getString(objJsonHelper, "busiTitle"));
					fav.setFavRemark(SafeParamReader.getString(objJsonHelper, "favRemark"));
					favs.add(fav);
				}
				result.setFavs(favs);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

	/**
	 * Reports success whenever the reply could be unwrapped, whatever the server's flag says. The
	 * server's code and message are still kept.
	 */
	public static BaseResponse parseSuccessResult(String reponse, String requestCode) {

		BaseResponse result = new BaseResponse();
		try {
			fillBaseResult(result, reponse, requestCode);
			// Overrides the flag set by fillBaseResult. It is skipped when fillBaseResult throws,
			// so unwrap failures still end as failed through setErrorResult.
			result.setSuccess(true);
		} catch (JSONException e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return result;
	}

}
