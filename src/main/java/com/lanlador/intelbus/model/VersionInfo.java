/*
 * Update-check reply: the newest version string, a download URL, whether the update is enforced,
 * whether this is the final version, a momo text and a success flag. setSuccess and isSuccess
 * override the BaseResponse methods and use this class's own isSuccess field. Because they
 * override, a call made through a BaseResponse reference still reads and writes this field.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

public final class VersionInfo extends BaseResponse {
	private static final long serialVersionUID = 112157492769146502L;
	private String momo;
	private boolean is_final_version;
	private String final_version;
	private String download_url;
	private boolean is_enforce_update;
	private boolean isSuccess;
	
	public final void setDownloadUrl(String download_url) {
		this.download_url = download_url;
	}

	public final String getDownloadUrl() {
		return download_url;
	}

	public final void setIsEnforceUpdate(boolean is_enforce_update) {
		this.is_enforce_update = is_enforce_update;
	}

	public final String getFinalVersion() {
		return final_version;
	}
	
	public final void setFinalVersion(String final_version) {
		this.final_version = final_version;
	}
	
	/**
	 * Writes only the local field declared above, which has the same name as the flag this method
	 * overrides.
	 */
	@Override
	public final void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public final boolean isEnforceUpdate() {
		return is_enforce_update;
	}
	
	public final boolean isFinalVersion() {
		return is_final_version;
	}
	
	public final String getMomo() {
		return momo;
	}
	
	@Override
	public final boolean isSuccess() {
		return isSuccess;
	}

	
}
