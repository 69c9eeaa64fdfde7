// Stand-in for the framework's queue entry (the real library is not served by any registry).
package com.lanbelor.susi.tcpe.client;

import com.lanbelor.codesystem.model.CI;
import com.lanbelor.codesystem.model.COBIteratorFilter;
import com.lanbelor.codesystem.model.COBIteratorFilterActive;
import com.lanbelor.codesystem.model.COBIteratorFilterClass;
import com.lanbelor.codesystem.model.IteratorCOBImpl;
import com.lanbelor.exception.SException;
import com.lanbelor.translog.log.msg.STL;

import java.util.List;

/**
 * A message ready to go out over a transport.
 */
public abstract class QueueEntry {

	protected abstract void process(STL stl) throws SException;

	protected abstract byte[] data();

	/**
	 * Hands the entry to the transport's active AuditQueue, or processes it at once when it has none.
	 */
	public void queueOrProcess(STL stl, Transport transport) throws SException {
		List<ClientMemQueue> queues = new IteratorCOBImpl(((CI) transport).getChilds(), new COBIteratorFilter[]{new COBIteratorFilterClass(ClientMemQueue.class), new COBIteratorFilterActive()}).getList();
		if (queues.isEmpty()) {
			process(stl);
		} else {
			queues.get(0).queue(this, stl);
		}
	}
}
