// Stand-in for the QQ SDK's obfuscated IUiListener (com.tencent.tauth.b): a() = onCancel,
// a(d) = onError, a(Object) = onComplete.
package com.tencent.tauth;

public interface b_2 {
	void a();

	void a(d error);

	void a(Object response);
}
