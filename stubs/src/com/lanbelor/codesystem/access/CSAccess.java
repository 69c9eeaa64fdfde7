// Stand-in for the framework's code system access (the real library is not served by any registry).
package com.lanbelor.codesystem.access;

import com.lanbelor.codesystem.define.CodeSystemDef;
import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.translog.log.msg.STL;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * Gives a code system, read once per JVM from &lt;dir&gt;/&lt;name&gt;.xml; dir comes from the system
 * property susi.cfg.dir (default cfg).
 */
public class CSAccess {

	private static final Map<CodeSystemDef, SpiritCodeSystem> LOADED = new EnumMap<CodeSystemDef, SpiritCodeSystem>(CodeSystemDef.class);
	private final CodeSystemDef def;
	private final STL stl;

	/**
	 * @param stl logs where the code system is read from; may be null
	 */
	public CSAccess(CodeSystemDef def, STL stl) {
		this.def = def;
		this.stl = stl;
	}

	public SpiritCodeSystem cs() throws CodeSystemException {
		synchronized (LOADED) {
			SpiritCodeSystem cs = LOADED.get(def);
			if (cs == null) {
				File file = new File(System.getProperty("susi.cfg.dir", "cfg"), def.name() + ".xml");
				if (stl != null) {
					stl.debug("read code system " + def + " from " + file.getAbsolutePath());
				}
				cs = new SpiritCodeSystem(file);
				LOADED.put(def, cs);
			}
			return cs;
		}
	}
}
