package com.seldefen.funnyringtongs.c;

import com.seldefen.funnyringtongs.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 铃声目录表
 */
public class RingtoneCatalog {
	private static RingtoneCatalog instance = null;
	/**
	 * names and resIds are parallel: names[i] plays resIds[i], and both hold 44 entries. Each name
	 * also becomes a file name when the ringtone is saved, so no two names may be the same.
	 */
	private String[] names = { "Train", "Dinosaur", "Water", "Helicopter", "Thunderstorm", "Eagle",
			"Techno", "Plane", "Vibrate", "Ghost", "Disco", "Car", "Motorcycle", "Spray",
			"Ship", "Laser", "Bells", "Helicopter Sound", "Dinosaur Sound", "Digital Sound","Music", "Water Drop", "Sound Effect",
			"Helicopter Effect","Ghost2", "Gong", "Sound Effect 2", "Baby", "Flute", "Sea", "Digital 3D Sound",
			"Evil Laugh", "Explosion", "Forest", "Office Phone", "Escape","Motorbike", "Motorcycle 2", "Running",
			"Speed", "Vehicle", "Scary", "Birds", "Whistle" };  //音乐列表

	private int[] resIds = { R.raw.musica01, R.raw.musica02, R.raw.musica03, R.raw.musica04, R.raw.musica05,
			R.raw.musica06, R.raw.musica07, R.raw.musica08, R.raw.musica09, R.raw.musica10,R.raw.musica11,
			R.raw.musica12, R.raw.musica13, R.raw.musica14, R.raw.musica15, R.raw.musica16, R.raw.musica17,
			R.raw.musica18, R.raw.musica19, R.raw.musica20, R.raw.musica21, R.raw.musica22,R.raw.musica23,
			R.raw.musica24, R.raw.musica25, R.raw.musica26, R.raw.musica27, R.raw.musica28, R.raw.musica29,
		    R.raw.musica30, R.raw.musica31, R.raw.musica32, R.raw.musica33, R.raw.musica34,R.raw.musica35,
		    R.raw.musica36, R.raw.musica37, R.raw.musica38, R.raw.musica39, R.raw.musica40, R.raw.musica41,
		    R.raw.musica42, R.raw.musica43, R.raw.musica44 };  //音乐对应资源列表
	
	/**
	 * 得到RingtoneCatalog实例
	 * @return RingtoneCatalog实例
	 */
	public static RingtoneCatalog getInstance() {
		if (instance == null) {
			instance = new RingtoneCatalog();
		}
		return instance;
	}
	
/**
	 * 得到所有铃声配录表
	 * @return  铃声配录表(Array)
	 */
	public List getRingtones() {
		List list = new ArrayList();
		// resIds is indexed by names.length, so adding a name without its resource throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < names.length; i++) {
			list.add(new Ringtone(names[i], resIds[i]));
		}
		
		return list;
	}
}
