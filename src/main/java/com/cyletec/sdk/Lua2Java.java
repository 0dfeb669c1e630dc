/*
 * Bridges Lua and Java. Lua hands JSON strings to Lua2JavaHandler and gets its reply string back.
 * Java pushes JSON to the single Lua function registered last, whose id is kept in the shared
 * static curLuaFunId.
 */
package com.cyletec.sdk;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;

public class Lua2Java {
	// 当前注册的Lua回调函数Id，-1表示未注册
    public static int curLuaFunId = -1;
	
	/**
	 * Lua调用Java
	 * @param jsonString 传递到Java的json字符串
	 * @throws JSONException
	 */ 
	public static String callJavaCommand(String jsonString) throws JSONException{
		return Lua2JavaHandler.getInstance().handlerMsg(jsonString);
	}
	
	/**
	 * 注册Lua回调函数
	 * @param luaFuncId Lua回调函数Id
	 */
	public static void registerScriptHandler(int luaFuncId) {	
		int oldLuaFunId = curLuaFunId;
		curLuaFunId = luaFuncId;
		Cocos2dxLuaJavaBridge.retainLuaFunction(curLuaFunId);
		// 释放之前注册的回调函数，先retain新的，同一Id重复注册时不会被提前释放
		if (oldLuaFunId != -1) Cocos2dxLuaJavaBridge.releaseLuaFunction(oldLuaFunId);
		Log.d("----MrC----",String.format("注册Lua回调方法:%d", curLuaFunId));
	}
	
	/**
	 * Java回调Lua脚本
	 * @param jsonString 传递到Lua的json字符串
	 */
	public static void callLuaCommand(String jsonString){
		Log.d("----MrC----",String.format("调用Lua回调方法:%d-%s", curLuaFunId, jsonString));
		// Messages sent before any registerScriptHandler call are only logged and then dropped,
		// because the id is still -1.
		if (curLuaFunId != -1) {
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(curLuaFunId, jsonString);
		}
	}
}
