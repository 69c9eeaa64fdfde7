// Stand-in for the framework's transaction type (the real library is not served by any registry).
package com.lanbelor.susi.core.service.transaction;

public interface SusiTransactionInstance {
}
