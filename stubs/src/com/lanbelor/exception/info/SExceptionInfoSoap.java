// Stand-in for the framework's exception info constants of the SOAP and XML handling (the real library is not served by any registry).
package com.lanbelor.exception.info;

public class SExceptionInfoSoap extends SExceptionInfo {

	public static final SExceptionInfoSoap UnableToCreateXml = new SExceptionInfoSoap("UnableToCreateXml");
	public static final SExceptionInfoSoap UnableToSerializeXMLElementToByteArray = new SExceptionInfoSoap("UnableToSerializeXMLElementToByteArray");

	protected SExceptionInfoSoap(String name) {
		super(name);
	}
}
