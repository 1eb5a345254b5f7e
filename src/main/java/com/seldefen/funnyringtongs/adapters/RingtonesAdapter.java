/*
 * Backs a ListView with Ringtone items from a protected list; getInstance builds one adapter over
 * RingtoneCatalog and keeps it, while subclasses pass their own list. Each row's favourite marker
 * is read from FavouriteDb when the row is drawn, so notifyDataSetChanged updates the markers
 * without replacing the list.
 */
package com.seldefen.funnyringtongs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldefen.funnyringtongs.R;
import com.seldefen.funnyringtongs.b.FavouriteDb;
import com.seldefen.funnyringtongs.c.Ringtone;
import com.seldefen.funnyringtongs.c.RingtoneCatalog;

import java.util.List;

/*
 * 铃声列表适配器
 */
public class RingtonesAdapter extends BaseAdapter {
	private static RingtonesAdapter instance = null;
	protected Context context;
	/**
	 * Raw List whose items getView casts to Ringtone; subclasses may replace it but must call
	 * notifyDataSetChanged afterwards.
	 */
	protected List ringtones;

	protected RingtonesAdapter(Context context, List ringtones) {
		this.context = context;
		this.ringtones = ringtones;
	}

	/**
	 * 得到RingtonesAdapter实例
	 * @param context 上下文对象
	 * @return RingtonesAdapter实例
	 */
	public static RingtonesAdapter getInstance(Context context) {
		// Later calls return the cached adapter and ignore their context argument.
		if (instance == null) {
			instance = new RingtonesAdapter(context, RingtoneCatalog.getInstance().getRingtones());
		}
		return instance;
	}

	@Override
	public int getCount() {
		return ringtones.size();
	}

	@Override
	public Object getItem(int position) {
		return ringtones.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids shift whenever the list's contents change.
		return position;
	}

	/**
	 * Each row shows the ringtone's name and whether it is a favourite.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and both the name and the marker are set on every call, so no
		// stale value is left from an earlier row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_ringtone, parent, false);
		}
		Ringtone ringtone = (Ringtone) getItem(position);
		((TextView) convertView.findViewById(R.id.txt_name)).setText(ringtone.name);
		((ImageView) convertView.findViewById(R.id.img_state)).setImageResource(
				FavouriteDb.getInstance(context).isFavourite(ringtone) ? R.drawable.favourite_on : R.drawable.favourite_off);
		return convertView;
	}
}
