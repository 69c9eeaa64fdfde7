// Stand-in for the framework's configuration object filter (the real library is not served by any registry).
package com.lanbelor.codesystem.model;

public interface COBIteratorFilter {

	boolean accept(CI cob);
}
