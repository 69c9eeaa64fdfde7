// Stand-in for the framework's console log (the real library is not served by any registry).
package com.lanbelor.translog.log.msg;

import com.lanbelor.translog.log.obj.STLLevel;

/**
 * STL that prints to System.out; the level comes from the system property stl.level (default INFO).
 */
public class STLSysOut extends STL {

	public STLSysOut() {
		super(STLLevel.valueOf(System.getProperty("stl.level", "INFO")));
	}

	@Override
	protected void write(STLLevel level, String text) {
		System.out.println(level + " [" + getActIdent() + "] " + text);
	}
}
