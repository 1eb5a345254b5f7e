/*
 * Reuses RingtonesAdapter's rows for the favourites read from FavouriteDb, held in one shared
 * instance; refresh reloads that list and redraws the rows.
 */
package com.seldefen.funnyringtongs.adapters;

import android.content.Context;

import com.seldefen.funnyringtongs.b.FavouriteDb;

/*
 * 收藏列表适配器
 */
public class FavouritesAdapter extends RingtonesAdapter {
	private static FavouritesAdapter instance = null;

	private FavouritesAdapter(Context context) {
		super(context, FavouriteDb.getInstance(context).getFavourites());
	}

	/**
	 * 得到FavouritesAdapter实例
	 * @param context 上下文对象
	 * @return FavouritesAdapter实例
	 */
	public static FavouritesAdapter getInstance(Context context) {
		if (instance == null) {
			instance = new FavouritesAdapter(context);
		}
		return instance;
	}

	/**
	 * 重新读取收藏列表
	 */
	public void refresh() {
		// Swaps in a freshly read list, then redraws, so rows added or removed since the last read
		// appear.
		ringtones = FavouriteDb.getInstance(context).getFavourites();
		notifyDataSetChanged();
	}
}
