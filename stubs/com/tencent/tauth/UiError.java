// Stand-in for the QQ SDK's UiError (the plain name of com.tencent.tauth.d).
package com.tencent.tauth;

public class UiError extends d {
}
