// Stand-in for the framework's service interface (the real library is not served by any registry).
package com.lanbelor.susi.core.service;

public interface SusiService {
}
