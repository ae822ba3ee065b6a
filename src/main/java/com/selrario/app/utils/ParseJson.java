/*
 * Wraps Gson to turn JSON strings or raw resource files into beans or lists, and beans or lists
 * back into JSON strings. Every method catches all exceptions and prints them. The single-bean
 * readers then return null, the list readers return an empty list and the writers return "". A new
 * Gson is built per call.
 */
package com.selrario.app.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * ParseJson
 */
public class ParseJson {

	/**
	 * 将Json字串转换为object
	 * @param <T>
	 * @param json
	 *            json字串
	 * @param t
	 *            该实体的class
	 * @return
	 */
	public static <T> T getBean(String json, Class<T> t) {
		try {
			Gson gson = new Gson();
			// Gson returns null for a null string. Malformed JSON throws, and the catch also turns
			// that into null.
			return gson.fromJson(json, t);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 读取raw资源文件转换为实体
	 *
	 * @param mContext
	 * @param jsonPath
	 *            raw资源id
	 * @param t
	 *            返回类型
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getBean(Context mContext, int jsonPath, Class<T> t) {
		T obj = null;
		try {
			// 获取本地数据
			InputStream is = mContext.getResources().openRawResource(jsonPath);
			// The resource is read in one call into a buffer sized by available() and decoded with
			// the platform default charset.
			int lenght = is.available();
			byte[] buffer = new byte[lenght];
			is.read(buffer);
			String json = new String(buffer);
			is.close();

			// The text is parsed to a tree first and then mapped. Any failure, including a missing
			// resource id, leaves obj null.
			JsonParser parser = new JsonParser();
			JsonElement element = parser.parse(json);

			Gson gson = new Gson();
			obj = gson.fromJson(element, t);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * Json串转化为List
	 *
	 * @param mContext
	 * @param jsonPath
	 * @param t
	 * @return
	 */
	public static <T> List<T> getBeanList(Context mContext, int jsonPath,
			Class<T> t) {
		List<T> datas = null;
		try {
			// 获取本地数据
			InputStream is = mContext.getResources().openRawResource(jsonPath);
			int lenght = is.available();
			byte[] buffer = new byte[lenght];
			is.read(buffer);
			String json = new String(buffer);
			is.close();

			JsonParser parser = new JsonParser();
			// getAsJsonArray throws if the root is not an array. The catch then replaces datas
			// with a new empty list, which also drops any elements already converted.
			JsonArray arry = parser.parse(json).getAsJsonArray();

			datas = new ArrayList<T>();
			Gson gson = new Gson();
			for (JsonElement jsonElement : arry) {
				T obj = gson.fromJson(jsonElement, t);
				datas.add(obj);
			}
		} catch (Exception e) {
			datas = new ArrayList<T>();
			e.printStackTrace();
		}
		return datas;
	}

	/**
	 * Json串转化为List
	 *
	 * @param jsonStr
	 * @param t
	 * @return
	 */
	public static <T> List<T> getBeanList(String jsonStr, Class<T> t) {
		List<T> datas = null;
		try {
			JsonParser parser = new JsonParser();
			// A malformed string, or a root that is not an array, ends in the catch and returns an
			// empty list, never null.
			JsonArray arry = parser.parse(jsonStr).getAsJsonArray();

			datas = new ArrayList<T>();
			Gson gson = new Gson();
			for (JsonElement jsonElement : arry) {
				T obj = gson.fromJson(jsonElement, t);
				datas.add(obj);
			}
		} catch (Exception e) {
			datas = new ArrayList<T>();
			e.printStackTrace();
		}
		return datas;
	}

	/**
	 * 实体转化为Json
	 *
	 * @param object
	 * @return
	 */
	public static String bean2JsonString(Object object) {
		try {
			String jsonString="";
			// A null object gives "", the same result as a serialization failure, so callers
			// cannot tell the two apart.
			if(object == null){
				jsonString="";
			}else{
				Gson gson = new Gson();
				jsonString = gson.toJson(object);
			}
			return jsonString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 实体list转化为Json
	 *
	 * @param objectList
	 * @return
	 */
	public static <T> String list2JsonString(List<T> objectList) {
		try {
			String convertJsonToToString="";
			// Both null and an empty list give "" rather than "[]".
			if(objectList == null || objectList.size()==0){
				convertJsonToToString="";
			}else{
				Gson gson = new Gson();
				convertJsonToToString = gson.toJson(objectList);
			}
			return convertJsonToToString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
