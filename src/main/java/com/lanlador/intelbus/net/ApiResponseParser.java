package com.lanlador.intelbus.net;

import com.a.a.a_2;
import com.a.a.b_2;
import com.a.a.d_2;
import com.a.a.e;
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
 * Static parsers, one per kind of server reply. Each builds its own result object and lets
 * fillBaseResult copy the common status fields. It reads the payload only when the reply reports
 * success. Failures end up as fields on the returned object, not as thrown exceptions, so callers
 * check isSuccess and the result code instead of catching. The exceptions to this are noted on
 * parseVersionInfo and createInstance.
 */
public final class ApiResponseParser {

	public static PopularPageResult parseMerchantList(String reponse, String requestCode) {

		PopularPageResult result = new PopularPageResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("merchantList")) {
				b_2 jsonArray = jsonHelper.c("merchantList");
				List<PoiInfo2> giserObjects = new ArrayList<PoiInfo2>();

				if (jsonArray.size() > 0) {
					for (int index = 0; index < jsonArray.size(); index++) {

						PoiInfo2 giserObject = new PoiInfo2();
						e objJsonHelper = jsonArray.a(index);
						// The image URL comes from the key "imageWith".
						giserObject.setImageUrl(SafeParamReader.getString(objJsonHelper, "imageWith"));
						giserObject.setMerchantUrl(SafeParamReader.getString(objJsonHelper, "merchant_url"));
						double xCoor = SafeParamReader.getDouble(objJsonHelper, "xCoor");
						double yCoor = SafeParamReader.getDouble(objJsonHelper, "yCoor");
						// xCoor and yCoor fill the same constructor positions that lon and lat
						// fill elsewhere in this class.
						GisCoord gisCoord = new GisCoord(xCoor, yCoor);
						giserObject.setGisCoord(gisCoord);
						giserObject.setMemo(SafeParamReader.getString(objJsonHelper, "memo"));
						giserObject.setName(SafeParamReader.getString(objJsonHelper, "merchant_name"));
						giserObject.setAddress(SafeParamReader.getString(objJsonHelper, "address"));
						giserObject.setTelNum(SafeParamReader.getString(objJsonHelper, "merchant_tel"));

						giserObjects.add(giserObject);
					}

				}
				// The list is set whenever the reply succeeded and merchantList is present, even
				// when it is empty.
				result.setPopulars(giserObjects);

			}
		} catch (d_2 e) {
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

	public static PopularListResult parseGameList(String reponse, String requestCode) {

		PopularListResult result = new PopularListResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("game_app_list")) {
				b_2 jsonArray = jsonHelper.c("game_app_list");
				List<DownloadInfo> giserObjects = new ArrayList<DownloadInfo>();

				if (jsonArray.size() > 0) {
					for (int index = 0; index < jsonArray.size(); index++) {

						DownloadInfo giserObject = new DownloadInfo();
						e objJsonHelper = jsonArray.a(index);

						giserObject.setUrl(SafeParamReader.getString(objJsonHelper, "game_url"));
						giserObject.setMemo(SafeParamReader.getString(objJsonHelper, "game_memo"));
						giserObject.setTitle(SafeParamReader.getString(objJsonHelper, "game_title"));
						giserObject.setImageUrl(SafeParamReader.getString(objJsonHelper, "game_image"));
						giserObject.setSize(SafeParamReader.getString(objJsonHelper, "game_size"));
						// dlSize comes from game_times and type from game_text.
						giserObject.setDlSize(SafeParamReader.getString(objJsonHelper, "game_times"));
						giserObject.setType(SafeParamReader.getString(objJsonHelper, "game_text"));

						giserObjects.add(giserObject);
					}

				}
				result.setPopulars(giserObjects);

			}
		} catch (d_2 e) {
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
	 * Fills only success, result code and message; no payload field is read.
	 */
	public static BaseResponse parseErrorOnlyResult(String reponse, String requestCode) {

		BaseResponse result = new BaseResponse();
		try {

			fillBaseResult(result, reponse, requestCode);

		} catch (d_2 e) {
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
	 * Status fields only, same as parseErrorOnlyResult.
	 */
	public static BaseResponse parseCheckResult(String reponse, String requestCode) {

		BaseResponse result = new BaseResponse();
		try {

			fillBaseResult(result, reponse, requestCode);

		} catch (d_2 e) {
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
	 * Status fields only, same as parseErrorOnlyResult.
	 */
	public static BaseResponse parseSimpleResult(String reponse, String requestCode) {

		BaseResponse result = new BaseResponse();
		try {

			fillBaseResult(result, reponse, requestCode);

		} catch (d_2 e) {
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
	 * Fills status fields only. On success the payload is printed to standard output.
	 */
	public static BaseResponse printBaseResult(String reponse, String requestCode) {

		BaseResponse result = new BaseResponse();
		try {

			e rootobj = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess()) {
				System.out.println(rootobj.toString());
			}
		} catch (d_2 e) {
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

	public static RedPacketSet parseRedPacketList(String reponse, String requestCode) {

		RedPacketSet result = new RedPacketSet();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("bus_redpacket_model_list")) {
				List<PacketOrderDetail> orderDetails = new ArrayList<PacketOrderDetail>();
				// The list may arrive as a single object or as an array. Either way the result
				// holds a list.
				if (jsonHelper.get("bus_redpacket_model_list") instanceof e) {
					e objJsonHelper = jsonHelper.b("bus_redpacket_model_list");
					PacketOrderDetail orderDetail = new PacketOrderDetail();
					orderDetail.setOrderId(objJsonHelper.h("order_id"));
					orderDetail.setConsumeState(objJsonHelper.f("consume_state"));
					orderDetail.setConsumeTime(objJsonHelper.h("consume_time"));
					orderDetail.setCreateTime(objJsonHelper.h("create_time"));
					orderDetail.setGradTime(objJsonHelper.h("grad_time"));
					orderDetail.setDescribe(objJsonHelper.h("describe"));
					orderDetail.setMerchantId(objJsonHelper.h("merchant_id"));
					orderDetail.setMerchantName(objJsonHelper.h("merchant_name"));
					orderDetail.setAddress(objJsonHelper.h("address"));
					orderDetail.setPrefer(objJsonHelper.g("prefer"));
					orderDetail.setRedId(objJsonHelper.h("red_id"));
					orderDetail.setType(objJsonHelper.f("type"));
					orderDetail.setLon(objJsonHelper.g("lon"));
					orderDetail.setLat(objJsonHelper.g("lat"));

					orderDetails.add(orderDetail);
				} else {
					b_2 jsonArray = jsonHelper.c("bus_redpacket_model_list");
					for (int index = 0; index < jsonArray.size(); index++) {
						e objJsonHelper = jsonArray.a(index);
						PacketOrderDetail orderDetail = new PacketOrderDetail();
						orderDetail.setOrderId(objJsonHelper.h("order_id"));
						orderDetail.setConsumeState(objJsonHelper.f("consume_state"));
						orderDetail.setConsumeTime(objJsonHelper.h("consume_time"));
						orderDetail.setCreateTime(objJsonHelper.h("create_time"));
						orderDetail.setGradTime(objJsonHelper.h("grad_time"));
						orderDetail.setDescribe(objJsonHelper.h("describe"));
						orderDetail.setMerchantId(objJsonHelper.h("merchant_id"));
						orderDetail.setMerchantName(objJsonHelper.h("merchant_name"));
						orderDetail.setAddress(objJsonHelper.h("address"));
						orderDetail.setPrefer(objJsonHelper.g("prefer"));
						orderDetail.setRedId(objJsonHelper.h("red_id"));
						orderDetail.setType(objJsonHelper.f("type"));
						orderDetail.setLon(objJsonHelper.g("lon"));
						orderDetail.setLat(objJsonHelper.g("lat"));

						orderDetails.add(orderDetail);
					}
				}
				result.setList(orderDetails);
			}
		} catch (d_2 e) {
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
	 * Returns a RedPacketSet with status fields only; its list stays unset.
	 */
	public static BaseResponse parseRedPacketBase(String reponse, String requestCode) {

		RedPacketSet result = new RedPacketSet();
		try {

			fillBaseResult(result, reponse, requestCode);

		} catch (d_2 e) {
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

	public static RedPacketSet parseRedPacketPage(String reponse, String requestCode) {

		RedPacketSet result = new RedPacketSet();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("redpacket_list")) {
				// items and total_page are read only when redpacket_list is present.
				result.setItems(jsonHelper.f("items"));
				result.setTotalPage(jsonHelper.f("total_page"));
				List<PacketOrderDetail> orderDetails = new ArrayList<PacketOrderDetail>();
				if (jsonHelper.get("redpacket_list") instanceof e) {
					e objJsonHelper = jsonHelper.b("redpacket_list");
					PacketOrderDetail orderDetail = new PacketOrderDetail();

					orderDetail.setGradTime(objJsonHelper.h("grad_time"));
					orderDetail.setConsumeState(objJsonHelper.f("consume_state"));
					orderDetail.setConsumeTime(objJsonHelper.h("consume_time"));
					orderDetail.setCreateTime(objJsonHelper.h("create_time"));
					orderDetail.setDescribe(objJsonHelper.h("describe"));
					orderDetail.setMerchantId(objJsonHelper.h("merchant_id"));
					orderDetail.setMerchantName(objJsonHelper.h("merchant_name"));
					orderDetail.setAddress(objJsonHelper.h("address"));
					orderDetail.setPrefer(objJsonHelper.g("prefer"));
					orderDetail.setRedId(objJsonHelper.h("red_id"));
					orderDetail.setType(objJsonHelper.f("type"));
					orderDetail.setLon(objJsonHelper.g("lon"));
					orderDetail.setLat(objJsonHelper.g("lat"));

					orderDetails.add(orderDetail);
				} else {
					b_2 jsonArray = jsonHelper.c("redpacket_list");
					for (int index = 0; index < jsonArray.size(); index++) {
						e objJsonHelper = jsonArray.a(index);
						PacketOrderDetail orderDetail = new PacketOrderDetail();

						orderDetail.setGradTime(objJsonHelper.h("grad_time"));
						orderDetail.setConsumeState(objJsonHelper.f("consume_state"));
						orderDetail.setConsumeTime(objJsonHelper.h("consume_time"));
						orderDetail.setCreateTime(objJsonHelper.h("create_time"));
						orderDetail.setDescribe(objJsonHelper.h("describe"));
						orderDetail.setMerchantId(objJsonHelper.h("merchant_id"));
						orderDetail.setMerchantName(objJsonHelper.h("merchant_name"));
						orderDetail.setAddress(objJsonHelper.h("address"));
						orderDetail.setPrefer(objJsonHelper.g("prefer"));
						orderDetail.setRedId(objJsonHelper.h("red_id"));
						orderDetail.setType(objJsonHelper.f("type"));
						orderDetail.setLon(objJsonHelper.g("lon"));
						orderDetail.setLat(objJsonHelper.g("lat"));

						orderDetails.add(orderDetail);
					}
				}
				result.setList(orderDetails);
			}
		} catch (d_2 e) {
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

	public static ContactInfo parseMerchantDetail(String reponse, String requestCode) {

		ContactInfo result = new ContactInfo();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("merchant")) {

				e objJsonHelper = jsonHelper.b("merchant");

				// id is fixed to "0" and type to merchant, whatever the reply holds.
				result.setId("0");
				result.setType(MerchantType.TYPE_MERCHANT.getCode());
				result.setName(objJsonHelper.h("name"));
				result.setAddress(objJsonHelper.h("address"));
				result.setMemo(objJsonHelper.h("memo"));
				result.setTel(objJsonHelper.h("tel"));
				// The image list always has exactly one entry, taken from image_logo.
				List<String> imageurls = new ArrayList<String>();
				imageurls.add(objJsonHelper.h("image_logo"));
				result.setImages(imageurls);
				// The coordinate is set only when both lon and lat are present.
				if (objJsonHelper.containsKey("lon") && objJsonHelper.containsKey("lat")) {
					GisCoord gisCoord = new GisCoord(objJsonHelper.g("lon"), objJsonHelper.g("lat"));
					result.setGisCoord(gisCoord);
				}
				result.setRedAddress(objJsonHelper.h("red_address"));

			}
		} catch (d_2 e) {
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

	public static ArriveTimesResult parseBusList(String reponse, String requestCode) {

		ArriveTimesResult result = new ArriveTimesResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("bus")) {
				b_2 jsonArray = jsonHelper.c("bus");
				List<Countdown> countdowns = new ArrayList<Countdown>();

				for (int index = 0; index < jsonArray.size(); index++) {

					Countdown countdown = new Countdown();
					e objJsonHelper = jsonArray.a(index);
					countdown.setNum(objJsonHelper.h("num"));
					// time must be an integer string. Anything else fails the whole reply as
					// RET_CODE_C_ERROR_UNKNOW, and no countdown list is set.
					countdown.setTime(Integer.parseInt(objJsonHelper.h("time")));

					countdowns.add(countdown);
				}
				result.setArriveTimeList(countdowns);

			}
		} catch (d_2 e) {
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

	public static LinesResult parseBusLineList(String reponse, String requestCode) {

		LinesResult result = new LinesResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("bus_line_list")) {

				Object bus_line_list = jsonHelper.get("bus_line_list");
				List<BusLineInfo> travelPlans = new ArrayList<BusLineInfo>();
				// An array or a single object is accepted. Any other shape leaves lines unset.
				if (bus_line_list instanceof b_2) {

					b_2 jsonArray = (b_2) bus_line_list;

					for (int index = 0; index < jsonArray.size(); index++) {
						e objJsonHelper = jsonArray.a(index);
						BusLineInfo travelPlan = new BusLineInfo();

						travelPlan.setLineId(SafeParamReader.getString(objJsonHelper, "line_id"));
						travelPlan.setLineName(SafeParamReader.getString(objJsonHelper, "name"));
						travelPlan.setStartServiceTime(SafeParamReader.getString(objJsonHelper, "start_time"));
						travelPlan.setEndServiceTime(SafeParamReader.getString(objJsonHelper, "end_time"));

						travelPlans.add(travelPlan);
					}
					result.setLines(travelPlans);
				} else if (bus_line_list instanceof e) {
					e objJsonHelper = (e) bus_line_list;
					BusLineInfo travelPlan = new BusLineInfo();

					travelPlan.setLineId(SafeParamReader.getString(objJsonHelper, "line_id"));
					travelPlan.setLineName(SafeParamReader.getString(objJsonHelper, "name"));
					travelPlan.setStartServiceTime(SafeParamReader.getString(objJsonHelper, "start_time"));
					travelPlan.setEndServiceTime(SafeParamReader.getString(objJsonHelper, "end_time"));

					travelPlans.add(travelPlan);
					result.setLines(travelPlans);
				}
			}
		} catch (d_2 e) {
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
	 * station and line may each be an array or a single object. A single object becomes a
	 * one-element list, and a missing key leaves that list unset.
	 */
	public static LineSiteResult parseStationTotal(String reponse, String requestCode) {

		LineSiteResult result = new LineSiteResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess()) {
				if (jsonHelper.containsKey("station")) {
					Object station = jsonHelper.get("station");
					List<StationDetail> stationDetails = new ArrayList<StationDetail>();
					if (station instanceof b_2) {

						b_2 jsonArray = jsonHelper.c("station");

						for (int index = 0; index < jsonArray.size(); index++) {
							e objJsonHelper = (e) jsonArray.get(index);
							StationDetail stationDetail = new StationDetail();
							GisCoord gisCoord = new GisCoord();
							// Double.parseDouble throws on a value that is not a number, which
							// turns the whole result into RET_CODE_C_ERROR_UNKNOW.
							gisCoord.setLat(Double.parseDouble(objJsonHelper.h("lat")));
							gisCoord.setLon(Double.parseDouble(objJsonHelper.h("lon")));
							stationDetail.setName(objJsonHelper.h("name"));
							stationDetail.setId(objJsonHelper.h("id"));
							stationDetail.setGisCoord(gisCoord);

							stationDetails.add(stationDetail);

						}

						// The site list is stored before line is read. If reading line fails, the
						// error result still carries the sites.
						result.setSiteList(stationDetails);
					} else if (station instanceof e) {

						e objJsonHelper = jsonHelper.b("station");
						StationDetail stationDetail = new StationDetail();
						GisCoord gisCoord = new GisCoord();
						gisCoord.setLat(Double.parseDouble(objJsonHelper.h("lat")));
						gisCoord.setLon(Double.parseDouble(objJsonHelper.h("lon")));
						stationDetail.setName(objJsonHelper.h("name"));
						stationDetail.setId(objJsonHelper.h("id"));
						stationDetail.setGisCoord(gisCoord);

						stationDetails.add(stationDetail);

						result.setSiteList(stationDetails);
					}
				}
				if (jsonHelper.containsKey("line")) {

					List<BusLineInfo> busLineInfos = new ArrayList<BusLineInfo>();
					Object line = jsonHelper.get("line");
					if (line instanceof b_2) {
						b_2 jsonArray = jsonHelper.c("line");

						for (int index = 0; index < jsonArray.size(); index++) {
							e objJsonHelper = (e) jsonArray.get(index);
							BusLineInfo busLineInfo = new BusLineInfo();
							// Keys here are camelCase (startTime, lineId), unlike the snake_case
							// keys parseBusLineList reads.
							busLineInfo.setStartServiceTime(objJsonHelper.h("startTime"));
							busLineInfo.setEndServiceTime(objJsonHelper.h("endTime"));
							busLineInfo.setLineId(objJsonHelper.h("lineId"));
							busLineInfo.setLineName(objJsonHelper.h("name"));

							busLineInfos.add(busLineInfo);
						}
						result.setLineList(busLineInfos);
					} else if (line instanceof e) {
						e objJsonHelper = jsonHelper.b("line");
						BusLineInfo busLineInfo = new BusLineInfo();

						busLineInfo.setStartServiceTime(objJsonHelper.h("startTime"));
						busLineInfo.setEndServiceTime(objJsonHelper.h("endTime"));
						busLineInfo.setLineId(objJsonHelper.h("lineId"));
						busLineInfo.setLineName(objJsonHelper.h("name"));

						busLineInfos.add(busLineInfo);
						result.setLineList(busLineInfos);
					}
				}
			}
		} catch (d_2 e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_PARSE);
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(result, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(result, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}

		// Printed on every outcome, failures included.
		System.out.println(result + "bussiteTotalInfo");

		return result;
	}

	public static ArriveBussiteResult parseAttachStrings(String reponse, String requestCode) {

		ArriveBussiteResult result = new ArriveBussiteResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {
				b_2 jsonArray = jsonHelper.c("attach");
				List<NextSiteInfo> nextSiteInfos = new ArrayList<NextSiteInfo>();
				for (int index = 0; index < jsonArray.size(); index++) {
					Object objJsonHelper = jsonArray.get(index);
					String[] strings = null;
					if (objJsonHelper instanceof String) {
						String ObjectString = (String) objJsonHelper;
						// Each entry is "site-time" split on '-'. The first part is the next site
						// and the second is its arrival time. "A-3" gives site "A" and time "3".
						// For "A-B-3" only "A" and "B" are used.
						strings = ObjectString.split("-");
					}

					String string1 = strings[0];
					String string2 = strings[1];
					NextSiteInfo nextSiteInfo = new NextSiteInfo();

					nextSiteInfo.setNextSite(string1);
					nextSiteInfo.setNextSiteArriveTime(string2);

					nextSiteInfos.add(nextSiteInfo);
				}

				result.setArriveBussiteInfoList(nextSiteInfos);
			}
		} catch (d_2 e) {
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

	public static CareInfo parseConcernLines(String reponse, String requestCode) {

		CareInfo result = new CareInfo();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {
				b_2 jsonArray = jsonHelper.c("attach");
				List<BusLineStation> BusLineStations = new ArrayList<BusLineStation>();
				for (int index = 0; index < jsonArray.size(); index++) {
					Object objJsonHelper = jsonArray.get(index);

					BusLineStation nextSiteInfo = new BusLineStation();
					// Entries that are not objects are skipped. The list is still set, possibly
					// empty.
					if (objJsonHelper instanceof e) {
						e jsonHelper2 = (e) objJsonHelper;
						nextSiteInfo.setLineId(jsonHelper2.h("lineId"));
						nextSiteInfo.setStationId(jsonHelper2.h("id"));
						nextSiteInfo.setNextBusiteName(jsonHelper2.h("nextName"));
						nextSiteInfo.setArriveTime(jsonHelper2.h("time"));

						BusLineStations.add(nextSiteInfo);
					}

				}

				result.setCareList(BusLineStations);
			}
		} catch (d_2 e) {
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

	public static NextCarsInfo parseBusArrivals(String reponse, String requestCode) {

		NextCarsInfo result = new NextCarsInfo();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {
				b_2 jsonArray = jsonHelper.c("attach");
				List<CarArrival> BusLineStations = new ArrayList<CarArrival>();
				for (int index = 0; index < jsonArray.size(); index++) {
					Object objJsonHelper = jsonArray.get(index);

					CarArrival nextSiteInfo = new CarArrival();
					// Entries that are not objects are skipped.
					if (objJsonHelper instanceof e) {
						e jsonHelper2 = (e) objJsonHelper;

						// time and disIndex must be integer strings, or the whole reply becomes
						// RET_CODE_C_ERROR_UNKNOW. dis stays a string.
						nextSiteInfo.setTime(Integer.parseInt(jsonHelper2.h("time")));
						nextSiteInfo.setDistance(jsonHelper2.h("dis"));
						nextSiteInfo.setStationNum(Integer.parseInt(jsonHelper2.h("disIndex")));
						nextSiteInfo.setCarNum(jsonHelper2.h("carNo"));

						BusLineStations.add(nextSiteInfo);
					}

				}

				result.setNextCarsList(BusLineStations);
			}
		} catch (d_2 e) {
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

	public static UrlResult parseMerchantName(String reponse, String requestCode) {

		UrlResult result = new UrlResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			// Only the first element of a merchant array is used, and only when it is a non-empty
			// string. A merchant object or an empty array leaves the URL unset. A first element
			// that is not a string throws ClassCastException, reported as unknown.
			if (result.isSuccess() && jsonHelper.containsKey("merchant")) {

				Object merchantobj = jsonHelper.get("merchant");
				if (merchantobj instanceof b_2) {
					b_2 jsonArray = (b_2) merchantobj;
					if (jsonArray.size() != 0) {
						String string = (String) jsonArray.get(0);
						if (string != null && string.length() != 0) {
							result.setResultUrl(string);
						}
					}

				}

			}
		} catch (d_2 e) {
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
	 * Reads only success and message; resultCode is not taken from the reply. On d_2 this returns
	 * null instead of an error object, so callers must check for null. Other failures are reported
	 * through the result fields.
	 */
	public static VersionInfo parseVersionInfo(String reponse, String requestCode) {

		VersionInfo versionInfo = new VersionInfo();
		try {
			e jsonHelper = parseResponseObject(reponse, requestCode);
			versionInfo.setSuccess(jsonHelper.e(ResultParam.RET_GENERAL_PARAM_SUCCESS.getName()));
			versionInfo.setResultCodeMsg(jsonHelper.h(ResultParam.RET_GENERAL_PARAM_RESULT_CODE_MSG.getName()));
			if (versionInfo.isSuccess()) {
				if (jsonHelper.containsKey("download_url")) {
					versionInfo.setDownloadUrl(jsonHelper.h("download_url"));
				}
				if (jsonHelper.containsKey("final_version")) {
					versionInfo.setFinalVersion(jsonHelper.h("final_version"));
				}
				if (jsonHelper.containsKey("memo")) {
					versionInfo.setMemo(jsonHelper.h("memo"));
				}
				if (jsonHelper.containsKey("enforce_update")) {
					versionInfo.setIsEnforceUpdate(jsonHelper.d("enforce_update"));
				}
				// version is read after final_version, so when both keys are present finalVersion
				// ends up holding version.
				if (jsonHelper.containsKey("version")) {
					versionInfo.setFinalVersion(jsonHelper.h("version"));
				}
			}
		} catch (d_2 e) {
			e.printStackTrace();
			versionInfo = null;
		} catch (RetCodeException e) {
			e.printStackTrace();
			setErrorResult(versionInfo, e.getRetCode());
		} catch (Exception e) {
			e.printStackTrace();
			setErrorResult(versionInfo, ResultCode.RET_CODE_C_ERROR_UNKNOW);
		}
		return versionInfo;
	}

	/**
	 * Unwraps the payload that every parser reads from. A null reply counts as a network failure
	 * and is reported as RET_CODE_C_ERROR_UN_NET before anything else is touched.
	 */
	private static e parseResponseObject(String regObjStr, String requestCode) throws RetCodeException {

		if (regObjStr == null) {
			throw new RetCodeException(ResultCode.RET_CODE_C_ERROR_UN_NET);
		}

		// The payload key is the request code with every dot turned into an underscore, followed
		// by "_response". For "bus.line.query" that gives "bus_line_query_response". The dot is
		// escaped because replaceAll takes a regular expression, where a bare dot matches any
		// character. A null requestCode throws NullPointerException here, and callers report that
		// as RET_CODE_C_ERROR_UNKNOW.
		String dataKey = new StringBuilder(requestCode.replaceAll("\\.", "_")).append("_response").toString();
		try {

			e rootObj = a_2.a(regObjStr);
			// A reply that parses but has no key for this request is a format error. It is kept
			// apart from the parse error below.
			if (!rootObj.containsKey(dataKey)) {
				throw new RetCodeException(ResultCode.RET_CODE_C_ERROR_FMT);
			}

			e resultObj = rootObj.b(dataKey);
			return resultObj;
		} catch (d_2 e) {
			e.printStackTrace();
			throw new RetCodeException(ResultCode.RET_CODE_C_ERROR_PARSE);
		}
	}

	// Appends a transfer item after a trailing bus or walk segment and returns the next item id.
	private static int appendTransfer(List<TravelPlanItem> items, int i, int lineId) {
		// With an empty list nothing is added and lineId comes back unchanged, so a plan never
		// opens with a transfer. Nothing is added either when the last item is already a transfer,
		// so two transfers never sit side by side.
		if (items.size() > 0) {
			TravelPlanItem lastItem = items.get(items.size() - 1);
			// After a bus leg the transfer takes that bus's end site name and end coordinate.
			// Example: with a bus last and lineId 4, a transfer with id "4" is appended and 5 is
			// returned.
			if (lastItem.getItemType() == SegmentType.TYPE_BUSLINE.getCode()) {
				TravelPlanItem planItem = new TravelPlanItem();
				planItem.setPlanId(i);
				planItem.setItemType(SegmentType.TYPE_TRANSFER.getCode());
				StationDetail transfer = new StationDetail();
				transfer.setId(String.valueOf(lineId));

				BusLineInfo lineItem = (BusLineInfo) lastItem.getItem();
				transfer.setName(lineItem.getEndSiteName());
				// A new GisCoord is built from the leg's end lon and lat, so the transfer and the
				// leg hold separate coordinate objects.
				transfer.setGisCoord(
						new GisCoord(lineItem.getEndGisCoord().getLon(), lineItem.getEndGisCoord().getLat()));
				planItem.setItem(transfer);
				items.add(planItem);

				lineId++;

			} else if (lastItem.getItemType() == SegmentType.TYPE_WALK.getCode()) {
				TravelPlanItem planItem = new TravelPlanItem();
				planItem.setPlanId(i);
				planItem.setItemType(SegmentType.TYPE_TRANSFER.getCode());
				StationDetail transfer = new StationDetail();
				transfer.setId(String.valueOf(lineId));

				RouteSegment lineItem = (RouteSegment) lastItem.getItem();
				transfer.setGisCoord(
						new GisCoord(lineItem.getEndGisCoord().getLon(), lineItem.getEndGisCoord().getLat()));
				planItem.setItem(transfer);
				items.add(planItem);

				lineId++;

			}
		}
		// Returns lineId plus one when a transfer was added, otherwise the value passed in.
		return lineId;
	}

	/**
	 * Copies the success flag, result code and message from the payload into result, then hands
	 * the payload back. It does not act on the success flag itself; each caller decides whether to
	 * read further fields.
	 */
	private static e fillBaseResult(BaseResponse result, String reponse, String requestCode)
			throws RetCodeException {

		e jsonHelper = parseResponseObject(reponse, requestCode);
		result.setSuccess(jsonHelper.e(ResultParam.RET_GENERAL_PARAM_SUCCESS.getName()));
		result.setResultCode(jsonHelper.f(ResultParam.RET_GENERAL_PARAM_RESULT_CODE.getName()));
		result.setResultCodeMsg(jsonHelper.h(ResultParam.RET_GENERAL_PARAM_RESULT_CODE_MSG.getName()));

		return jsonHelper;
	}

	/**
	 * Status fields only. Any reply whose payload is not needed can use this.
	 */
	public static BaseResponse parseBaseResult(String reponse, String requestCode) {

		BaseResponse result = new BaseResponse();
		try {

			fillBaseResult(result, reponse, requestCode);

		} catch (d_2 e) {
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
	 * Splits the attach list into service sessions and chat history. userInfo supplies the
	 * receiving side of each chat message and must be non-null when a chat entry is present.
	 * Otherwise the whole result becomes RET_CODE_C_ERROR_UNKNOW.
	 */
	public static ChatResult parseMessages(String reponse, String requestCode, UserInfo userInfo) {

		ChatResult result = new ChatResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {
				b_2 jsonArray = jsonHelper.c("attach");
				List<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
				List<ServiceMessage> serviceMessages = new ArrayList<ServiceMessage>();
				for (int index = 0; index < jsonArray.size(); index++) {
					e objJsonHelper = jsonArray.a(index);
					String type = SafeParamReader.getString(objJsonHelper, "type");

					// Entries with an empty type are dropped. Every other type, known or not, adds
					// a ServiceMessage; an unknown type adds one with only the date set.
					if (!"".equals(type)) {
						ServiceMessage serviceMessage = new ServiceMessage();

						serviceMessage.setDate(SafeParamReader.getString(objJsonHelper, "msgCreateTime"));
						e msgObject = objJsonHelper.b("msgObject");
						if ("acc".equals(type)) {// 请求加好友消息

							serviceMessage.setMsgId(SafeParamReader.getString(msgObject, "msgId"));
							serviceMessage.setBusiId(SafeParamReader.getString(msgObject, "fromMemberNo"));
							e fromMemberInfo = msgObject.b("fromMemberInfo");
							serviceMessage.setBusiTitle(SafeParamReader.getString(fromMemberInfo, "memberName"));
							serviceMessage.setPicUrl(SafeParamReader.getString(fromMemberInfo, "headImageUrl"));
							serviceMessage.setSessionType(MessageType.TYPE_FRIENDS_APPLY.getCode());
							e extJsonHelper = new e();
							extJsonHelper.a("addType", SafeParamReader.getInt(msgObject, "addType"));
							extJsonHelper.a("addMemo", SafeParamReader.getString(msgObject, "leaveMsg"));

							serviceMessage.setExtJson(extJsonHelper.a());

						} else if ("chat".equals(type)) {// 聊天消息
							// Only chat entries also add a ChatMessage, so chatMsgList can be
							// shorter than chatSessionList.
							serviceMessage.setBusiId(SafeParamReader.getString(msgObject, "fromMemberNo"));
							e fromMemberInfo = msgObject.b("fromMemberInfo");
							serviceMessage.setBusiTitle(SafeParamReader.getString(fromMemberInfo, "memberName"));
							serviceMessage.setPicUrl(SafeParamReader.getString(fromMemberInfo, "headImageUrl"));
							serviceMessage.setSessionType(MessageType.TYPE_MSG.getCode());
							e extJsonHelper = new e();
							extJsonHelper.a("lastMsg", SafeParamReader.getString(msgObject, "context"));
							serviceMessage.setExtJson(extJsonHelper.a());

							// 增加聊天记录
							ChatMessage chatMessage = new ChatMessage();
							chatMessage.setFromMemberId(SafeParamReader.getString(msgObject, "fromMemberNo"));
							chatMessage.setFromMemberNickName(SafeParamReader.getString(fromMemberInfo, "memberName"));
							chatMessage.setFromMemberPicUrl(SafeParamReader.getString(fromMemberInfo, "headImageUrl"));
							chatMessage.setToMemberId(userInfo.getMemberId());
							chatMessage.setToMemberNickName(userInfo.getNickname());
							chatMessage.setMessage(SafeParamReader.getString(msgObject, "context"));
							chatMessage.setDate(SafeParamReader.getString(objJsonHelper, "msgCreateTime"));

							chatMessages.add(chatMessage);

						} else if ("acc_res".equals(type)) {// 请求加好友消息返回
							// A reply to a friend request names the accepting member, so busiId
							// comes from acceptMemberInfo and not from fromMemberNo.
							e acceptMemberInfo = msgObject.b("acceptMemberInfo");
							serviceMessage.setBusiId(SafeParamReader.getString(acceptMemberInfo, "memberNo"));
							serviceMessage.setBusiTitle(SafeParamReader.getString(acceptMemberInfo, "memberName"));
							serviceMessage.setPicUrl(SafeParamReader.getString(acceptMemberInfo, "headImageUrl"));

							serviceMessage.setSessionType(MessageType.TYPE_FRIENDS_ALLOW.getCode());
							e extJsonHelper = new e();

							extJsonHelper.a("result", SafeParamReader.getInt(msgObject, "result"));
							extJsonHelper.a("addMemo", SafeParamReader.getString(msgObject, "denyResult"));

							serviceMessage.setExtJson(extJsonHelper.a());
						}
						serviceMessages.add(serviceMessage);
					}

				}

				// Both lists are set together, possibly empty, whenever the reply succeeded and
				// attach is present.
				result.setChatMsgList(chatMessages);
				result.setChatSessionList(serviceMessages);
			}
		} catch (d_2 e) {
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
	 * pinyinFile is passed on to ZipLoader.cacheAdvert when a type 2 advert carries a version
	 * different from the stored one.
	 */
	public static Advertisement parseAdvert(String reponse, String requestCode, String pinyinFile) {
		Advertisement advertisement = new Advertisement();
		try {
			e jsonHelper = fillBaseResult(advertisement, reponse, requestCode);
			if (advertisement.isSuccess() && jsonHelper.containsKey("adv_entity")) {
				e objJsonHelper = jsonHelper.b("adv_entity");

				advertisement.setPubTime(objJsonHelper.h("pub_time"));
				advertisement.setId(objJsonHelper.f("id"));
				advertisement.setFullName(objJsonHelper.h("fullname"));

				advertisement.setRemark(objJsonHelper.h("remark"));
				advertisement.setLink(objJsonHelper.h("link"));
				advertisement.setAdvType(objJsonHelper.f("adv_type"));

				if(objJsonHelper.containsKey("version")){
					advertisement.setVersion(objJsonHelper.h("version"));
					if(advertisement.getAdvType() == 2){// cache type 2 content again when its version changed
						String advertVersion = AppEnvService.getInstance().messageStore.getStringPref("adv_version", "");
						if(!advertVersion.equals(advertisement.getVersion())){
							// The content is cached before the new version is stored. If caching
							// throws, the old version stays recorded and the next reply with this
							// version tries again; the result is then reported as
							// RET_CODE_C_ERROR_UNKNOW.
							ZipLoader.cacheAdvert(pinyinFile);
							AppEnvService.getInstance().messageStore.setStringPref("adv_version", advertisement.getVersion());
						}
					}
				}

				if (objJsonHelper.containsKey("content")) {
					String content = objJsonHelper.h("content");
					// Null or empty content leaves piclist unset.
					if (content != null && content.length() > 0) {
						// The pipe is escaped because split takes a regular expression.
						// "a.jpg|b.jpg" gives two entries. split drops trailing empty strings, so
						// "a.jpg|b.jpg|" gives the same two.
						String[] contentStrings = content.split("\\|");
						ArrayList<String> list = new ArrayList<String>();
						for (int i = 0; i < contentStrings.length; i++) {
							list.add(contentStrings[i]);
						}
						advertisement.setPiclist(list);
					}
				}

			}
		} catch (d_2 e) {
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
	 * clazz must be a BaseResponse type with an accessible no-argument constructor; otherwise null
	 * is returned. A new instance starts out failed with RET_CODE_C_ERROR_UN_CODE, so one never
	 * filled from a reply reads as an error.
	 */
	public static Object createInstance(Class clazz) {

		BaseResponse result = null;
		try {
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
	 * Every branch sets success to the configured failure value. Only the format, parse and
	 * no-network codes are kept as given. Any other code, including one carried by a
	 * RetCodeException, is recorded as RET_CODE_C_ERROR_UNKNOW. A new code without its own branch
	 * here is therefore also reported as unknown.
	 */
	private static void setErrorResult(BaseResponse result, ResultCode retCodeEnum) {

		// 成功失败
		if (retCodeEnum == ResultCode.RET_CODE_C_ERROR_FMT) {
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
	 * Status fields only, same as parseBaseResult.
	 */
	public static BaseResponse parseEmptyResult(String reponse, String requestCode) {
		BaseResponse result = new BaseResponse();
		try {
			fillBaseResult(result, reponse, requestCode);
		} catch (d_2 e) {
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
	 * Status fields only, same as parseErrorOnlyResult.
	 */
	public static BaseResponse parseErrorOnlyResult2(String reponse, String requestCode) {

		BaseResponse result = new BaseResponse();
		try {

			fillBaseResult(result, reponse, requestCode);

		} catch (d_2 e) {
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
	 * The member, token and auth blocks are each read only when their key is present. The
	 * top-level fields below are read on every successful reply.
	 */
	public static UserInfo parseUserInfo(String reponse, String requestCode) {
		UserInfo userInfo = new UserInfo();
		try {

			e jsonHelper = fillBaseResult(userInfo, reponse, requestCode);
			if (userInfo.isSuccess()) {
				if (jsonHelper.containsKey("member")) {
					e objJsonHelper = jsonHelper.b("member");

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
				if (jsonHelper.containsKey("access_token_response_model")) {
					e objJsonHelper = jsonHelper.b("access_token_response_model");
					userInfo.setToken(SafeParamReader.getString(objJsonHelper, "access_token"));
					userInfo.setTime(SafeParamReader.getString(objJsonHelper, "time"));
					userInfo.setExpiresIn(SafeParamReader.getString(objJsonHelper, "expires_in"));
				}
				if (jsonHelper.containsKey("member_auth")) {
					Object auth = jsonHelper.get("member_auth");
					// member_auth is used only when it is an object. Any other shape leaves
					// headPicUrl unset.
					if (auth instanceof e) {
						e objJsonHelper = jsonHelper.b("member_auth");
						userInfo.setHeadPicUrl(SafeParamReader.getString(objJsonHelper, "head_image_url"));
					}
				}
				userInfo.setAllowSign(!SafeParamReader.getBoolean(jsonHelper, "check"));
				userInfo.setCityId(SafeParamReader.getString(jsonHelper, "cur_city_id"));
				userInfo.setCityName(SafeParamReader.getString(jsonHelper, "cur_city_name"));
				userInfo.setSignNum(SafeParamReader.getInt(jsonHelper, "signNum"));
				userInfo.setIntegralNum(SafeParamReader.getLong(jsonHelper, "integralNum"));

				userInfo.setEmail(SafeParamReader.getString(jsonHelper, "email"));
				userInfo.setRemark(SafeParamReader.getString(jsonHelper, "remark"));
				userInfo.setLoginType(SafeParamReader.getInt(jsonHelper, "login_type"));
			}

		} catch (d_2 e) {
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
	 * attach and concern are read independently. Each list is set only when its key is present.
	 */
	public static BusSiteResult parseStationsAndConcerns(String reponse, String requestCode) {

		BusSiteResult result = new BusSiteResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess()) {
				if (jsonHelper.containsKey("attach")) {
					b_2 jsonArray = jsonHelper.c("attach");
					List<StationDetail> stationDetails = new ArrayList<StationDetail>();
					for (int index = 0; index < jsonArray.size(); index++) {
						e objJsonHelper = jsonArray.a(index);
						StationDetail stationDetail = new StationDetail();
						stationDetail.setId(SafeParamReader.getString(objJsonHelper, "id"));
						stationDetail.setName(SafeParamReader.getString(objJsonHelper, "name"));
						stationDetail.setSiteAddr(SafeParamReader.getString(objJsonHelper, "addr"));
						stationDetail.setGisCoord(new GisCoord(SafeParamReader.getDouble(objJsonHelper, "lon"),
								SafeParamReader.getDouble(objJsonHelper, "lat")));
						stationDetails.add(stationDetail);
					}

					result.setBusSites(stationDetails);
				}
				if (jsonHelper.containsKey("concern")) {
					b_2 jsonArray = jsonHelper.c("concern");
					List<BusLineStation> busLineStations = new ArrayList<BusLineStation>();
					for (int index = 0; index < jsonArray.size(); index++) {
						BusLineStation busLineStation = new BusLineStation();
						e objJsonHelper = jsonArray.a(index);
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
					result.setNearCareStationList(busLineStations);
				}
			}
		} catch (d_2 e) {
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

	public static LinesResult parseBusLines(String reponse, String requestCode) {

		LinesResult result = new LinesResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {

				b_2 jsonArray = jsonHelper.c("attach");
				List<BusLineInfo> busLineInfos = new ArrayList<BusLineInfo>();

				for (int index = 0; index < jsonArray.size(); index++) {

					e objJsonHelper = jsonArray.a(index);
					BusLineInfo busLineInfo = new BusLineInfo();

					busLineInfo.setLineId(SafeParamReader.getString(objJsonHelper, "lineId"));
					busLineInfo.setLineName(SafeParamReader.getString(objJsonHelper, "lineName"));
					busLineInfo.setStartServiceTime(SafeParamReader.getString(objJsonHelper, "startTime"));
					busLineInfo.setEndServiceTime(SafeParamReader.getString(objJsonHelper, "endTime"));
					// The fields describing the queried stop come from the present* and next* keys
					// of each entry.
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
		} catch (d_2 e) {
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

	public static BusCarsResult parseBusCars(String reponse, String requestCode) {

		BusCarsResult result = new BusCarsResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {

				b_2 jsonArray = jsonHelper.c("attach");
				List<SimpleInfo> carlist = new ArrayList<SimpleInfo>();

				for (int index = 0; index < jsonArray.size(); index++) {

					e objJsonHelper = jsonArray.a(index);
					SimpleInfo obj = new SimpleInfo();

					// The car id is read as an int, while carNo stays a string.
					obj.setCarId(SafeParamReader.getInt(objJsonHelper, "id"));
					obj.setCarNo(SafeParamReader.getString(objJsonHelper, "carNo"));

					// carStatusNow is optional. Without it the car has no coordinate set.
					if (objJsonHelper.containsKey("carStatusNow")) {
						e carJsonHelper = objJsonHelper.b("carStatusNow");
						obj.setGisCoord(new GisCoord(SafeParamReader.getDouble(carJsonHelper, "lon"),
								SafeParamReader.getDouble(carJsonHelper, "lat")));
					}

					carlist.add(obj);
				}
				result.setBusCars(carlist);

			}
		} catch (d_2 e) {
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

	public static BusLineInfo parseLinePoints(String reponse, String requestCode) {

		BusLineInfo result = new BusLineInfo();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess()) {
				List<StationDetail> stationDetails = new ArrayList<StationDetail>();
				Object obj = jsonHelper.get("line_ponit");
				if (obj instanceof e) {
					e objJsonHelper = (e) obj;
					StationDetail stationDetail = new StationDetail();
					if (objJsonHelper.containsKey("name"))
						stationDetail.setName(objJsonHelper.h("name"));
					stationDetails.add(stationDetail);
				} else if (obj instanceof b_2) {
					b_2 jsonArray = (b_2) obj;
					String polyline = "";
					// Points are joined as "lat,lon;" with a trailing semicolon. (30.1, 120.2)
					// then (30.3, 120.4) gives "30.1,120.2;30.3,120.4;". A point missing one key
					// contributes only the other part.
					for (int index = 0; index < jsonArray.size(); index++) {
						e objJsonHelper = jsonArray.a(index);

						if (objJsonHelper.containsKey("lat"))
							polyline += objJsonHelper.h("lat") + ",";
						if (objJsonHelper.containsKey("lon"))
							polyline += objJsonHelper.h("lon") + ";";

					}
					result.setPolyline(polyline);

				}

			}
		} catch (d_2 e) {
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

	public static BusSiteResult parseBusStations(String reponse, String requestCode) {

		BusSiteResult result = new BusSiteResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess()) {
				List<StationDetail> stationDetails = new ArrayList<StationDetail>();
				Object object = jsonHelper.get("bus_station");
				if (object instanceof e) {
					e objJsonHelper = (e) object;
					StationDetail stationDetail = new StationDetail();
					GisCoord gisCoord = new GisCoord();
					if (objJsonHelper.containsKey("name"))
						stationDetail.setName(objJsonHelper.h("name"));
					if (objJsonHelper.containsKey("lat"))
						gisCoord.setLat(Double.valueOf(objJsonHelper.h("lat")));
					// The coordinate is attached only when lon is present, so an entry with lat
					// and no lon gets none. A lat or lon that is not a number throws in
					// Double.valueOf, and the whole reply becomes RET_CODE_C_ERROR_UNKNOW.
					if (objJsonHelper.containsKey("lon")) {
						gisCoord.setLon(Double.valueOf(objJsonHelper.h("lon")));
						stationDetail.setGisCoord(gisCoord);
					}
					if (objJsonHelper.containsKey("id"))
						stationDetail.setId(objJsonHelper.h("id"));
					stationDetails.add(stationDetail);
				} else if (object instanceof b_2) {
					b_2 jsonArray = (b_2) object;
					for (int index = 0; index < jsonArray.size(); index++) {
						e objJsonHelper = jsonArray.a(index);
						StationDetail stationDetail = new StationDetail();
						GisCoord gisCoord = new GisCoord();
						if (objJsonHelper.containsKey("name"))
							stationDetail.setName(objJsonHelper.h("name"));
						if (objJsonHelper.containsKey("lat"))
							gisCoord.setLat(Double.valueOf(objJsonHelper.h("lat")));
						if (objJsonHelper.containsKey("lon")) {
							gisCoord.setLon(Double.valueOf(objJsonHelper.h("lon")));
							stationDetail.setGisCoord(gisCoord);
						}
						if (objJsonHelper.containsKey("id"))
							stationDetail.setId(objJsonHelper.h("id"));
						stationDetails.add(stationDetail);
					}

				}

				// On success the site list is always set. It is empty when bus_station is missing
				// or has another shape.
				result.setBusSites(stationDetails);

				// reverse_line_id is optional; when absent, reverseBuslineId keeps its prior
				// value.
				if (jsonHelper.containsKey("reverse_line_id")) {
					result.setReverseBuslineId(jsonHelper.h("reverse_line_id"));
				}

			}
		} catch (d_2 e) {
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

	public static PoiResult parseMerchantList2(String reponse, String requestCode) {

		PoiResult result = new PoiResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess()) {
				List<ContactInfo> pois = new ArrayList<ContactInfo>();
				Object object = jsonHelper.get("merchant_list");
				if (object instanceof e) {
					e objJsonHelper = (e) object;
					ContactInfo poi = new ContactInfo();
					poi.setType(MerchantType.TYPE_MERCHANT.getCode());
					// The merchant id comes from token.
					poi.setId(SafeParamReader.getString(objJsonHelper, "token"));
					poi.setName(SafeParamReader.getString(objJsonHelper, "name"));
					poi.setMemo(SafeParamReader.getString(objJsonHelper, "memo"));
					poi.setAddress(SafeParamReader.getString(objJsonHelper, "address"));

					// A coordinate is always attached. A missing lon or lat keeps GisCoord's own
					// default for that field.
					GisCoord gisCoord = new GisCoord();
					if (objJsonHelper.containsKey("lon"))
						gisCoord.setLon(SafeParamReader.getDouble(objJsonHelper, "lon"));
					if (objJsonHelper.containsKey("lat"))
						gisCoord.setLat(SafeParamReader.getDouble(objJsonHelper, "lat"));

					poi.setGisCoord(gisCoord);

					pois.add(poi);
				} else if (object instanceof b_2) {
					b_2 jsonArray = (b_2) object;
					for (int index = 0; index < jsonArray.size(); index++) {
						e objJsonHelper = jsonArray.a(index);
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
				result.setPois(pois);
			}
		} catch (d_2 e) {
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
	 * Builds one TravelPlan per entry of route.tranists. Each plan is a flat list of walk legs,
	 * transfers and bus legs in the order they occur, with appendTransfer putting a transfer
	 * between consecutive legs. Plans stay unset when route or tranists is missing, or when
	 * tranists is an empty array.
	 */
	public static PlansResult parseRoutePlan(String reponse, String requestCode) {

		PlansResult result = new PlansResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("route")) {
				e routeJsonHelper = jsonHelper.b("route");
				if (routeJsonHelper.containsKey("tranists")) {
					Object transistObject = routeJsonHelper.get("tranists");
					// tranists为jsonarray
					if (transistObject instanceof b_2) {
						b_2 tranistsarray = routeJsonHelper.c("tranists");

						if (tranistsarray != null && tranistsarray.size() > 0) {
							// Start and end points are read once, and the same PlaceInfo instances
							// are shared by every plan.
							e startPoint = routeJsonHelper.b("start_point");
							PlaceInfo startPointInfo = new PlaceInfo();
							startPointInfo.setName(SafeParamReader.getString(startPoint, "name"));
							startPointInfo.setGisCoord(new GisCoord(SafeParamReader.getDouble(startPoint, "lon"),
									SafeParamReader.getDouble(startPoint, "lat")));

							e endPoint = routeJsonHelper.b("end_point");
							PlaceInfo endPointInfo = new PlaceInfo();
							endPointInfo.setName(SafeParamReader.getString(endPoint, "name"));
							endPointInfo.setGisCoord(new GisCoord(SafeParamReader.getDouble(endPoint, "lon"),
									SafeParamReader.getDouble(endPoint, "lat")));

							List<TravelPlan> travelPlans = new ArrayList<TravelPlan>();
							// The index i of the tranists entry becomes planId on every item of
							// that plan.
							for (int i = 0; i < tranistsarray.size(); i++) {

								TravelPlan travelPlan = new TravelPlan();
								travelPlan.setStartPoint(startPointInfo);
								travelPlan.setEndPoint(endPointInfo);

								e objJsonHelper = tranistsarray.a(i);

								travelPlan.setPlanTime(SafeParamReader.getString(objJsonHelper, "time"));
								travelPlan
										.setPlanWalkDistance(SafeParamReader.getString(objJsonHelper, "walking_distance"));

								List<TravelPlanItem> planItems = null;
								Object segents = objJsonHelper.get("segents");
								if (segents instanceof b_2) {
									b_2 jsonArray = (b_2) segents;
									planItems = new ArrayList<TravelPlanItem>();
									// Item ids restart at 1 for every plan and are shared by walk,
									// transfer and bus items. A bus leg uses up a number even
									// though it is not given an id here. Example, segments
									// [walk+bus, walk]: walk "1", transfer "2", bus takes 3,
									// transfer "4", walk "5".
									int lineId = 1;

									for (int j = 0; j < jsonArray.size(); j++) {
										Object segmentobj = jsonArray.get(j);
										// Entries that are not objects are skipped and do not use
										// up an id.
										if (segmentobj instanceof e) {
											e segenjason = (e) segmentobj;

											// Within one segment the walk leg is handled before
											// the bus leg, so a segment with both gives walk,
											// transfer, bus.
											Object walk_line = segenjason.get("walk_line");
											if (walk_line instanceof e) {
												e walklinejason = (e) walk_line;
												// An empty walk_line object is skipped completely,
												// and no transfer is added for it.
												if (!walklinejason.isEmpty()) {
													// 增加转乘
													lineId = appendTransfer(planItems, i, lineId);

													TravelPlanItem planItem = new TravelPlanItem();
													planItem.setPlanId(i);
													planItem.setItemType(SegmentType.TYPE_WALK.getCode());
													RouteSegment routeSegment = new RouteSegment();
													routeSegment.setId(String.valueOf(lineId));
													routeSegment.setName(SegmentType.TYPE_WALK.getName());
													routeSegment.setTravelTime(
															SafeParamReader.getString(walklinejason, "duration"));
													routeSegment.setDistance(
															SafeParamReader.getDouble(walklinejason, "distance"));
													routeSegment.setLineGisCoordsOrigin(
															SafeParamReader.getString(walklinejason, "polyline"));

													e walkstart_point = walklinejason.b("start_point");
													routeSegment.setStartGisCoord(new GisCoord(
															SafeParamReader.getDouble(walkstart_point, "lon"),
															SafeParamReader.getDouble(walkstart_point, "lat")));
													e walkend_point = walklinejason.b("end_point");
													routeSegment.setEndGisCoord(new GisCoord(
															SafeParamReader.getDouble(walkend_point, "lon"),
															SafeParamReader.getDouble(walkend_point, "lat")));

													planItem.setItem(routeSegment);

													planItems.add(planItem);

													lineId++;

												}
											}
											Object bus_line = segenjason.get("bus_line");
											if (bus_line instanceof e) {
												e bus_linejson = (e) bus_line;
												// An empty bus_line object is skipped completely,
												// and no transfer is added for it.
												if (!bus_linejson.isEmpty()) {

													// 增加转乘
													lineId = appendTransfer(planItems, i, lineId);

													TravelPlanItem buslineItem = new TravelPlanItem();
													buslineItem.setPlanId(i);
													buslineItem.setItemType(SegmentType.TYPE_BUSLINE.getCode());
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
													e buslinestart_point = bus_linejson.b("start_point");
													GisCoord busStartGisCoord = new GisCoord(
															SafeParamReader.getDouble(buslinestart_point, "lon"),
															SafeParamReader.getDouble(buslinestart_point, "lat"));
													busLineInfo.resetStartSiteId();
													busLineInfo.setStartSiteName(
															SafeParamReader.getString(buslinestart_point, "name"));
													busLineInfo.setStartGisCoord(busStartGisCoord);

													e buslineend_point = bus_linejson.b("end_point");
													GisCoord busEndGisCoord = new GisCoord(
															SafeParamReader.getDouble(buslineend_point, "lon"),
															SafeParamReader.getDouble(buslineend_point, "lat"));

													busLineInfo.resetEndSiteId();
													busLineInfo.setEndSiteName(
															SafeParamReader.getString(buslineend_point, "name"));
													busLineInfo.setEndGisCoord(busEndGisCoord);

													buslineItem.setItem(busLineInfo);

													// When the item just before this bus is a transfer,
													// it is renamed to the bus's start site. This
													// replaces the end site name a preceding bus leg
													// gave it.
													if (planItems.size() > 0) {
														TravelPlanItem preitem = planItems.get(planItems.size() - 1);
														if (preitem.getItemType() == SegmentType.TYPE_TRANSFER
																.getCode()) {
															PlaceInfo transferstation = (PlaceInfo) preitem.getItem();
															transferstation.setName(busLineInfo.getStartSiteName());
														}
													}

													planItems.add(buslineItem);

													lineId++;

												}
											}

										}
									}
									travelPlan.setItems(planItems);
								} else if (segents instanceof e) {

									// A single segment object is handled like a one-element array,
									// with ids again starting at 1.
									e segenjason = (e) segents;
									int lineId = 1;
									planItems = new ArrayList<TravelPlanItem>();
									Object walk_line = segenjason.get("walk_line");
									if (walk_line instanceof e) {
										e walklinejason = (e) walk_line;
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

											e walkstart_point = walklinejason.b("start_point");
											routeSegment.setStartGisCoord(
													new GisCoord(SafeParamReader.getDouble(walkstart_point, "lon"),
															SafeParamReader.getDouble(walkstart_point, "lat")));
											e walkend_point = walklinejason.b("end_point");
											routeSegment.setEndGisCoord(
													new GisCoord(SafeParamReader.getDouble(walkend_point, "lon"),
															SafeParamReader.getDouble(walkend_point, "lat")));

											planItem.setItem(routeSegment);

											planItems.add(planItem);

											lineId++;

										}
									}
									Object bus_line = segenjason.get("bus_line");
									if (bus_line instanceof e) {
										e bus_linejson = (e) bus_line;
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
											e buslinestart_point = bus_linejson.b("start_point");
											GisCoord busStartGisCoord = new GisCoord(
													SafeParamReader.getDouble(buslinestart_point, "lon"),
													SafeParamReader.getDouble(buslinestart_point, "lat"));
											busLineInfo.resetStartSiteId();
											busLineInfo
													.setStartSiteName(SafeParamReader.getString(buslinestart_point, "name"));
											busLineInfo.setStartGisCoord(busStartGisCoord);

											e buslineend_point = bus_linejson.b("end_point");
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

								// When segents is missing or neither an array nor an object, the
								// plan is still stored, with null items.
								travelPlan.setItems(planItems);

								travelPlans.add(travelPlan);

							}
							result.setPlans(travelPlans);
						}
					}
					// A tranists object instead of an array produces an empty, non-null plan list.
					if (transistObject instanceof e && routeJsonHelper.b("tranists") != null) {

						e startPoint = routeJsonHelper.b("start_point");
						PlaceInfo startPointInfo = new PlaceInfo();
						startPointInfo.setName(SafeParamReader.getString(startPoint, "name"));
						startPointInfo.setGisCoord(new GisCoord(SafeParamReader.getDouble(startPoint, "lon"),
								SafeParamReader.getDouble(startPoint, "lat")));

						e endPoint = routeJsonHelper.b("end_point");
						PlaceInfo endPointInfo = new PlaceInfo();
						endPointInfo.setName(SafeParamReader.getString(endPoint, "name"));
						endPointInfo.setGisCoord(new GisCoord(SafeParamReader.getDouble(endPoint, "lon"),
								SafeParamReader.getDouble(endPoint, "lat")));

						List<TravelPlan> travelPlans = new ArrayList<TravelPlan>();

						result.setPlans(travelPlans);
					}
				}

			}
		} catch (d_2 e) {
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
	 * Every entry becomes an ItemResult of type TYPE_POI with id "0" and the entry's name, address
	 * and coordinate. The pois array is read whether or not the reply reported success.
	 */
	public static FilterResult parsePois(String reponse, String requestCode) {

		FilterResult result = new FilterResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (jsonHelper.containsKey("pois")) {
				b_2 jsonArray = jsonHelper.c("pois");
				List<ItemResult> giserObjects = new ArrayList<ItemResult>();

				if (jsonArray.size() > 0) {
					for (int index = 0; index < jsonArray.size(); index++) {

						ItemResult giserObject = new ItemResult();
						e objJsonHelper = jsonArray.a(index);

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
				result.setFilterRets(giserObjects);

			}
		} catch (d_2 e) {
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

	public static WeatherResult parseWeather(String reponse, String requestCode) {

		WeatherResult result = new WeatherResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {
				// attach is a single object, wrapped in a one-element list.
				e objJsonHelper = jsonHelper.b("attach");
				List<WeatherInfo> weatherInfos = new ArrayList<WeatherInfo>();
				WeatherInfo weatherInfo = new WeatherInfo();

				weatherInfo.setDayWeatherName(SafeParamReader.getString(objJsonHelper, "day"));
				weatherInfo.setNightWeatherName(SafeParamReader.getString(objJsonHelper, "night"));
				weatherInfo.setDayTemp(SafeParamReader.getString(objJsonHelper, "dayTmp"));
				weatherInfo.setNightTemp(SafeParamReader.getString(objJsonHelper, "nightTmp"));
				weatherInfo.setGetTime(SafeParamReader.getString(objJsonHelper, "getTime"));
				weatherInfos.add(weatherInfo);

				result.setWeathers(weatherInfos);
			}

		} catch (d_2 e) {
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

	public static UsersResult parseMemberList(String reponse, String requestCode) {

		UsersResult result = new UsersResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {
				b_2 jsonArray = jsonHelper.c("attach");
				List<UserInfo> giserObjects = new ArrayList<UserInfo>();

				if (jsonArray.size() > 0) {
					for (int index = 0; index < jsonArray.size(); index++) {

						UserInfo giserObject = new UserInfo();
						e objJsonHelper = jsonArray.a(index);
						giserObject.setMemberId(SafeParamReader.getString(objJsonHelper, "friendNo"));

						e memberinfoJsonHelper = objJsonHelper.b("memberInfo");
						giserObject.setCityId(SafeParamReader.getString(memberinfoJsonHelper, "curCityId"));
						giserObject.setCityName(SafeParamReader.getString(memberinfoJsonHelper, "curCityName"));
						giserObject.setHeadPicUrl(SafeParamReader.getString(memberinfoJsonHelper, "headImageUrl"));
						giserObject.setPhone(SafeParamReader.getString(memberinfoJsonHelper, "phone"));
						giserObject.setName(SafeParamReader.getString(memberinfoJsonHelper, "memberName"));
						// name and nickname both take memberName.
						giserObject.setNickname(SafeParamReader.getString(memberinfoJsonHelper, "memberName"));
						giserObject.setSex(SafeParamReader.getInt(memberinfoJsonHelper, "sex"));
						giserObject.setUid(SafeParamReader.getString(memberinfoJsonHelper, "peopleId"));

						giserObjects.add(giserObject);
					}

				}
				result.setUsers(giserObjects);

			}
		} catch (d_2 e) {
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
	 * Status fields only, same as parseBaseResult.
	 */
	public static BaseResponse parseStatusOnly(String reponse, String requestCode) {
		BaseResponse result = new BaseResponse();
		try {
			fillBaseResult(result, reponse, requestCode);
		} catch (d_2 e) {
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

	public static FriendRelation parseAttachList(String reponse, String requestCode) {

		FriendRelation result = new FriendRelation();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {
				// attach is read as a boolean flag here, not as a list.
				boolean attach = SafeParamReader.getBoolean(jsonHelper, "attach");
				result.setFriendsRelation(attach);
			}
		} catch (d_2 e) {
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
	 * Status fields only, same as parseBaseResult.
	 */
	public static BaseResponse parseStatusOnly2(String reponse, String requestCode) {
		BaseResponse result = new BaseResponse();
		try {
			fillBaseResult(result, reponse, requestCode);
		} catch (d_2 e) {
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
	 * Status fields only, same as parseBaseResult.
	 */
	public static BaseResponse parseAckResult(String reponse, String requestCode) {
		BaseResponse result = new BaseResponse();
		try {
			fillBaseResult(result, reponse, requestCode);
		} catch (d_2 e) {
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
	 * Returns a UsersResult with status fields only; users stays unset.
	 */
	public static UsersResult parseEmptyMemberList(String reponse, String requestCode) {

		UsersResult result = new UsersResult();
		try {
			fillBaseResult(result, reponse, requestCode);
		} catch (d_2 e) {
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

	public static PhoneContactsResult parseFriendList(String reponse, String requestCode) {

		PhoneContactsResult result = new PhoneContactsResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess()) {
				List<Friend> friends = new ArrayList<Friend>();
				if (jsonHelper.containsKey("attach")) {
					b_2 jsonArray = jsonHelper.c("attach");
					for (int index = 0; index < jsonArray.size(); index++) {

						Friend friend = new Friend();
						e objJsonHelper = jsonArray.a(index);

						// friendStatus mapping: "1" gives 1, any other non-empty value gives 2,
						// and a null or empty value gives 0.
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
				// On success the list is always set, and it is empty when attach is missing.
				result.setPhoneContacts(friends);
			}
		} catch (d_2 e) {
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

	public static UserInfo parseMemberInfo(String reponse, String requestCode) {

		UserInfo userInfo = new UserInfo();
		try {
			e jsonHelper = fillBaseResult(userInfo, reponse, requestCode);
			if (userInfo.isSuccess() && jsonHelper.containsKey("attach")) {
				e objJsonHelper = jsonHelper.b("attach");
				// Same field mapping as parseMemberList, except the member id comes from memberNo.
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
		} catch (d_2 e) {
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

	public static UserInfo parseMemberDetail(String reponse, String requestCode) {

		UserInfo userInfo = new UserInfo();
		try {
			e jsonHelper = fillBaseResult(userInfo, reponse, requestCode);
			if (userInfo.isSuccess()) {
				// allowSign is true unless check is exactly the string "true".
				userInfo.setAllowSign(!"true".equals(SafeParamReader.getString(jsonHelper, "check")));
				userInfo.setCityId(SafeParamReader.getString(jsonHelper, "cur_city_id"));
				userInfo.setCityName(SafeParamReader.getString(jsonHelper, "cur_city_name"));
				// Points come from "point" read as an int, while parseUserInfo reads integralNum
				// as a long.
				userInfo.setIntegralNum(SafeParamReader.getInt(jsonHelper, "point"));
				if (jsonHelper.containsKey("member")) {
					e objJsonHelper = jsonHelper.b("member");
					userInfo.setMemberId(SafeParamReader.getString(objJsonHelper, "member_no"));
					userInfo.setName(SafeParamReader.getString(objJsonHelper, "member_name"));
					userInfo.setNickname(SafeParamReader.getString(objJsonHelper, "member_name"));
					// remark comes from link_add.
					userInfo.setRemark(SafeParamReader.getString(objJsonHelper, "link_add"));
					userInfo.setBirthday(SafeParamReader.getString(objJsonHelper, "birthday"));
					userInfo.setPhone(SafeParamReader.getString(objJsonHelper, "phone"));
					userInfo.setSex(SafeParamReader.getInt(objJsonHelper, "sex"));
				}
				if (jsonHelper.containsKey("member_auth")) {
					Object auth = jsonHelper.get("member_auth");
					if (auth instanceof e) {
						e objJsonHelper = (e) auth;
						userInfo.setHeadPicUrl(SafeParamReader.getString(objJsonHelper, "head_image_url"));
					}
				}
			}

		} catch (d_2 e) {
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
	 * Reads the status like fillBaseResult, except that the result code is stored as a string in
	 * otherInfo. resultCode is left as BaseResponse sets it.
	 */
	public static BaseResponse parseHeadResult(String reponse, String requestCode) {
		BaseResponse result = new BaseResponse();
		try {
			e jsonHelper = parseResponseObject(reponse, requestCode);
			result.setSuccess(jsonHelper.e(ResultParam.RET_GENERAL_PARAM_SUCCESS.getName()));
			result.setOtherInfo(jsonHelper.h(ResultParam.RET_GENERAL_PARAM_RESULT_CODE.getName()));
			result.setResultCodeMsg(jsonHelper.h(ResultParam.RET_GENERAL_PARAM_RESULT_CODE_MSG.getName()));
		} catch (d_2 e) {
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
	 * On success the sign count of the returned SignInfo is reset. On failure it is left as
	 * constructed.
	 */
	public static SignInfo parseUnitResult(String reponse, String requestCode) {

		SignInfo result = new SignInfo();
		try {
			fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess()) {
				result.resetSignNum();
			}
		} catch (d_2 e) {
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

	public static CityListResult parseCityList(String reponse, String requestCode) {

		CityListResult result = new CityListResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {
				b_2 jsonArray = jsonHelper.c("attach");
				List<CityInfo> giserObjects = new ArrayList<CityInfo>();

				if (jsonArray.size() > 0) {
					for (int index = 0; index < jsonArray.size(); index++) {

						CityInfo giserObject = new CityInfo();
						e objJsonHelper = jsonArray.a(index);

						giserObject.setId(SafeParamReader.getString(objJsonHelper, "id"));
						giserObject.setCityName(SafeParamReader.getString(objJsonHelper, "cityName"));
						// cityRemark comes from cityDesc.
						giserObject.setCityRemark(SafeParamReader.getString(objJsonHelper, "cityDesc"));
						giserObjects.add(giserObject);
					}

				}
				result.setCitys(giserObjects);

			}
		} catch (d_2 e) {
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

	public static FavoritesResult parseFavorites(String reponse, String requestCode) {

		FavoritesResult result = new FavoritesResult();
		try {
			e jsonHelper = fillBaseResult(result, reponse, requestCode);
			if (result.isSuccess() && jsonHelper.containsKey("attach")) {
				b_2 jsonArray = jsonHelper.c("attach");
				List<FavoriteItem> favs = new ArrayList<FavoriteItem>();
				for (int index = 0; index < jsonArray.size(); index++) {
					e objJsonHelper = jsonArray.a(index);
					FavoriteItem fav = new FavoriteItem();
					fav.setFavType(SafeParamReader.getInt(objJsonHelper, "favType"));
					fav.setBusiId(SafeParamReader.getString(objJsonHelper, "busiId"));
					fav.setBusiTitle(SafeParamReader.getString(objJsonHelper, "busiTitle"));
					fav.setFavRemark(SafeParamReader.getString(objJsonHelper, "favRemark"));
					favs.add(fav);
				}
				result.setFavs(favs);
			}
		} catch (d_2 e) {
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

	public static BaseResponse parseSuccessResult(String reponse, String requestCode) {

		BaseResponse result = new BaseResponse();
		try {
			fillBaseResult(result, reponse, requestCode);
			// Success is forced to true after the reply is read, whatever the server sent. A
			// thrown failure skips this line and still ends as failed through setErrorResult.
			result.setSuccess(true);
		} catch (d_2 e) {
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
