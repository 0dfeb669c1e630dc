/*
 * Stand-in for the Cocos2d-x engine's GL view (the engine is a host that is not rebuilt):
 * there is no GL thread, so a queued event runs at once.
 */
package org.cocos2dx.lib;

public class Cocos2dxGLSurfaceView {
	private static final Cocos2dxGLSurfaceView instance = new Cocos2dxGLSurfaceView();

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}

	/**
	 * Runs the event at once on the caller's thread, unlike GLSurfaceView, which queues it for the
	 * GL thread.
	 */
	public void queueEvent(Runnable event) {
		event.run();
	}
}
