/*
 * Profile and session record for the signed-in user: identity, contact and personal details, login
 * token and expiry, city, avatar, sign-in and points counters, and login flags. updateFrom merges
 * a second UserInfo into this one; it replaces text fields only where the incoming value passes
 * PinyinUtil.isNotEmpty, and copies the numeric and boolean fields it handles unconditionally.
 * equals compares only sex, birthday, nickname and name, so records with different ids or tokens
 * can still be equal. getCityName falls back to a fixed default city name when none is stored.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.cache.PinyinUtil;
import com.lanlador.intelbus.model2.BaseResponse;

public final class UserInfo extends BaseResponse implements Cloneable
{

    private static final long serialVersionUID = 3587423443153212710L;
	
	private int id;
	private String memberId;
	private String phone;
	private String nickname;
	private int memberType;
	private String name;
	private String uid;
	private int sex;
	private int age;
	private String birthday;
	private String address;
	private String token;
	private String time;
	private String expires_in;
	private String cityID;
	private String cityName;
	private String headPicUrl;
	private boolean allowSign;//用户是否可以签到
	private int signNum;
	/**
	 * Stored as a long, unlike the other counters, which are ints.
	 */
	private long integralNum;//用户可以使用的积分数量
	private String email;
	private String remark;
	private int isSave;
	private int loginType;
	private int type;
	/**
	 * The only field with an explicit initializer; false is also the language default.
	 */
	private boolean isUnnomalLogin = false;
	public final int getLoginType() {
		return loginType;
	}

	public final void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public final void setIntegralNum(long integralNum) {
		this.integralNum = integralNum;
	}

	/**
	 * Copies values from userInfo into this object. userInfo must not be null, because its fields
	 * are read directly. id, token, time, expires_in, isSave, loginType, type and isUnnomalLogin
	 * are never touched, so merging a profile keeps the current session data.
	 */
	public final void updateFrom(UserInfo userInfo){
		// Each text field is replaced only when PinyinUtil.isNotEmpty accepts the incoming value,
		// so an incoming record that lacks a field keeps the stored one.
		if (PinyinUtil.isNotEmpty(userInfo.memberId))
			this.memberId = userInfo.memberId;
		if (PinyinUtil.isNotEmpty(userInfo.phone))
			this.phone = userInfo.phone;
		if (PinyinUtil.isNotEmpty(userInfo.nickname))
			this.nickname = userInfo.nickname;
		// Numeric fields are copied with no check, so an incoming memberType of 0 overwrites a
		// stored 2.
		this.memberType = userInfo.memberType;
		if (PinyinUtil.isNotEmpty(userInfo.name))
			this.name = userInfo.name;
		if (PinyinUtil.isNotEmpty(userInfo.uid))
			this.uid = userInfo.uid;
		this.sex = userInfo.sex;
		this.age = userInfo.age;
		if (PinyinUtil.isNotEmpty(userInfo.birthday))
			this.birthday = userInfo.birthday;
		if (PinyinUtil.isNotEmpty(userInfo.address))
			this.address = userInfo.address;
		if (PinyinUtil.isNotEmpty(userInfo.cityID))
			this.cityID = userInfo.cityID;
		if (PinyinUtil.isNotEmpty(userInfo.cityName))
			this.cityName = userInfo.cityName;
		if (PinyinUtil.isNotEmpty(userInfo.headPicUrl))
			this.headPicUrl = userInfo.headPicUrl;

		// The sign-in flag, sign count and points also always overwrite; for example, a stored
		// integralNum of 500 becomes 0 if the incoming record left it unset.
		this.allowSign = userInfo.allowSign;
		this.signNum = userInfo.signNum;
		this.integralNum = userInfo.integralNum;

		if (PinyinUtil.isNotEmpty(userInfo.email))
			this.email = userInfo.email;
		if (PinyinUtil.isNotEmpty(userInfo.remark))
			this.remark = userInfo.remark;
	}
	
	public final void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public final void setAllowSign(boolean allowSign) {
		this.allowSign = allowSign;
	}

	
	public final String getMemberId() {
		return memberId;
	}
	
	public final void setId(int id) {
		this.id = id;
	}
	
	public final void setPhone(String phone) {
		this.phone = phone;
	}
	public final String getPhone() {
		return phone;
	}
	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final void setUnnomalLogin(boolean isUnnomalLogin) {
		this.isUnnomalLogin = isUnnomalLogin;
	}
	
	public final void setMemberType(int memberType) {
		this.memberType = memberType;
	}

	public final String getNickname() {
		return nickname;
	}

	public final void setName(String name) {
		this.name = name;
	}
	
	public final void setSex(int sex) {
		this.sex = sex;
	}
	
	public final int getMemberType() {
		return memberType;
	}
	public final void setAge(int age) {
		this.age = age;
	}
	public final void setUid(String uid) {
		this.uid = uid;
	}
	
	/**
	 * Compares sex plus three text fields through the null-aware sameText and ignores memberId,
	 * phone, uid and token. For example, two records with sex 1, a null birthday, nickname "a" and
	 * name "b" are equal even when their memberIds differ. null or any other type gives false
	 * because the instanceof test fails.
	 */
	@Override
	public final boolean equals(Object o) {
		if(o instanceof UserInfo)
		{
			UserInfo userInfo = (UserInfo)o;
			if(this.sex == userInfo.sex
			&& sameText(this.birthday, userInfo.birthday)
			&& sameText(this.nickname, userInfo.nickname)
			&& sameText(this.name, userInfo.name))
			{
				return true;
			}
			// a UserInfo counts as equal only when the field comparison matches
			return false;
		}
		return false;
	}

	/**
	 * Null-aware string equality: two nulls match, null against text does not match, and otherwise
	 * String.equals applies, which is case-sensitive.
	 */
	private static boolean sameText(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public final void setSignNum(int signNum) {
		this.signNum = signNum;
	}

	public final void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	
	public final String getName() {
		return name;
	}

	public final void setIsSave(int isSave) {
		this.isSave = isSave;
	}
	
	public final void setAddress(String address) {
		this.address = address;
	}
	public final String getUid() {
		return uid;
	}
	public final void setToken(String token) {
		this.token = token;
	}
	public final int getSex() {
		return sex;
	}
	
	public final void setTime(String time) {
		this.time = time;
	}
	
	public final int getAge() {
		return age;
	}
	public final void setExpiresIn(String expires_in) {
		this.expires_in = expires_in;
	}
	
	public final String getBirthday() {
		return birthday;
	}
	
	public final void setCityId(String cityID) {
		this.cityID = cityID;
	}
	
	public final String getAddress() {
		return address;
	}
	
	
	

	public final void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public final String getToken() {
		return token;
	}

	public final void setHeadPicUrl(String headPicUrl) {
		this.headPicUrl = headPicUrl;
	}
	public final String getTime() {
		return time;
	}
	public final void setEmail(String email) {
		this.email = email;
	}
	
	public final String getExpiresIn() {
		return expires_in;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}
	

	public final String getCityId() {
		return cityID;
	}
	
	/**
	 * Only a null cityName gets the default; an empty string passes through. So for "" this
	 * returns "" while hasCityName returns false.
	 */
	public final String getCityName() {
		if(cityName == null)
		{
			return "东莞市";
		}
		return cityName;
	}

	public final String getHeadPicUrl() {
		return headPicUrl;
	}

	public final boolean isAllowSign() {
		return allowSign;
	}

	public final int getSignNum() {
		return signNum;
	}

	/**
	 * Concatenates most fields in name=value form, including token; id, loginType, type and
	 * isUnnomalLogin are left out.
	 */
	@Override
	public final String toString() {
		return "User [memberId=" + memberId + ", phone=" + phone
				+ ", nickname=" + nickname + ", memberType=" + memberType
				+ ", name=" + name + ", uid=" + uid + ", sex=" + sex
				+ ", age=" + age + ", birthday=" + birthday + ", address="
				+ address + ", token=" + token + ", time=" + time
				+ ", expires_in=" + expires_in + ", cityID=" + cityID
				+ ", cityName=" + cityName + ", headPicUrl=" + headPicUrl
				+ ", allowSign=" + allowSign + ", signNum=" + signNum
				+ ", integralNum=" + integralNum + ", email=" + email
				+ ", remark=" + remark + ", isSave=" + isSave + "]";
	}

	public final long getIntegralNum() {
		return integralNum;
	}

	public final String getEmail() {
		return email;
	}

	public final String getRemark() {
		return remark;
	}

	public final int getIsSave() {
		return isSave;
	}

	/**
	 * Checks the stored field directly, not the defaulted value from getCityName, and treats both
	 * null and "" as missing.
	 */
	public final boolean hasCityName() {
		return cityName != null && !"".equals(cityName);
	}

	public final boolean isUnnomalLogin() {
		return isUnnomalLogin;
	}

	
    
}
