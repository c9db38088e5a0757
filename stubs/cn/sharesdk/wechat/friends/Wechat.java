// Stand-in for ShareSDK's Wechat platform: only its name is used.
package cn.sharesdk.wechat.friends;

public class Wechat {
	public static final String NAME = "Wechat";
}
