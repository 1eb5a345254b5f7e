/*
 * Copies a bundled raw audio resource to external storage, registers the copy in the MediaStore
 * audio table, and makes it a system default sound or one contact's custom ringtone. Both public
 * methods first call saveToStorage and stop if it returns an empty path. They then look up the
 * file's MediaStore row by its path, update its type flags if a row is found or insert a new row
 * if not, and stop without a message if no Uri results. Only the Context from the first
 * getInstance call is kept.
 */
package com.seldefen.funnyringtongs.c;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/*
 * 设置铃声
 */
public class RingtoneSetter {
	private static RingtoneSetter instance = null;
	private Context context;
	/**
	 * These values 0, 1 and 2 belong to this class and differ from RingtoneManager's TYPE_RINGTONE
	 * (1), TYPE_NOTIFICATION (2) and TYPE_ALARM (4), which is why setAsType maps them in a second
	 * switch instead of passing type through.
	 */
	public final int TYPE_RINGTONE = 0;
	public final int TYPE_NOTIFICATION = 1;
	public final int TYPE_ALARM = 2;
	/**
	 * Appended to the external storage root, so a ringtone named Train is saved as
	 * <root>/MyRingTongs/funnyring/Train.mp3.
	 */
	private String ringFolder = "/MyRingTongs/funnyring";  //保存铃声的本地目录
	
	/**
	 * 构造方法
	 * @param context 上下文对象
	 */
	private RingtoneSetter(Context context) {
		this.context = context;
	}
	
	/**
	 * 得到RingtoneSetter实例
	 * @param context 上下文对象
	 * @return RingtoneSetter实例
	 */
	public static RingtoneSetter getInstance(Context context) {
		if (instance == null) {
			instance = new RingtoneSetter(context);
		}
		return instance;
	}
	
