// Stand-in for the framework's system configuration (the real library is not served by any registry).
package com.lanbelor.generalpurpose.utils.cfg;

public final class SSysCfgImpl {

	private static final SSysCfgImpl INSTANCE = new SSysCfgImpl();

	private SSysCfgImpl() {}

	public static SSysCfgImpl instance() {
		return INSTANCE;
	}

	/**
	 * The system encoding.
	 */
	public String getEncoding() {
		return "UTF-8";
	}
}
