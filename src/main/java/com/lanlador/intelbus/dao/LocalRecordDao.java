/*
 * Stores and reads the app's local data: watched stations with their arrival info, alarm entries
 * tied to a line, station and an upOrDown value, three short search histories, chat messages, chat
 * sessions, a single user record, and key-value preferences. The constructor opens a DbManager and
 * a UnifiedPreferences, and every method then works through them directly. Each write builds
 * ContentValues or a where clause, and each read maps cursor rows to model objects by column
 * position. Writes that trim old rows or replace a row run their delete and insert inside one
 * transaction. Exceptions are caught and printed, so callers see failure only as false, -1, null
 * or an empty list.
 */
package com.lanlador.intelbus.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lanlador.framework.util.TimeFormatUtil;
import com.lanlador.intelbus.model.BusAlarm;
import com.lanlador.intelbus.model.BusLineStation;
import com.lanlador.intelbus.model.BusinessInfo;
import com.lanlador.intelbus.model.ChatMessage;
import com.lanlador.intelbus.model.NearbySite;
import com.lanlador.intelbus.model.RouteRange;
import com.lanlador.intelbus.model.ServiceMessage;
import com.lanlador.intelbus.model.UserInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each instance creates and opens its own DbManager and its own UnifiedPreferences, so two
 * instances hold two helpers. Nothing read from the tables is cached here; every call queries
 * again.
 */
public final class LocalRecordDao {
    /**
     * Opened in the constructor and closed by openDatabase. Writes and most reads go through this
     * instance, but findCareStationCar, findUser and findChatMessages call the static
     * DbManager.query instead.
     */
    private DbManager dbHelper = null;
    private UnifiedPreferences prefs = null;
    /**
     * Gives updateTime values in month-day hour:minute form with no year. SimpleDateFormat keeps
     * mutable state, so concurrent calls on this shared instance need outside synchronization.
     */
    private DateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * The helper is opened at once, so the object can be used as soon as it is built; openDatabase
     * is the only place that closes it.
     */
    public LocalRecordDao(Context context) {
        this.dbHelper = new DbManager(context);
        this.dbHelper.open();
        this.prefs = new UnifiedPreferences(context);
    }

