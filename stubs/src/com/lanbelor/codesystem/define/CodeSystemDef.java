// Stand-in for the framework's list of code systems (the real library is not served by any registry).
package com.lanbelor.codesystem.define;

/**
 * The code systems of the host; each is read from the file &lt;name&gt;.xml of the configuration directory.
 */
public enum CodeSystemDef {
	Audits
}
