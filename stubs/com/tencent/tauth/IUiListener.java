// Stand-in for the QQ SDK's IUiListener (plain names), bridged to the obfuscated b_2 so either
// kind of listener can be handed to the SDK.
package com.tencent.tauth;

public interface IUiListener extends b_2 {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();

	default void a() {
		onCancel();
	}

	default void a(d error) {
		onError(error instanceof UiError ? (UiError) error : new UiError());
	}

	default void a(Object response) {
		onComplete(response);
	}
}
