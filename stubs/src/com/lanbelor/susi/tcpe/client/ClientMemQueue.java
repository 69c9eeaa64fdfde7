// Stand-in for the framework's memory queue (the real library is not served by any registry).
package com.lanbelor.susi.tcpe.client;

import com.lanbelor.codesystem.model.CI;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.msg.STLSysOut;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Element AuditQueue under a transport: processes the entries handed to it in order, on a thread of
 * its own that ends once the entries are done; a failure is logged. Entries live in memory only.
 */
public class ClientMemQueue extends CI {

	private static final long serialVersionUID = 1L;
	private transient ThreadPoolExecutor executor;

	private synchronized ThreadPoolExecutor executor() {
		if (executor == null) {
			executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
					task -> new Thread(task, "AuditQueue " + buildCfgHierarchyInfo()));
			executor.allowCoreThreadTimeOut(true);
		}
		return executor;
	}

	public void queue(QueueEntry entry, STL stl) {
		if (stl.shouldLog().debug()) {
			stl.debug("queue an entry of " + entry.data().length + " bytes in " + buildCfgHierarchyInfo());
		}
		executor().execute(() -> {
			STL queueStl = new STLSysOut();
			try {
				entry.process(queueStl);
			} catch (Exception e) {
				queueStl.error(e);
			}
		});
	}
}
