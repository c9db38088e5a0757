/*
 * Wraps a user's favorites list with the status fields. Unlike most sibling results it is not
 * final, so it may be subclassed.
 */
package com.lanlador.intelbus.response;

import com.lanlador.intelbus.model2.BaseResponse;
import java.util.List;

/**
 * 列出用户的收藏
 * 
 */
public class FavoritesResult extends BaseResponse {
	private static final long serialVersionUID = 7647692261513074862L;
	private List favs;

	public final List getFavs() {
		return favs;
	}

	public final void setFavs(List favs) {
		this.favs = favs;
	}
}
