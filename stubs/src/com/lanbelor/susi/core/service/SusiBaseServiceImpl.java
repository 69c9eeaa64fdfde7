// Stand-in for the framework's service base (the real library is not served by any registry).
package com.lanbelor.susi.core.service;

import com.lanbelor.codesystem.model.CI;
import com.lanbelor.exception.SException;
import com.lanbelor.translog.log.msg.STL;

import java.util.ArrayList;
import java.util.List;

/**
 * A configured service that the host starts and stops, and whose status it asks for.
 */
public abstract class SusiBaseServiceImpl extends CI implements SusiService {

	private static final long serialVersionUID = 1L;
	private volatile boolean active = false;
	private final List<StatusCheckRsp> checks = new ArrayList<StatusCheckRsp>();

	public enum StatusAliveRsp {
		SUCCESS, ERROR, NOT_REPEATED
	}

	protected abstract void serviceStart(STL stl) throws Throwable;

	protected abstract void serviceStop(STL stl) throws Throwable;

	public void start(STL stl) throws Throwable {
		serviceStart(stl);
		active = true;
	}

	public void stop(STL stl) throws Throwable {
		serviceStop(stl);
		active = false;
		afterStoppingMainService(stl);
	}

	/**
	 * Runs once the service has stopped.
	 */
	public void afterStoppingMainService(STL stl) throws Throwable {
	}

	public boolean active() {
		return active;
	}

	/**
	 * Clears the checks of the last call; SUCCESS while the service is started, else ERROR.
	 */
	public StatusAliveRsp alive(STL stl, SusiService rqService) throws SException {
		checks.clear();
		return active ? StatusAliveRsp.SUCCESS : StatusAliveRsp.ERROR;
	}

	public void addCheck(StatusCheckRsp check) {
		checks.add(check);
	}

	public List<StatusCheckRsp> checks() {
		return checks;
	}
}
