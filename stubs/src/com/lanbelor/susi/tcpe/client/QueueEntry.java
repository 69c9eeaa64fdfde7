// Stand-in for the framework's queue entry (the real library is not served by any registry).
package com.lanbelor.susi.tcpe.client;

import com.lanbelor.exception.SException;
import com.lanbelor.translog.log.msg.STL;

/**
 * A message ready to go out over a transport.
 */
public abstract class QueueEntry {

	protected abstract void process(STL stl) throws SException;

	protected abstract byte[] data();

	/**
	 * Processes the entry at once.
	 */
	public void queueOrProcess(STL stl, Transport transport) throws SException {
		process(stl);
	}
}
