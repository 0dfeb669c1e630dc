/*
 * Stand-in for the Cocos2d-x engine's Lua bridge (the engine is a host that is not rebuilt):
 * it prints what would reach the game's Lua functions.
 */
package org.cocos2dx.lib;

public class Cocos2dxLuaJavaBridge {
	public static void retainLuaFunction(int luaFunctionId) {
		System.out.println(String.format("Lua retains function %d", luaFunctionId));
	}

	public static void releaseLuaFunction(int luaFunctionId) {
		System.out.println(String.format("Lua releases function %d", luaFunctionId));
	}

	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		System.out.println(String.format("Lua <- [%d] %s", luaFunctionId, value));
	}
}