	/**
	 * 保存铃声到Sdcard
	 * @param ringtone Ringtone对象
	 * @return 返回保存路径
	 */
	private String saveToStorage(Ringtone ringtone) {
		// An empty return means storage was not mounted or the copy failed, and callers then do nothing.
		String path = "";
		//如果有提取SD卡的存在
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String folder = "";
			InputStream is = null;
			FileOutputStream fos = null;
			folder = Environment.getExternalStorageDirectory().getAbsolutePath() + ringFolder;
			path = folder + "/" + ringtone.name + ".mp3";
			File dir = new File(folder);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			try {
				File file = new File(path);
				// A file already at this path is reused without copying again, and its path is
				// returned as is.
				if (!file.exists()) {
					is = context.getResources().openRawResource(ringtone.resId);   //用打开流文件方式
					fos = new FileOutputStream(file);
					byte[] data = new byte[8192];
					int len;
					// read returns -1 at the end of the stream, so the loop copies 8192-byte
					// chunks until then; the last chunk may be shorter, which is why only len
					// bytes are written.
					while ((len = is.read(data)) > 0) {
						fos.write(data, 0, len);
					}
				}
			} catch (Exception e) {
				// A failed copy is printed and its partial file removed, so the next try writes it again.
				e.printStackTrace();
				new File(path).delete();
				path = "";
			} finally {
				try {
					if (is != null) {
						is.close();
					}
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			// Nothing is written and path stays empty, so both callers skip all MediaStore and
			// settings work.
			Toast.makeText(context, "No Sdcard", Toast.LENGTH_SHORT).show();
		}
		
		return path;
	}
	
	/**
	 * 设置为指定类型的铃声
	 * @param type 铃声类型（ 来电铃声/通知铃声/闹钟铃声）
	 * @param ringtone Ringtone对象
	 */
	public void setAsType(int type, Ringtone ringtone) {
		Uri uri = null;
		String path = this.saveToStorage(ringtone);
		//如果保存的路径不为空
		if (path != null && path != "") {
			ContentValues values = new ContentValues();
		   //设定文件的使用类型
			switch (type) {
			case TYPE_RINGTONE:
				values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
				values.put(MediaStore.Audio.Media.IS_ALARM, false);
				values.put(MediaStore.Audio.Media.IS_MUSIC, false);
				break;
			case TYPE_NOTIFICATION:
				values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
				values.put(MediaStore.Audio.Media.IS_ALARM, false);
				values.put(MediaStore.Audio.Media.IS_MUSIC, false);
				break;
			case TYPE_ALARM:
				values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
				values.put(MediaStore.Audio.Media.IS_ALARM, true);
				values.put(MediaStore.Audio.Media.IS_MUSIC, false);
				break;
			}
			// getContentUriForPath returns the external audio table for paths under external
			// storage, which saveToStorage produces, and the internal table otherwise.
			Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(path);
			Cursor cursor = context.getContentResolver().query(contentUri, null,
					MediaStore.MediaColumns.DATA + "=?", new String[] { path }, null);
			// A row already holding this path is updated rather than duplicated, for example when
			// the same ringtone is set a second time.
			if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
				String id = cursor.getString(0);
				context.getContentResolver().update(contentUri, values,
						MediaStore.MediaColumns.DATA + "=?", new String[] { path });
				// Column 0 of the row is read as its id and appended to the table Uri, so an id of
				// 57 gives that table's Uri ending in /57.
				uri = ContentUris.withAppendedId(contentUri, Long.valueOf(id));
			} else {
				File file = new File(path);
				values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
				values.put(MediaStore.MediaColumns.TITLE, file.getName());
				values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/*");
				// If the insert fails, uri stays null and no default is set.
				try {
			        // 将铃声文件插入媒体数据库  
					uri = context.getContentResolver().insert(contentUri, values);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (cursor != null) {
				cursor.close();
			}
			if (uri == null) {
				return;
			}
			//将uri设置为默认的来电、通知声音和闹钟声音
			switch (type) {
			case TYPE_RINGTONE:
				RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
				break;
			case TYPE_NOTIFICATION:
				RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, uri);
				break;
			case TYPE_ALARM:
				RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, uri);
				break;
			}
			//弹出成功提醒
			Toast.makeText(context, "Set Ring Success", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 *   为联系人设置铃声
	 * @param contactId 联系人ID
	 * @param ringtone Ringtone对象
	 */
	public void setContactRingtone(long contactId, Ringtone ringtone) {
		// Works like setAsType with the ringtone flag always set, but stores the resulting Uri on
		// one contact instead of changing a system default.
		String path = saveToStorage(ringtone);
		//如果保存的路径不为空
		if (path != null && path != "") {
			ContentValues values = new ContentValues();
			//设定文件的使用类型
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
			values.put(MediaStore.Audio.Media.IS_ALARM, false);
			values.put(MediaStore.Audio.Media.IS_MUSIC, false);

			Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(path);
			Cursor cursor = context.getContentResolver().query(contentUri, null,
					MediaStore.MediaColumns.DATA + "=?", new String[] { path }, null);
			Uri uri;
			if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
				String id = cursor.getString(0);
				context.getContentResolver().update(contentUri, values,
						MediaStore.MediaColumns.DATA + "=?", new String[] { path });
				uri = ContentUris.withAppendedId(contentUri, Long.valueOf(id));
			} else {
				File file = new File(path);
				values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
				values.put(MediaStore.MediaColumns.TITLE, file.getName());
				values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/*");
				uri = null;
				try {
					uri = context.getContentResolver().insert(contentUri, values);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (cursor != null) {
				cursor.close();
			}
			if (uri == null) {
				return;
			}
			//将铃声保存个联系人
			Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
			ContentValues cv = new ContentValues();
			// uri is non-null here: a failed insert returned above.
			cv.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uri.toString());
			context.getContentResolver().update(contactUri, cv, null, null);
			Toast.makeText(context, "Set Contact Ring Success", Toast.LENGTH_SHORT).show();
		}
	}
}
