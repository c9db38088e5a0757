// Stand-in for the QQ SDK's obfuscated UiError (com.tencent.tauth.d).
package com.tencent.tauth;

public class d {
}
