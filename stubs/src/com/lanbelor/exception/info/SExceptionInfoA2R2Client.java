// Stand-in for the framework's exception info constants of the A2R2 client (the real library is not served by any registry).
package com.lanbelor.exception.info;

public class SExceptionInfoA2R2Client extends SExceptionInfo {

	public static final SExceptionInfoA2R2Client A2R2Client_UnableToCheckInetAddress = new SExceptionInfoA2R2Client("A2R2Client_UnableToCheckInetAddress");
	public static final SExceptionInfoA2R2Client A2R2Client_UnableToCheckTransport = new SExceptionInfoA2R2Client("A2R2Client_UnableToCheckTransport");

	protected SExceptionInfoA2R2Client(String name) {
		super(name);
	}
}