    /**
     * Looks up the watched-station row for one line and station. A BusLineStation is returned only
     * when exactly one row matches. Zero matches, several matches, or an exception all give null,
     * and an exception is printed.
     */
    private BusLineStation findCareStationCar(String lineId, String stationId) {
        Cursor cursor = null;
        BusLineStation bs = null;
        try {
            cursor = DbManager.query(TableName.CARE_STATION_CAR.getName(),
                    null, "lineId= ? and stationId= ? ", new String[] {"" + lineId, "" + stationId}, null);
            // The getCount() == 1 test means a pair that already has two or more rows reads as
            // absent.
            if (cursor.getCount() == 1 && cursor.moveToFirst()) {
                bs = new BusLineStation();
                // Columns are read by index, so this mapping depends on the table's column order;
                // adding or moving a column in the schema shifts every index below.
                bs.setId(cursor.getInt(0));
                bs.setLineId(cursor.getString(1));
                bs.setLineName(cursor.getString(2));
                bs.setStationId(cursor.getString(3));
                bs.setStationName(cursor.getString(4));
                bs.setStationLon(cursor.getString(5));
                bs.setStationLat(cursor.getString(6));
                bs.setWeekCareDay(cursor.getString(7));
                bs.setDayCareStime(cursor.getString(8));
                bs.setStartServiceTime(cursor.getString(9));
                bs.setEndServiceTime(cursor.getString(10));
                bs.setCreateTime(cursor.getString(11));
                bs.setArriveTime(cursor.getString(12));
                bs.setUpdateTime(cursor.getString(13));
                bs.setOnOff(cursor.getInt(14));
                bs.setNextBusiteName(cursor.getString(15));
                bs.setNextBusiteId(cursor.getString(16));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor even when a getter throws partway through
            // mapping.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return bs;
    }

    /**
     * Inserts an alarm row for a line and station, switched on and with createTime "0". Returns
     * the new row id, or -1 when a row for the same line and station already exists or an
     * exception occurs. The existence check does not look at upOrDown, so this method will not add
     * a second row for a line and station that already has one under another upOrDown value.
     */
    public final long saveUpDownStationCare(String lineId, String lineName,
                    String stationId, String stationName, String weekCareDay,
                    String dayCareStime, int alarmWay, String distance,
                    String arriveTime, String nextBussiteName,
                    String nextBussiteId, int alarmVolum, int upOrDown,
                    String stationLon, String stationLat) {
        long result = -1;
        try {
            BusAlarm bAlarm = findUpDownStationCare(lineId, stationId); 
            // Any row returned by the lookup counts as existing, and nothing is written. The
            // string built in this branch is not kept.
            if (bAlarm != null && (bAlarm == null || bAlarm.getStationId().equals(stationId))) {
                new StringBuilder("保存上下班关注站点来车,lineId:").append(lineId).append("已存在,-1");
            } else {
                ContentValues values = new ContentValues();
                values.put("lineId", lineId);
                values.put("lineName", lineName);
                values.put("stationId", stationId);
                values.put("stationName", stationName);
                values.put("weekCareDay", weekCareDay);
                values.put("dayCareStime", dayCareStime);
                values.put("alarmWay", alarmWay);
                values.put("distance", distance);
                values.put("arriveTime", arriveTime);
                // New entries start with onoff 1; updateOnoff changes the flag later, and
                // findActiveUpDownStationCares returns only rows where it is 1.
                values.put("onoff", 1);
                values.put("nextBussiteName", nextBussiteName);
                values.put("nextBussiteId", nextBussiteId);
                values.put("alarmVolum", alarmVolum);
                values.put("upOrDown", upOrDown);
                // createTime starts as the text "0". updateUpDownCreateTime sets a new value only
                // on upOrDown 2 rows, and the list readers sort on this column in descending
                // order.
                values.put("createTime", "0");
                values.put("stationLon", stationLon);
                values.put("stationLat", stationLat);
                result = dbHelper.insert(TableName.UPDOWN_STATION_CARE.getName(),
                                values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Maps every row matching the line and station to a BusAlarm and returns the last one mapped.
     * Returns null when nothing matches or the query throws. Unlike the readers that take
     * upOrDown, it does not filter on that column.
     */
    private BusAlarm findUpDownStationCare(String lineId, String stationId) {
        Cursor cursor = null;
        BusAlarm re = null;
        try {
            cursor = dbHelper.query(
                            TableName.UPDOWN_STATION_CARE.getName(),
                            null,
                            "lineId=? and stationId=? ",
                            new String[] { lineId, stationId }, null);
            // Each pass replaces re, so when several rows match, the last row in cursor order is
            // the one returned.
            while (cursor.moveToNext()) {
                re = new BusAlarm();
                re.setId(cursor.getInt(0));
                re.setLineId(cursor.getString(1));
                re.setLineName(cursor.getString(2));
                re.setStationId(cursor.getString(3));
                re.setStationName(cursor.getString(4));
                re.setWeekCareDay(cursor.getString(5));
                re.setDayCareStime(cursor.getString(6));
                re.setAlamWay(cursor.getInt(7));
                re.setDistance(cursor.getString(8));
                re.setArriveTime(cursor.getString(9));
                re.setUpdateTime(cursor.getString(10));
                re.setOnOff(cursor.getInt(11));
                re.setNextBussiteName(cursor.getString(12));
                re.setNextBussiteId(cursor.getString(13));
                re.setAlarmVolum(cursor.getInt(14));
                re.setUpOrDown(cursor.getInt(15));
                re.setCreateTime(cursor.getString(16));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return re;
    }

    /**
     * Calls close on the helper the constructor opened; nothing in this class opens it again, so
     * calls that go through dbHelper after this depend on that closed helper.
     */
    public final void openDatabase() {
        dbHelper.close();
    }

    public final boolean getBooleanPref(String key, boolean defVal) {
        return this.prefs.getBoolean(key, defVal);
    }

    /**
     * Passes 0 as the default, so a stored 0 and a missing key return the same value; hasPref
     * tells the two apart.
     */
    public final int getIntPref(String key) {
        return this.prefs.getInt(key, 0);
    }

    public final String getStringPref(String key, String defVal) {
        return this.prefs.getString(key, defVal);
    }

    /**
     * Calls apply after every put, so each key is written by its own call and nothing is batched
     * across several keys. The string built afterwards is not kept.
     */
    public final void setBooleanPref(String key, boolean value) {
        this.prefs.putBoolean(key, value);
        this.prefs.apply();
        new StringBuilder("设置key:").append(key).append(",value:")
                        .append(value);
    }

    /**
     * Removes one transfer history row by primary key and returns true only when a row with that
     * id existed. The int id is joined into the where clause as text instead of being passed as a
     * bind argument.
     */
    public final boolean deleteTransferFilterHistory(int id) {
        int re = dbHelper.delete(TableName.TRANSFER_FILTER_HISTORY.getName(),
                        "id=" + id, null);
        if (re > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds one business entry to the total-filter history and trims older entries in the same
     * transaction. Returns true only when the insert returns a row id greater than 0; any
     * exception gives false.
     */
    public final boolean saveTotalFilterHistory(BusinessInfo info) {
        long re = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("busiId", info.getBusiId());
            values.put("busiType", info.getBusiType());
            values.put("busiName", info.getBusiName());
            values.put("busiRemark", info.getBusiRemark());
            values.put("lon", info.getLon());
            values.put("lat", info.getLat());
            dbHelper.beginTransaction();
            // Deletes every row whose id is at most max(id) minus 5. With ids 1 to 8 stored, max
            // is 8, so ids 1 to 3 go and 4 to 8 stay; the insert then adds id 9, leaving six rows.
            // On an empty table max(id) is NULL, the comparison is never true, and nothing is
            // deleted. The cut is by id value rather than row count, so gaps in the ids leave
            // fewer rows.
            dbHelper.delete(TableName.TOTAL_FILTER_HISTORY.getName(),
                            "id<=(select max(id)-5 from "
                                            + TableName.TOTAL_FILTER_HISTORY
                                                            .getName() + ")",
                            null);
            re = dbHelper.insert(TableName.TOTAL_FILTER_HISTORY.getName(),
                            values);
            // Reached only when both the delete and the insert returned without throwing. If
            // either throws, this is skipped, and the endTransaction in finally then ends the
            // transaction without marking it successful.
            dbHelper.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.endTransaction();
        }
        if (re > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores a start and end point pair in the transfer history, using the same trim-then-insert
     * transaction as saveTotalFilterHistory. It keeps rows whose ids lie within five of the
     * highest id before the new row is added. Returns true only for a positive insert id.
     */
    public final boolean saveTransferFilterHistory(RouteRange range) {
        long re = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("startLon", range.getStartLon());
            values.put("startLat", range.getStartLat());
            values.put("startName", range.getStartName());
            values.put("endLon", range.getEndLon());
            values.put("endLat", range.getEndLat());
            values.put("endName", range.getEndName());
            dbHelper.beginTransaction();
            dbHelper.delete(TableName.TRANSFER_FILTER_HISTORY.getName(),
                            "id<=(select max(id)-5 from "
                                            + TableName.TRANSFER_FILTER_HISTORY
                                                            .getName() + ")",
                            null);
            re = dbHelper.insert(TableName.TRANSFER_FILTER_HISTORY.getName(),
                            values);
            dbHelper.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.endTransaction();
        }
        if (re > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps one user record. It first updates the row with id 1 and inserts only when that update
     * changed nothing. Both steps run in one transaction, and the result is true when either step
     * affected a row. An exception gives false.
     */
    public final boolean saveUser(UserInfo user) {
        long re = -1;
        boolean returnb = false;

        try {
            ContentValues values = new ContentValues();
            values.put("memberId", user.getMemberId());
            values.put("phone", user.getPhone());
            values.put("nickname", user.getNickname());
            values.put("memberType", user.getMemberType());
            values.put("name", user.getName());
            values.put("uid", user.getUid());
            values.put("sex", user.getSex());
            values.put("age", user.getAge());
            values.put("birthday", user.getBirthday());
            values.put("address", user.getAddress());
            values.put("time", user.getTime());
            values.put("expires_in", user.getExpiresIn());
            values.put("cityId", user.getCityId());
            values.put("cityName", user.getCityName());
            values.put("token", user.getToken());
            values.put("headPicUrl", user.getHeadPicUrl());
            values.put("signNum", user.getSignNum());
            values.put("integralNum", user.getIntegralNum());
            values.put("email", user.getEmail());
            values.put("remark", user.getRemark());
            values.put("isSave", user.getIsSave());
            dbHelper.beginTransaction();
            // update returns the number of changed rows, so 0 here means there is no row with id 1
            // yet.
            re = dbHelper.update(TableName.USER.getName(), values, "id=1", null);
            returnb = re > 0;
            // no stored user yet: insert it
            if (!returnb) {
                re = dbHelper.insert(TableName.USER.getName(), values);
                returnb = re > 0;
            }
            dbHelper.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.endTransaction();
        }

        return returnb;
    }

    /**
     * Stores one chat message and caps the stored messages in which memberId is the sender or the
     * receiver. Before the insert it deletes everything older than the 20 newest such messages, so
     * the new message makes at most 21. The trim, the delete and the insert share one transaction.
     */
    public final boolean saveChatMessage(ChatMessage message, String memberId) {
        long re = -1;
        boolean returnb = false;
        try {
            ContentValues values = new ContentValues();
            values.put("msgId", message.getMsgId());
            values.put("fromMemberId", message.getFromMemberId());
            values.put("fromMemberNickName", message.getFromMemberNickName());
            values.put("fromMemberPicUrl", message.getFromMemberPicUrl());
            values.put("toMemberId", message.getToMemberId());
            values.put("toMemberNickName", message.getToMemberNickName());
            values.put("message", message.getMessage());
            values.put("date", message.getDate());
            dbHelper.beginTransaction();
            // find the id of the 21st newest message of this conversation, older ones are dropped
            int id = -1;
            int count = 0;
            // Only the id column is fetched, newest first, because the loop needs nothing but the
            // position of each id.
            Cursor cs = dbHelper
                            .query(TableName.CHAT_MSG.getName(),
                                            new String[] { "id" },
                                            "fromMemberId=? or toMemberId=?",
                                            new String[] { String.valueOf(memberId),
                                                            String.valueOf(memberId) },
                                            "id desc");
            while (cs.moveToNext()) {
                // count is the zero-based position, so count 20 is the 21st newest row, and its id
                // is taken only once. With 25 rows of ids 1 to 25, positions 0 to 19 hold ids 25
                // down to 6 and position 20 holds id 5; ids 1 to 5 are deleted, 20 remain, and the
                // insert makes 21. With 20 rows or fewer, id stays -1 and nothing is deleted.
                if (count > 19 && id == -1) {
                    id = cs.getInt(0);
                }
                count++;
            }
            if (cs != null && !cs.isClosed()) {
                cs.close();
            }
            if (id != -1) {
                // The delete repeats the member filter, so messages from other conversations with
                // lower ids are kept.
                dbHelper.delete(TableName.CHAT_MSG.getName(),
                                "id<=" + id + " and (fromMemberId=? or toMemberId=?)",
                                new String[] { String.valueOf(memberId),
                                                String.valueOf(memberId) });
            }
            re = dbHelper.insert(TableName.CHAT_MSG.getName(), values);
            returnb = re > 0;
            dbHelper.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.endTransaction();
        }

        return returnb;
    }

    /**
     * Replaces the session for the message's busiId and sessionType. Any existing row with that
     * pair is deleted and the new one inserted in the same transaction, so after a successful call
     * this method has left one row for the pair, under a fresh id. If the insert throws, the
     * delete is not committed either.
     */
    public final boolean saveChatSession(ServiceMessage message) {
        long re = -1;
        boolean returnb = false;
        try {
            ContentValues values = new ContentValues();
            values.put("msgId", message.getMsgId());
            values.put("busiId", message.getBusiId());
            values.put("busiTitle", message.getBusiTitle());
            values.put("picUrl", message.getPicUrl());
            values.put("sessionType", message.getSessionType());
            values.put("extJson", message.getExtJson());
            values.put("date", message.getDate());
            dbHelper.beginTransaction();
            // Both values are bound as text through String.valueOf, so a null getter result
            // becomes the string "null" and not SQL NULL.
            dbHelper.delete(TableName.CHAT_SESSION.getName(),
                            "busiId=? and sessionType=?",
                            new String[] { String.valueOf(message.getBusiId()),
                                            String.valueOf(message.getSessionType()) });
            re = dbHelper.insert(TableName.CHAT_SESSION.getName(), values);
            returnb = re > 0;
            dbHelper.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.endTransaction();
        }

        return returnb;
    }

    /**
     * Like setBooleanPref, this applies each key on its own and does not keep the built string.
     */
    public final void setStringPref(String key, String value) {
        this.prefs.putString(key, value);
        this.prefs.apply();
        new StringBuilder("设置key:").append(key).append(",value:")
                        .append(value);
    }

    /**
     * Removes one total-filter history row by its int id and returns true only when a row with
     * that id was found.
     */
    public final boolean deleteTotalFilterHistory(int id) {
        int re = dbHelper.delete(TableName.TOTAL_FILTER_HISTORY.getName(),
                        "id=" + id, null);
        if (re > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needed because the typed getters return a default for absent keys, for example 0 from
     * getIntPref.
     */
    public final boolean hasPref(String key) {
        return prefs.contains(key);
    }

    /**
     * Stores a line or site entry in the direct-search history with the same
     * trim-by-max-id-minus-5 step inside one transaction. Returns true only when the insert
     * returns a positive id; an exception gives false.
     */
    public final boolean saveDirectSearchHistory(NearbySite info) {
        boolean returnb = false;
        long re = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("lineOrSiteId", info.getLineOrSiteId());
            values.put("lineName", info.getLineName());
            values.put("stationName", info.getStationName());
            values.put("type", info.getType());
            // ContentValues is keyed by column name, so the order of these puts does not change
            // where each value lands.
            values.put("stationLat", info.getLat());
            values.put("stationLon", info.getLon());
            // createTime is written as an empty string here, and no method in this class sets it
            // afterwards.
            values.put("createTime", "");
            values.put("startServiceTime", info.getStartServiceTime());
            values.put("endServiceTime", info.getEndServiceTime());
            dbHelper.beginTransaction();
            dbHelper.delete(TableName.DIRECT_SEARCH_HISTORY.getName(),
                            "id<=(select max(id)-5 from "
                                            + TableName.DIRECT_SEARCH_HISTORY
                                                            .getName() + ")",
                            null);
            re = dbHelper.insert(TableName.DIRECT_SEARCH_HISTORY.getName(),
                            values);
            returnb = re > 0;
            dbHelper.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.endTransaction();
        }
        return returnb;
    }

    /**
     * Adds a watched station for a line unless findCareStationCar finds a row for the same line
     * and station. Because that lookup returns null when two or more rows match, a pair that
     * already has duplicates passes the check and gets one more row. Returns true only for a
     * positive insert id.
     */
    public final boolean saveCareStationCar(String lineId, String lineName,
                    String stationId, String stationName, String stationLon,
                    String stationLat, String weekCareDay,
                    String startServiceTime, String endServiceTime,
                    String nextBussiteName, String nextBussiteId,
                    String arriveTime) {
        boolean returnb = false;
        long re = -1;
        try {
            BusLineStation bs = findCareStationCar(lineId, stationId);
            // Reaching this branch means exactly one row matched, and no insert is done.
            if (bs != null && (bs == null || bs.getStationId().equals(stationId))) {
                new StringBuilder("保存关注站点来车,lineId:").append(lineId).append("已存在,false");
            } else {
                ContentValues values = new ContentValues();
                values.put("lineId", lineId);
                values.put("lineName", lineName);
                values.put("stationId", stationId);
                values.put("stationName", stationName);
                values.put("stationLon", stationLon);
                values.put("stationLat", stationLat);
                values.put("weekCareDay", weekCareDay);
                values.put("startServiceTime", startServiceTime);
                values.put("endServiceTime", endServiceTime);
                // createTime is stamped with the current time through TimeFormatUtil, and
                // findCareStationCars orders by this column in descending order.
                values.put("createTime", TimeFormatUtil.formatDate(new Date()));
                values.put("onoff", 1);
                values.put("nextBussiteName", nextBussiteName);
                values.put("nextBussiteId", nextBussiteId);
                values.put("arriveTime", arriveTime);
                re = dbHelper.insert(TableName.CARE_STATION_CAR.getName(),
                                values);
                returnb = re > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnb;
    }

    /**
     * Deletes every watched-station row for the line and station. Returns true when at least one
     * row was removed and false when none matched.
     */
    public final boolean isCareStationCar(String lineId, String stationId) {
        int re = this.dbHelper.delete(TableName.CARE_STATION_CAR.getName(),
                        "lineId=? and stationId=?", new String[] { lineId,
                                        stationId });
        if (re > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Deletes alarm rows that match the line, the station and upOrDown. upOrDown is bound as
     * decimal text, so 2 is passed as "2". Returns true when any row was removed.
     */
    public final boolean isUpDownStationCare(String lineId, String stationId,
                    int upOrDown) {
        int re = this.dbHelper.delete(
                        TableName.UPDOWN_STATION_CARE.getName(),
                        "lineId=? and stationId=? and upOrDown =?",
                        new String[] { lineId, stationId,
                                        new StringBuilder().append(upOrDown)
                                                        .toString() });
        if (re > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets the onoff flag on rows that match the line, station and upOrDown. Returns true when at
     * least one row changed. Returns false when no row matched or an exception was printed.
     */
    public final boolean updateOnoff(String lineId, String stationId,
                    int onoff, int upOrDown) {
        boolean re = true;
        try {
            ContentValues values = new ContentValues();
            values.put("onoff", onoff);
            int res = dbHelper.update(
                            TableName.UPDOWN_STATION_CARE.getName(),
                            values,
                            "lineId=? and stationId=? and upOrDown =?",
                            new String[] {
                                            lineId,
                                            stationId,
                                            new StringBuilder().append(
                                                            upOrDown)
                                                            .toString() });
            re = res > 0;
        } catch (Exception e) {
            e.printStackTrace();
            re = false;
        }
        return re;
    }

    /**
     * Updates the alarm settings on matching rows. alarmWay, alarmVolum and weekCareDay are
     * written on every call. dayCareStime is written only for upOrDown 0 or 1, and distance only
     * for upOrDown 2, so a call with upOrDown 2 leaves the stored dayCareStime as it was. Any
     * other upOrDown value writes neither. Exceptions are swallowed without printing and give
     * false.
     */
    public final boolean updateUpDownStationCare(String lineId,
                    String stationId, int upOrDown, int alarmWay,
                    int alarmVolum, String weekCareDay, String dayCareStime,
                    String distance) {
        boolean re = false;
        try {
            ContentValues values = new ContentValues();
            values.put("alarmWay", alarmWay);
            values.put("alarmVolum", alarmVolum);
            values.put("weekCareDay", weekCareDay);
            if (upOrDown == 0 || upOrDown == 1) {
                values.put("dayCareStime", dayCareStime);
            }
            if (upOrDown == 2) {
                values.put("distance", distance);
            }
            int res = dbHelper.update(
                            TableName.UPDOWN_STATION_CARE.getName(),
                            values,
                            "lineId=? and stationId=? and upOrDown =?",
                            new String[] {
                                            lineId,
                                            stationId,
                                            new StringBuilder().append(
                                                            upOrDown)
                                                            .toString() });
            re = res > 0;
        } catch (Exception e) {
        }
        return re;
    }

    /**
     * Sets createTime only on the row for this line and station whose upOrDown is 2; rows with
     * other upOrDown values are left as they are. Returns true when a row changed.
     */
    public final boolean updateUpDownCreateTime(String lineId, String stationId,
                    String createTime) {
        boolean re = true;
        try {
            ContentValues values = new ContentValues();
            values.put("createTime", createTime);
            int res = dbHelper.update(
                            TableName.UPDOWN_STATION_CARE.getName(),
                            values,
                            "lineId =? and stationId =? and upOrDown =?",
                            new String[] { lineId, stationId, "" + 2 });
            re = res > 0;
        } catch (Exception e) {
            e.printStackTrace();
            re = false;
        }
        return re;
    }

    /**
     * Records the latest arrival text and next stop name for a watched station. It also stamps
     * updateTime in dateFormat's month-day hour:minute form. Returns false when no row matched or
     * an exception was printed.
     */
    public final boolean updateCareStationArriveTime(String lineId,
                    String stationId, String arriveTime, String nextBussiteName) {
        boolean re = true;
        try {
            ContentValues values = new ContentValues();
            values.put("arriveTime", arriveTime);
            values.put("updateTime", dateFormat.format(new Date()));
            values.put("nextBussiteName", nextBussiteName);
            int res = dbHelper.update(TableName.CARE_STATION_CAR.getName(),
                            values, "lineId =? and stationId =?",
                            new String[] { lineId, stationId });
            re = res > 0;
        } catch (Exception e) {
            e.printStackTrace();
            re = false;
        }
        return re;
    }

    /**
     * Deletes one watched-station row by primary key and returns true only when it existed.
     */
    public final boolean deleteCareStationCar(int id) {
        int re = dbHelper.delete(TableName.CARE_STATION_CAR.getName(), "id=" + id,
                        null);
        if (re > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Deletes one chat session by primary key and returns true only when it existed.
     */
    public final boolean deleteChatSession(int id) {
        int re = dbHelper.delete(TableName.CHAT_SESSION.getName(), "id=" + id,
                        null);
        if (re > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a UserInfo in every case. It is filled from the row with id 1 when one exists, and
     * is otherwise the fresh object from new UserInfo(), so callers cannot test for null to detect
     * a missing user. Columns 0 to 21 are read by position.
     */
    public final UserInfo findUser() {
        Cursor cursor = null;
        UserInfo userInfo = new UserInfo();
        try {
            cursor = DbManager.query(TableName.USER.getName(), null,
                            "id=1", null, null);

            if (cursor.moveToFirst()) {
                userInfo.setId(cursor.getInt(0));
                userInfo.setMemberId(cursor.getString(1));
                userInfo.setPhone(cursor.getString(2));
                userInfo.setNickname(cursor.getString(3));
                userInfo.setMemberType(cursor.getInt(4));
                userInfo.setName(cursor.getString(5));
                userInfo.setUid(cursor.getString(6));
                userInfo.setSex(cursor.getInt(7));
                userInfo.setAge(cursor.getInt(8));
                userInfo.setBirthday(cursor.getString(9));
                userInfo.setAddress(cursor.getString(10));
                userInfo.setTime(cursor.getString(11));
                userInfo.setExpiresIn(cursor.getString(12));
                userInfo.setCityId(cursor.getString(13));
                userInfo.setCityName(cursor.getString(14));
                userInfo.setToken(cursor.getString(15));
                userInfo.setHeadPicUrl(cursor.getString(16));
                userInfo.setSignNum(cursor.getInt(17));
                userInfo.setIntegralNum(cursor.getLong(18));
                userInfo.setEmail(cursor.getString(19));
                userInfo.setRemark(cursor.getString(20));
                userInfo.setIsSave(cursor.getInt(21));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return userInfo;
    }

    /**
     * Returns the messages in which memberId is the sender or the receiver, oldest first by
     * ascending id. The list is empty when nothing matches or the query throws. The raw List holds
     * ChatMessage objects.
     */
    public final List findChatMessages(String memberId) {
        Cursor cursor = null;
        List messages = new ArrayList();
        try {
            cursor = DbManager.query(TableName.CHAT_MSG.getName(),
                            "fromMemberId=? or toMemberId=?",
                            new String[] { String.valueOf(memberId),
                                            String.valueOf(memberId) }, "id asc");

            while (cursor.moveToNext()) {
                ChatMessage message = new ChatMessage();
                message.setId(cursor.getInt(0));
                message.setMsgId(cursor.getString(1));
                message.setFromMemberId(cursor.getString(2));
                message.setFromMemberNickName(cursor.getString(3));
                message.setFromMemberPicUrl(cursor.getString(4));
                message.setToMemberId(cursor.getString(5));
                message.setToMemberNickName(cursor.getString(6));
                message.setMessage(cursor.getString(7));
                message.setDate(cursor.getString(8));
                messages.add(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return messages;
    }

    /**
     * Returns every transfer history row as a RouteRange, with coordinates read as doubles. No
     * order is passed to the query, so the list keeps whatever order the query yields.
     */
    public final List findTransferHistory() {
        Cursor cursor = null;
        List list = new ArrayList();
        try {
            cursor = dbHelper.query(
                            TableName.TRANSFER_FILTER_HISTORY.getName(), null, null, null);
            while (cursor.moveToNext()) {
                RouteRange info = new RouteRange();
                info.setId(cursor.getInt(0));
                info.setStartLon(cursor.getDouble(1));
                info.setStartLat(cursor.getDouble(2));
                info.setStartName(cursor.getString(3));
                info.setEndLon(cursor.getDouble(4));
                info.setEndLat(cursor.getDouble(5));
                info.setEndName(cursor.getString(6));
                list.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Returns every total-filter history row as a BusinessInfo, with lon and lat read as doubles.
     * No sort order is requested.
     */
    public final List findTotalFilterHistory() {
        Cursor cursor = null;
        List list = new ArrayList();
        try {
            cursor = dbHelper.query(
                            TableName.TOTAL_FILTER_HISTORY.getName(), null, null, null);
            while (cursor.moveToNext()) {
                BusinessInfo info = new BusinessInfo();
                info.setId(cursor.getInt(0));
                info.setBusiId(cursor.getString(1));
                info.setBusiType(cursor.getInt(2));
                info.setBusiName(cursor.getString(3));
                info.setBusiRemark(cursor.getString(4));
                info.setLon(cursor.getDouble(5));
                info.setLat(cursor.getDouble(6));
                list.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Returns every direct-search history row as a NearbySite. Index 5 is read as lat and index 6
     * as lon, index 7 is skipped, and service times come from indexes 8 and 9.
     */
    public final List findDirectSearchHistory() {
        Cursor cursor = null;
        List list = new ArrayList();
        try {
            cursor = dbHelper.query(
                            TableName.DIRECT_SEARCH_HISTORY.getName(), null, null, null);
            while (cursor.moveToNext()) {
                NearbySite info = new NearbySite();
                info.setId(cursor.getInt(0));
                info.setLineOrSiteId(cursor.getString(1));
                info.setLineName(cursor.getString(2));
                info.setStationName(cursor.getString(3));
                info.setType(cursor.getInt(4));
                info.setLat(cursor.getString(5));
                info.setLon(cursor.getString(6));
                info.setStartServiceTime(cursor.getString(8));
                info.setEndServiceTime(cursor.getString(9));
                list.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Returns every alarm row, ordered by createTime descending. Only columns 0 to 16 are read, so
     * lon and lat stay unset here, unlike findUpDownStationCaresByUpOrDown.
     */
    public final List findUpDownStationCares() {
        Cursor cursor = null;
        List list = new ArrayList();
        try {
            cursor = dbHelper.query(TableName.UPDOWN_STATION_CARE.getName(),
                            null, null, "createTime desc");
            while (cursor.moveToNext()) {
                BusAlarm bAlarm = new BusAlarm();
                bAlarm.setId(cursor.getInt(0));
                bAlarm.setLineId(cursor.getString(1));
                bAlarm.setLineName(cursor.getString(2));
                bAlarm.setStationId(cursor.getString(3));
                bAlarm.setStationName(cursor.getString(4));
                bAlarm.setWeekCareDay(cursor.getString(5));
                bAlarm.setDayCareStime(cursor.getString(6));
                bAlarm.setAlamWay(cursor.getInt(7));
                bAlarm.setDistance(cursor.getString(8));
                bAlarm.setArriveTime(cursor.getString(9));
                bAlarm.setUpdateTime(cursor.getString(10));
                bAlarm.setOnOff(cursor.getInt(11));
                bAlarm.setNextBussiteName(cursor.getString(12));
                bAlarm.setNextBussiteId(cursor.getString(13));
                bAlarm.setAlarmVolum(cursor.getInt(14));
                bAlarm.setUpOrDown(cursor.getInt(15));
                bAlarm.setCreateTime(cursor.getString(16));
                list.add(bAlarm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns alarm rows for one upOrDown value, ordered by createTime descending. Unlike
     * findUpDownStationCares it also reads lon and lat from columns 17 and 18.
     */
    public final List findUpDownStationCaresByUpOrDown(int upOrDown) {
        Cursor cursor = null;
        List list = new ArrayList();
        try {
            cursor = dbHelper.query(TableName.UPDOWN_STATION_CARE.getName(),
                            "upOrDown= ?",
                            new String[] { new StringBuilder().append(upOrDown).toString() },
                            "createTime desc");
            while (cursor.moveToNext()) {
                BusAlarm bAlarm = new BusAlarm();
                bAlarm.setId(cursor.getInt(0));
                bAlarm.setLineId(cursor.getString(1));
                bAlarm.setLineName(cursor.getString(2));
                bAlarm.setStationId(cursor.getString(3));
                bAlarm.setStationName(cursor.getString(4));
                bAlarm.setWeekCareDay(cursor.getString(5));
                bAlarm.setDayCareStime(cursor.getString(6));
                bAlarm.setAlamWay(cursor.getInt(7));
                bAlarm.setDistance(cursor.getString(8));
                bAlarm.setArriveTime(cursor.getString(9));
                bAlarm.setUpdateTime(cursor.getString(10));
                bAlarm.setOnOff(cursor.getInt(11));
                bAlarm.setNextBussiteName(cursor.getString(12));
                bAlarm.setNextBussiteId(cursor.getString(13));
                bAlarm.setAlarmVolum(cursor.getInt(14));
                bAlarm.setUpOrDown(cursor.getInt(15));
                bAlarm.setCreateTime(cursor.getString(16));
                bAlarm.setLon(cursor.getString(17));
                bAlarm.setLat(cursor.getString(18));
                list.add(bAlarm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Returns every watched-station row, ordered by createTime descending. Each row is mapped with
     * the same column positions as findCareStationCar.
     */
    public final List findCareStationCars() {
        Cursor cursor = null;
        List list = new ArrayList();
        try {
            cursor = dbHelper.query(TableName.CARE_STATION_CAR.getName(),
                            null, null, "createTime desc");
            while (cursor.moveToNext()) {
                BusLineStation bs = new BusLineStation();
                bs.setId(cursor.getInt(0));
                bs.setLineId(cursor.getString(1));
                bs.setLineName(cursor.getString(2));
                bs.setStationId(cursor.getString(3));
                bs.setStationName(cursor.getString(4));
                bs.setStationLon(cursor.getString(5));
                bs.setStationLat(cursor.getString(6));
                bs.setWeekCareDay(cursor.getString(7));
                bs.setDayCareStime(cursor.getString(8));
                bs.setStartServiceTime(cursor.getString(9));
                bs.setEndServiceTime(cursor.getString(10));
                bs.setCreateTime(cursor.getString(11));
                bs.setArriveTime(cursor.getString(12));
                bs.setUpdateTime(cursor.getString(13));
                bs.setOnOff(cursor.getInt(14));
                bs.setNextBusiteName(cursor.getString(15));
                bs.setNextBusiteId(cursor.getString(16));
                list.add(bs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns all chat sessions ordered by the date column descending. The order is by the stored
     * values, so it puts the newest session first only if those values compare in time order.
     */
    public final List findChatSessions() {
        Cursor cursor = null;
        List list = new ArrayList();
        try {
            cursor = dbHelper.query(TableName.CHAT_SESSION.getName(), null,
                            null, "date desc");
            while (cursor.moveToNext()) {
                ServiceMessage message = new ServiceMessage();
                message.setId(cursor.getInt(0));
                message.setMsgId(cursor.getString(1));
                message.setBusiId(cursor.getString(2));
                message.setBusiTitle(cursor.getString(3));
                message.setPicUrl(cursor.getString(4));
                message.setSessionType(cursor.getInt(5));
                message.setExtJson(cursor.getString(6));
                message.setDate(cursor.getString(7));
                list.add(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Sets arriveTime, updateTime and the next stop name on every alarm row for the line and
     * station, whatever its upOrDown. Returns true when any row changed.
     */
    public final boolean updateUpDownArriveTime(String lineId, String stationId, String arriveTime, String nextBussiteName) {
        boolean re = true;
        try {
            ContentValues values = new ContentValues();
            values.put("arriveTime", arriveTime);
            values.put("updateTime", dateFormat.format(new Date()));
            values.put("nextBussiteName", nextBussiteName);
            int res = dbHelper.update(TableName.UPDOWN_STATION_CARE.getName(),
                            values, "lineId= ? and stationId= ?",
                            new String[] { lineId, stationId });
            re = res > 0;
        } catch (Exception e) {
            e.printStackTrace();
            re = false;
        }
        return re;
    }

    /**
     * Returns the alarm rows with upOrDown 2 that are switched on. The filter values are bound as
     * the text "2" and "1". Rows are ordered by createTime descending, and lon and lat are read as
     * well.
     */
    public final List findActiveUpDownStationCares() {
        Cursor cursor = null;
        List list = new ArrayList();
        try {
            cursor = dbHelper.query(TableName.UPDOWN_STATION_CARE.getName(),
                            "upOrDown= ? and onoff= ?",
                            new String[] { "2", "1" }, "createTime desc");
            while (cursor.moveToNext()) {
                BusAlarm bAlarm = new BusAlarm();
                bAlarm.setId(cursor.getInt(0));
                bAlarm.setLineId(cursor.getString(1));
                bAlarm.setLineName(cursor.getString(2));
                bAlarm.setStationId(cursor.getString(3));
                bAlarm.setStationName(cursor.getString(4));
                bAlarm.setWeekCareDay(cursor.getString(5));
                bAlarm.setDayCareStime(cursor.getString(6));
                bAlarm.setAlamWay(cursor.getInt(7));
                bAlarm.setDistance(cursor.getString(8));
                bAlarm.setArriveTime(cursor.getString(9));
                bAlarm.setUpdateTime(cursor.getString(10));
                bAlarm.setOnOff(cursor.getInt(11));
                bAlarm.setNextBussiteName(cursor.getString(12));
                bAlarm.setNextBussiteId(cursor.getString(13));
                bAlarm.setAlarmVolum(cursor.getInt(14));
                bAlarm.setUpOrDown(cursor.getInt(15));
                bAlarm.setCreateTime(cursor.getString(16));
                bAlarm.setLon(cursor.getString(17));
                bAlarm.setLat(cursor.getString(18));
                list.add(bAlarm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * A null where clause deletes every direct-search history row. Returns false when the table
     * was already empty, not only when the delete fails.
     */
    public final boolean clearDirectSearchHistory() {
        int re = dbHelper.delete(TableName.DIRECT_SEARCH_HISTORY.getName(),
                        null, null);
        if (re > 0) {
            return true;
        } else {
            return false;
        }
    }

}
