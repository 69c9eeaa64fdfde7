package com.lanbelor.atna.client;

import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.obj.STLLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every message at DEBUG and above as "LEVEL text".
 */
class RecordingSTL extends STL {

	final List<String> lines = new ArrayList<String>();

	RecordingSTL() {
		super(STLLevel.DEBUG);
	}

	@Override
	protected void write(STLLevel level, String text) {
		lines.add(level + " " + text);
	}
}
