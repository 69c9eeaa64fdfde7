// Stand-in for the framework's configuration object interface (the real library is not served by any registry).
package com.lanbelor.codesystem.access;

public interface CodeObject {

	boolean isActive();
}
