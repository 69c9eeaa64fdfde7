// Stand-in for the framework's configuration property object (the real library is not served by any registry).
package com.lanbelor.codesystem.model;

/**
 * A configuration object that belongs to another one; it behaves as CI.
 */
public class CP extends CI {

	private static final long serialVersionUID = 1L;
}
