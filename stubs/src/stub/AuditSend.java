// Stand-in for the host program: it does the host's part and no more. It starts the audit client
// service, prints its status, creates one configured audit, adds the ADM_ values to its data map,
// sends it and stops the service.
package stub;

import com.lanbelor.atna.client.AuditFac;
import com.lanbelor.atna.client.objects.Audit;
import com.lanbelor.atna.client.objects.AuditImpl;
import com.lanbelor.susi.core.service.StatusCheckRsp;
import com.lanbelor.susi.core.service.SusiBaseServiceImpl;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.msg.STLSysOut;

/**
 * Usage: AuditSend KEY [ADM_x=value ...]; exits 1 when the audit cannot be created or sent.
 */
public final class AuditSend {

	private AuditSend() {}

	public static void main(String[] args) throws Throwable {
		if (args.length == 0) {
			System.err.println("usage: AuditSend KEY [ADM_x=value ...]");
			System.exit(2);
		}
		STL stl = new STLSysOut();
		SusiBaseServiceImpl client = null;
		boolean sent = false;
		try {
			client = (SusiBaseServiceImpl) AuditFac.client();
			client.start(stl);
			System.out.println("alive: " + client.alive(stl, client));
			for (StatusCheckRsp check : client.checks()) {
				System.out.println("  check: " + check);
			}
			Audit audit = AuditFac.create(args[0], stl);
			if (audit == null) {
				throw new IllegalArgumentException("no active audit '" + args[0] + "' in the configuration");
			}
			for (int i = 1; i < args.length; i++) {
				int eq = args[i].indexOf('=');
				if (eq < 0) {
					throw new IllegalArgumentException("expected ADM_x=value, got '" + args[i] + "'");
				}
				((AuditImpl) audit).addToDataMap(args[i].substring(0, eq), args[i].substring(eq + 1));
			}
			audit.send(stl);
			sent = true;
			System.out.println("sent " + args[0]);
		} catch (Exception e) {
			System.err.println("ERROR " + e);
			for (Throwable cause = e.getCause(); cause != null; cause = cause.getCause()) {
				System.err.println("  caused by " + cause);
			}
		} finally {
			if (client != null && client.active()) {
				client.stop(stl);
			}
		}
		if (!sent) {
			System.exit(1);
		}
	}
}
