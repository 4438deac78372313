/*
 * Keeps the application in a final field so that a background task can reach it.
 */
package com.weltazo.point.util;

import com.weltazo.point.application.PointApplication;

/**
 * Hands the application to a background task.
 */
class AppHolder {
	final PointApplication app;

	AppHolder(PointApplication app) {
		this.app = app;
	}
}
